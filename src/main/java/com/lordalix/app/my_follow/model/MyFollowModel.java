/*
 * Sends the follow screen's network requests through RetrofitAndOkhttpAndRxAndriodUtil and
 * subscribes to each with a BaseObserver. Only onSuccess is overridden, and it hands the response
 * string to the FollowPresenter given at construction. On failure nothing here reaches the
 * presenter. Each method captures an id from its arguments and returns it with the result. The
 * caller can then tell which user a reply belongs to when several requests are pending.
 */
package com.lordalix.app.my_follow.model;

import MVP.BaseMvpPresenter;

import com.lordalix.app.my_follow.callback.MyFollowCallback;
import com.lordalix.app.my_follow.presenter.FollowPresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class MyFollowModel extends BaseMvpPresenter<FollowPresenter> implements MyFollowCallback.getMyFollowUrl {

    /**
     * Receiver for every successful result; it is set once in the constructor.
     */
    private FollowPresenter followPresenter;

    public MyFollowModel(FollowPresenter followPresenter) {
        this.followPresenter = followPresenter;
    }


    @Override
    public void getMyFollowUser(String url, Map<String, String> map) {

        RetrofitAndOkhttpAndRxAndriodUtil.getPodcastFollow(url,map).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String mState) {
                followPresenter.getMyFollowUserSuccess(mState);
            }
        });
    }

    @Override
    public void getAudioCountByUserId(final Map<String, String> map) {

        // The path is fixed, and the map's "userid" entry is read back in the callback. A map
        // without that key reports a null id.
        RetrofitAndOkhttpAndRxAndriodUtil.get("audio/audios", map).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String mState) {
                followPresenter.getAudioCountByUserIdSuccess(mState,map.get("userid"));
            }
        });
    }

    @Override
    public void getUserRelation(String url,final String follow_user_id) {

        RetrofitAndOkhttpAndRxAndriodUtil.getUserRelation(url,follow_user_id).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String mState) {
                followPresenter.getUserRelationSuccess(mState,follow_user_id);
            }
        });
    }

    @Override
    public void addFollow(String url, String headerKey,String headerValue,final String followingUserId){
        // followingUserId is not passed to the request. It only tags the result sent to the
        // presenter.
        RetrofitAndOkhttpAndRxAndriodUtil.putheader(url, headerKey, headerValue).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String mState) {
                followPresenter.addFollowSuccess(mState,followingUserId);
            }
        });
    }

    @Override
    public void cancelFollow(String url, String userId,final String followingUserId) {

        // The caller's id and the target id are both sent, but only the target id is returned with
        // the result.
        RetrofitAndOkhttpAndRxAndriodUtil.deleteCancelFollow(url, userId, followingUserId).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String mState) {
                followPresenter.cancelFollowSuccess(mState,followingUserId);
            }
        });
    }

}
