/*
 * Groups three interfaces for the follow screen: one issues requests and two carry success
 * callbacks. The presenter and view callback interfaces have identical signatures, so results pass
 * through unchanged. Besides the response string, each callback returns the user id the request
 * concerned.
 */
package com.lordalix.app.my_follow.callback;

import java.util.Map;

public class MyFollowCallback {

    public interface getMyFollowUrl{

        void getMyFollowUser(String url, Map<String, String> map);
        void getAudioCountByUserId(Map<String, String> map);
        void getUserRelation(String url, String follow_user_id);
        void addFollow(String url, String headerKey,String headerValue,String followingUserId);
        void cancelFollow(String url, String userId,String followingUserId);
    }

    public interface getMyFollowPresenter{

        void getMyFollowUserSuccess(String mState);
        /**
         * MyFollowModel passes the raw response body as the first argument and the id taken from
         * the request as the second.
         */
        void getAudioCountByUserIdSuccess(String showErrorTab,String userid);
        void getUserRelationSuccess(String showErrorTab,String userid);
        void addFollowSuccess(String showErrorTab,String userid);
        void cancelFollowSuccess(String showErrorTab,String userid);

    }

    public interface getMyFollowMain{

        void getMyFollowUserSuccess(String mState);
        void getAudioCountByUserIdSuccess(String showErrorTab,String userid);
        void getUserRelationSuccess(String showErrorTab,String userid);
        void addFollowSuccess(String showErrorTab,String userid);
        void cancelFollowSuccess(String showErrorTab,String userid);
    }


}
