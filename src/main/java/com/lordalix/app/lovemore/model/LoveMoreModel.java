/*
 * Performs the love-more screen's network calls through RetrofitAndOkhttpAndRxAndriodUtil and
 * hands each successful response body to the LoveMorePresenter given at construction. Each method
 * subscribes a BaseObserver whose onSuccess forwards the string, adding the user id the call
 * concerned where the presenter callback takes one. The methods return as soon as they subscribe,
 * and results arrive later through the presenter. Only the success path is forwarded from this
 * class.
 */
package com.lordalix.app.lovemore.model;

import com.lordalix.app.lovemore.callback.CallBack_LoveMore;
import com.lordalix.app.lovemore.presenter.LoveMorePresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class LoveMoreModel implements CallBack_LoveMore.LoveMoreModel {

    /**
     * Set once in the constructor, and every response from this model is delivered to it.
     */
    private LoveMorePresenter loveMorePresenter;

    public LoveMoreModel(LoveMorePresenter loveMorePresenter) {
        this.loveMorePresenter = loveMorePresenter;
    }

    @Override
    public void getLoveMoreData(String action, Map<String, String> params) {
        RetrofitAndOkhttpAndRxAndriodUtil.get(action, params)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String t) {
                        loveMorePresenter.getLoveMoreDataSuccess(t);
                    }

                });
    }

    @Override
    public void getAudioCountByUserId(Map<String, String> params) {
        // The endpoint is fixed here, unlike getLoveMoreData, which takes its action from the
        // caller.
        RetrofitAndOkhttpAndRxAndriodUtil.get("audio/audios", params)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String t) {
                        // params is read again when the response arrives, so whatever the "userid"
                        // entry holds at that moment is what goes back. If the map has no such
                        // key, null is passed.
                        loveMorePresenter.getAudioCountByUserIdSuccess(t, params.get("userid"));
                    }

                });
    }

    @Override
    public void getUserRelation(String action, String uid) {
        // uid is used both to build the request and as the id handed back to the presenter.
        RetrofitAndOkhttpAndRxAndriodUtil.getUserRelation(action, uid)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String t) {
                        loveMorePresenter.getUserRelationSuccess(t, uid);
                    }
                });
    }

    @Override
    public void addFollow(String action, String token, String body, String followUserId) {
        RetrofitAndOkhttpAndRxAndriodUtil.putheader(action, token, body)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String t) {
                        // followUserId is not part of the request. It only goes back to the
                        // presenter with the response.
                        loveMorePresenter.addFollowSuccess(t, followUserId);
                    }
                });
    }

    @Override
    public void cancelFollow(String token, String userId, String followUserId) {
        // All three ids go into the request, and followUserId is also kept for the callback.
        RetrofitAndOkhttpAndRxAndriodUtil.deleteCancelFollow(token, userId, followUserId)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String t) {
                        // followUserId is handed back in the uid argument of cancelFollowSuccess.
                        loveMorePresenter.cancelFollowSuccess(t, followUserId);
                    }

                });
    }
}
