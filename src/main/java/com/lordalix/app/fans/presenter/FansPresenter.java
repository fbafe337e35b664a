/*
 * Sits between FansActivity and FansModel, which it builds for itself. Its public request methods
 * delegate straight to the model. The model's success callbacks come back here and are relayed
 * unchanged to the activity given in the constructor. A response thus travels activity to
 * presenter to model to network, then back through model and presenter to the activity.
 */
package com.lordalix.app.fans.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.activity.FansActivity;
import com.lordalix.app.fans.callback.CallBack_Fans;
import com.lordalix.app.fans.model.FansModel;

import java.util.Map;

public class FansPresenter extends BaseMvpPresenter<FansActivity> implements CallBack_Fans.getFansPresenter {

    private FansActivity fansActivity;
    private FansModel fansModel;

    public FansPresenter(FansActivity fansActivity) {
        this.fansActivity = fansActivity;
        // The model gets this presenter as its only callback target, so every response it receives
        // returns through the overrides below.
        fansModel = new FansModel(this);
    }

    public void getFansData(String token, Map<String,String> map){
        fansModel.getFansData(token, map);
    }
    public void getAudioCountByUserId(Map<String,String> map){
        fansModel.getAudioCountByUserId(map);
    }
    public void getUserRelation(String token,String userId){
fansModel.getUserRelation(token, userId);
    }

    /**
     * The arguments pass through in order; the model decides that the fourth is echoed back rather
     * than sent.
     */
    public void addFollow(String token, String userId, String secondUserId, final String followUserId) {
        fansModel.addFollow(token, userId, secondUserId, followUserId);

    }

    public void cancelFollow(String token, String userId, final String followUserId) {
        fansModel.cancelFollow(token, userId, followUserId);

    }

    @Override
    public void getFansDataSuccess(String value) {
        // The raw response string goes to the activity untouched; any parsing happens there.
        fansActivity.getFansDataSuccess(value);
    }

    @Override
    public void getAudioCountByUserIdSuccess(String result, String userid) {
        fansActivity.getAudioCountByUserIdSuccess(result, userid);

    }

    @Override
    public void getUserRelationSuccess(String result, String userid) {
        fansActivity.getUserRelationSuccess(result, userid);

    }

    @Override
    public void addFollowSuccess(String result, String userId) {
        fansActivity.addFollowSuccess(result, userId);
    }

    @Override
    public void cancelFollowSuccess(String result, String userId) {
        fansActivity.cancelFollowSuccess(result, userId);

    }
}
