/*
 * Defines the fans screen's MVP contract in three interfaces. The model interface lists the
 * requests: the fan list, the audio count per user, the user relation, follow and unfollow. The
 * presenter and view interfaces list the matching success callbacks, each carrying the raw
 * response string. Callbacks for per-user requests also carry a user id, so the receiver can match
 * each result to a row.
 */
package com.lordalix.app.fans.callback;

import java.util.Map;

public class CallBack_Fans {

    public interface getFansPresenter{
        void getFansDataSuccess(String value);

        void getAudioCountByUserIdSuccess(String result, String userid);

        void getUserRelationSuccess(String result, String userid);

        void addFollowSuccess(String result, String userId);

        void cancelFollowSuccess(String result, String userId);

    }

    public interface getFansMian{
        void getFansDataSuccess(String value);
        void getAudioCountByUserIdSuccess(String result, String userid);
        void getUserRelationSuccess(String result, String userid);

        void addFollowSuccess(String result, String userId);

        void cancelFollowSuccess(String result, String userId);

    }

    public interface getFansModel{
        void getFansData(String token, Map<String, String> map);

        void getAudioCountByUserId(Map<String, String> map);

        void getUserRelation(String token, String userId);

        /**
         * In FansModel the fourth argument is not sent with the request; it is only handed back to
         * addFollowSuccess as the user id.
         */
        void addFollow(String token, String userId, String otherUserId, String followStateTs);

        void cancelFollow(String token, String userId, String followUserId);

    }
}
