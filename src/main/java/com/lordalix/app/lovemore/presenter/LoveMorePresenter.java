/*
 * Relays between LoveMoreActivity and LoveMoreModel. Request methods pass their arguments straight
 * to the model, and the success callbacks pass each response string and its id straight to the
 * activity. The constructor stores the activity and creates the model with this presenter as its
 * receiver, so the three hold references to one another for as long as the presenter lives. No
 * parsing or other state is kept here.
 */
package com.lordalix.app.lovemore.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.lovemore.activity.LoveMoreActivity;
import com.lordalix.app.lovemore.callback.CallBack_LoveMore;
import com.lordalix.app.lovemore.model.LoveMoreModel;

import java.util.Map;

public class LoveMorePresenter extends BaseMvpPresenter<LoveMoreActivity> implements CallBack_LoveMore.LoveMorePresenter {


    /**
     * This is the activity given to the constructor, used for every callback. It is held in its
     * own field, apart from anything the base presenter tracks.
     */
    private LoveMoreActivity loveMoreActivity;
    private LoveMoreModel loveMoreModel;

    public LoveMorePresenter(LoveMoreActivity LoveMoreActivity) {
        this.loveMoreActivity = LoveMoreActivity;
        // The model is built with this presenter so that its observers can call back into the
        // success methods below.
        loveMoreModel = new LoveMoreModel(this);
    }

    public void getLoveMoreData(String action, Map<String, String> params) {
        loveMoreModel.getLoveMoreData(action, params);
    }

    public void getAudioCountByUserId(Map<String, String> params) {
        loveMoreModel.getAudioCountByUserId(params);
    }

    public void getUserRelation(String action, String uid) {
        loveMoreModel.getUserRelation(action, uid);
    }

    /**
     * followUserId is not sent with the request. It returns in addFollowSuccess so the activity
     * knows which user was followed.
     */
    public void addFollow(String action, String token, String body, String followUserId) {
        loveMoreModel.addFollow(action, token, body, followUserId);
    }

    /**
     * The model hands followUserId back as the uid argument of cancelFollowSuccess.
     */
    public void cancelFollow(String token, String userId, String followUserId) {
        loveMoreModel.cancelFollow(token, userId, followUserId);
    }

    @Override
    public void getLoveMoreDataSuccess(String jsonString) {
        // jsonString is the raw response body; parsing is left to the activity.
        loveMoreActivity.getLoveMoreDataSuccess(jsonString);
    }

    @Override
    public void getAudioCountByUserIdSuccess(String jsonString, String userId) {
        loveMoreActivity.getAudioCountByUserIdSuccess(jsonString, userId);
    }

    @Override
    public void getUserRelationSuccess(String jsonString, String uid) {
        loveMoreActivity.getUserRelationSuccess(jsonString, uid);
    }

    @Override
    public void addFollowSuccess(String jsonString, String uid) {
        loveMoreActivity.addFollowSuccess(jsonString, uid);
    }

    @Override
    public void cancelFollowSuccess(String jsonString, String uid) {
        loveMoreActivity.cancelFollowSuccess(jsonString, uid);
    }
}
