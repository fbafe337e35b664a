/*
 * Defines the three layers of the follow screen: the model starts requests, the presenter relays
 * results, and the view receives them. Each of the three requests (follow list, a user's audio,
 * audio comments) has a matching method at every layer. The extra string argument lets the
 * receiver tell which request a result belongs to.
 */
package com.lordalix.app.follow.callback;

import java.util.Map;

public class CallBack_Follow {

    public interface getFollowMian {

        void getFollowPresenter(String data);

        void getFollowUserAudioSuccess(String data,String userid);

        void getFollowUserAudioCommentSuccess(String data,String audioid);

    }

    public interface getFollowPresenter {

        void getFollowData(String data);

        void getFollowUserAudioSuccess(String data,String userid);

        void getFollowUserAudioCommentSuccess(String data,String audioid);

    }

    public interface getFollowModel {

        void getFollowUrl(String url, Map<String, String> map);

        void getFollowUserAudio(String url, Map<String, String> map);

        void getFollowUserAudioComment(String url, Map<String, String> map);

    }

}
