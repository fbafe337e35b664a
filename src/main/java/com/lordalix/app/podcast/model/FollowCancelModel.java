/*
 * Sends the follow, unfollow, relation and user-info requests for the podcast screen and reports
 * each reply to FollowCancelPresenter. Every method starts a request through
 * RetrofitAndOkhttpAndRxAndriodUtil and subscribes a BaseObserver. In onSuccess it passes the
 * response string to the presenter method for that request. Results arrive only through these
 * callbacks, never as return values.
 */
package com.lordalix.app.podcast.model;

import com.lordalix.app.podcast.callback.Callback_Podcast;
import com.lordalix.app.podcast.presenter.FollowCancelPresenter;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class FollowCancelModel implements Callback_Podcast.getFollowCancelModel {
    /**
     * Set once by the constructor and used by every onSuccess, so the presenter must exist before
     * any request is started.
     */
    FollowCancelPresenter followCancelPresenter;

    public FollowCancelModel(FollowCancelPresenter followCancelPresenter) {
        this.followCancelPresenter=followCancelPresenter;
    }

    /**
     * 关注
     */
    @Override
    public void getPodcastFollowUrl(String url, String params, String object) {
        // params and object go to the utility unchanged. Only onSuccess is overridden, so other
        // outcomes follow BaseObserver's own handling.
        RetrofitAndOkhttpAndRxAndriodUtil.putheader(url,params,object)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String value) {
                        followCancelPresenter.getPodcastFollowData(value);
                    }
                });
    }

    /**
     * 取消关注
     */
    @Override
    public void getPodcastCancelUrl(String url, String params, String object) {
        RetrofitAndOkhttpAndRxAndriodUtil.deleteCancelFollow(url,params,object)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String value) {
                        followCancelPresenter.getPodcastCancelData(value);
                    }
                });
    }

    /**
     * 用户关系
     */
    @Override
    public void getFollowRelationUrl(String url, String params) {
        RetrofitAndOkhttpAndRxAndriodUtil.getUserRelation(url,params)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String value) {
                        followCancelPresenter.getPodcastRelationData(value);
                    }
                });
    }

    /**
     * 获取用户信息
     */
    @Override
    public void getUserMessageUrl(String url) {
        // Takes only the address, and the reply goes to getUserMessageData.
        RetrofitAndOkhttpAndRxAndriodUtil.getmy(url)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String value) {
                        followCancelPresenter.getUserMessageData(value);
                    }
                });
    }
}
