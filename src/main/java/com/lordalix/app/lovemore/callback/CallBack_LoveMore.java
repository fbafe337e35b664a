/*
 * Declares the three contracts of the love-more screen's request flow. LoveMoreModel issues the
 * network calls, while LoveMorePresenter and LoveMoreData receive their results as raw JSON
 * strings with identical method signatures. Where a callback takes a second argument, it is the
 * user id the request was made for, handed back so the receiver can tell which user the response
 * concerns.
 */
package com.lordalix.app.lovemore.callback;

import java.util.Map;

public interface CallBack_LoveMore {

    public interface LoveMoreModel {
        void getLoveMoreData(String action, Map<String, String> params);

        void getAudioCountByUserId(Map<String, String> params);

        void getUserRelation(String action, String uid);

        /**
         * In the shown model, action, token and body form the request, and followUserId is only
         * carried through to addFollowSuccess.
         */
        void addFollow(String action, String token, String body, String followUserId);

        void cancelFollow(String token, String userId, String followUserId);
    }

    public interface LoveMorePresenter {
        void getLoveMoreDataSuccess(String jsonString);

        void getAudioCountByUserIdSuccess(String jsonString, String userId);

        /**
         * uid is the same id that was passed to getUserRelation, not a value parsed from
         * jsonString.
         */
        void getUserRelationSuccess(String jsonString, String uid);

        void addFollowSuccess(String jsonString, String uid);

        void cancelFollowSuccess(String jsonString, String uid);
    }

    public interface LoveMoreData {
        void getLoveMoreDataSuccess(String jsonString);

        void getAudioCountByUserIdSuccess(String jsonString, String userId);

        void getUserRelationSuccess(String jsonString, String uid);

        void addFollowSuccess(String jsonString, String uid);

        void cancelFollowSuccess(String jsonString, String uid);
    }

}
