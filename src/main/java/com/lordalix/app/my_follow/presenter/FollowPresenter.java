/*
 * Sits between FollowActivity and MyFollowModel. The public request methods hand their arguments
 * to the model unchanged. The model then calls the Success methods, which pass the same arguments
 * on to the activity. The constructor creates the presenter's own model with itself as the
 * receiver. This fixes the model-to-presenter-to-activity chain when the object is built.
 */
package com.lordalix.app.my_follow.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.activity.FollowActivity;
import com.lordalix.app.my_follow.callback.MyFollowCallback;
import com.lordalix.app.my_follow.model.MyFollowModel;

import java.util.Map;

public class FollowPresenter extends BaseMvpPresenter<FollowActivity> implements MyFollowCallback.getMyFollowPresenter {

    /**
     * The activity that receives every result; it is kept in this field.
     */
    private FollowActivity followActivity;
    private MyFollowModel myFollowModel;

    public FollowPresenter(FollowActivity followActivity) {
        this.followActivity = followActivity;
        // Passing this lets the model report back. The model only stores the reference, so handing
        // it out during construction is harmless.
        myFollowModel = new MyFollowModel(this);
    }

    public void getMyFollowUser(String url, Map<String, String> map){
        myFollowModel.getMyFollowUser(url,map);
    }

    public void getAudioCountByUserId(Map<String, String> map){
        myFollowModel.getAudioCountByUserId(map);
    }

    public void getUserRelation(String url, String follow_user_id){
        myFollowModel.getUserRelation(url,follow_user_id);
    }

    public void addFollow(String url, String headerKey,String headerValue,String followingUserId){
        myFollowModel.addFollow(url,headerKey,headerValue,followingUserId);
    }

    public void cancelFollow(String url, String userId,String followingUserId){
        myFollowModel.cancelFollow(url,userId,followingUserId);
    }


    /**
     * Same arguments, same order as the model supplied them.
     */
    @Override
    public void getMyFollowUserSuccess(String mState) {
        followActivity.getMyFollowUserSuccess(mState);
    }

    @Override
    public void getAudioCountByUserIdSuccess(String showErrorTab,String userid) {
        followActivity.getAudioCountByUserIdSuccess(showErrorTab,userid);
    }

    @Override
    public void getUserRelationSuccess(String showErrorTab,String userid) {
        followActivity.getUserRelationSuccess(showErrorTab,userid);
    }

    @Override
    public void addFollowSuccess(String showErrorTab,String userid) {
        followActivity.addFollowSuccess(showErrorTab,userid);
    }

    @Override
    public void cancelFollowSuccess(String showErrorTab,String userid) {
        followActivity.cancelFollowSuccess(showErrorTab,userid);
    }



}
