/*
 * Runs the follow screen's three network requests and gives each successful reply string to the
 * FollowPresenter it was built with. Only onSuccess is overridden, so failures stay with
 * BaseObserver's own handling and the presenter is never told.
 */
package com.lordalix.app.follow.model;

import com.lordalix.app.follow.callback.CallBack_Follow;
import com.lordalix.app.follow.presenter.FollowPresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class FollowModel implements CallBack_Follow.getFollowModel {

    FollowPresenter followPresenter;

    public FollowModel(FollowPresenter followPresenter) {

        this.followPresenter = followPresenter;
    }

    @Override
    public void getFollowUrl(String url, Map<String, String> map) {

        RetrofitAndOkhttpAndRxAndriodUtil.getPodcastFollow(url, map).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String result) {

                followPresenter.getFollowData(result);
            }

        });

    }

    @Override
    public void getFollowUserAudio(String url, Map<String, String> map) {

        RetrofitAndOkhttpAndRxAndriodUtil.get(url, map).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String result) {

                // The user id is read back from the same query map that was sent. Callers must
                // therefore put it under the key "userid", otherwise null is passed on.
                followPresenter.getFollowUserAudioSuccess(result,map.get("userid"));

            }

        });

    }

    @Override
    public void getFollowUserAudioComment(String url, Map<String, String> map) {

        RetrofitAndOkhttpAndRxAndriodUtil.getCommentList(url, map).subscribe(new BaseObserver() {

            @Override
            public void onSuccess(String result) {

                // The request url, not an id taken from the map, is passed as the second argument.
                // The receiver can only match comment replies to their request by that url.
                followPresenter.getFollowUserAudioCommentSuccess(result,url);
            }

        });

    }

}
