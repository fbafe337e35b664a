/*
 * Relays between FollowFragment and FollowModel. The three public request methods pass url and
 * parameter map to the model unchanged, and the three overridden callbacks give each reply and its
 * key straight to the fragment. It keeps no state beyond references to both ends and does no
 * parsing.
 */
package com.lordalix.app.follow.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.follow.callback.CallBack_Follow;
import com.lordalix.app.follow.model.FollowModel;
import com.lordalix.app.fragment.FollowFragment;

import java.util.Map;

public class FollowPresenter extends BaseMvpPresenter<FollowFragment> implements CallBack_Follow.getFollowPresenter {

    private FollowFragment followFragment;
    private FollowModel followModel;

    public FollowPresenter(FollowFragment followFragment) {

        this.followFragment = followFragment;
        // The fragment is stored before the model is created, so any reply finds followFragment
        // already set. The fragment is held strongly, so a reply is still delivered after the
        // fragment closes.
        followModel = new FollowModel(this);
    }

    public void getFollowUrl(String url, Map<String, String> map) {

        followModel.getFollowUrl(url, map);
    }

    public void getFollowUserAudio(String url, Map<String, String> map) {

        followModel.getFollowUserAudio(url, map);
    }

    public void getFollowUserAudioComment(String url, Map<String, String> map) {

        followModel.getFollowUserAudioComment(url, map);

    }

    @Override
    public void getFollowData(String data) {

        // The names swap between layers: the presenter's getFollowData calls the fragment's
        // getFollowPresenter.
        followFragment.getFollowPresenter(data);

    }

    @Override
    public void getFollowUserAudioSuccess(String data,String userid) {

        followFragment.getFollowUserAudioSuccess(data,userid);

    }

    @Override
    public void getFollowUserAudioCommentSuccess(String data,String audioid) {

        followFragment.getFollowUserAudioCommentSuccess(data,audioid);

    }

}
