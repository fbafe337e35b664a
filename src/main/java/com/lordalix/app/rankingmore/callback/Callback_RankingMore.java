/*
 * Groups the ranking screen's callback roles: one takes a request path with parameters, and two
 * receive response text as a string.
 */
package com.lordalix.app.rankingmore.callback;

import java.util.Map;

public interface Callback_RankingMore {
    interface getRankingMoreModel {
        void getRankingMoreUrl(String requestUrl, Map<String, String> map);
    }

    interface getRankingMorePresenter {
        void getRankingMorePresenter(String data);
    }
    interface getRankingMoreData{
        void getRankingMoreData(String data);
    }
}
