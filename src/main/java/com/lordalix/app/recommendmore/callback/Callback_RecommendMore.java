/*
 * Declares the three callback contracts of the recommend-more flow: the model fetches a URL with
 * parameters, the presenter and the data receiver each take the raw response string.
 */
package com.lordalix.app.recommendmore.callback;

import java.util.Map;

public interface Callback_RecommendMore {
    interface  getRecommendMoreModel {
        void getRecommendMoreUrl(String url, Map<String, String> parameter);
    }

    interface getRecommendMorePresenter {
        void getRecommendMorePresenter(String string);
    }

    interface getRecommendMoreData {
        void getRecommendMoreData(String string);
    }
}
