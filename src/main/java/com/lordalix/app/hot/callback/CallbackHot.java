/*
 * Declares the three callback contracts of the hot screen's model–presenter–view chain. The
 * getModel methods start a request from a URL and, for most kinds, a query map. The getPresenter
 * methods receive the raw response text, and the getMian methods hand that text on to the view.
 * Each data kind (general, classify, recommend, love, ranking, history) has one method at each
 * stage.
 */
package com.lordalix.app.hot.callback;

import java.util.Map;

public class CallbackHot {
    public interface getModel{

        void getModelUrl(String url, Map<String,String> map);

        void getClassifyModel(String url);

        void getRecommendModel(String url, Map<String, String> map);

        void getLoveModel(String url, Map<String, String> map);

        void getRankingModel(String url, Map<String, String> map);

        void getHistroyModel(String url, Map<String, String> map);
    }

    public interface getPresenter{
        void getModelData(String html);
        void getModelClassifyData(String html);
        void getRecommendData(String json);

        void getLoveData(String json);

        void getRankingData(String json);

        void getHistroyData(String json);
    }

    public interface getMian{
        void getPresenter(String html);
        void getClassifyPresenter(String html);
        void getRecommendPresenter(String json);

        void getLovePresenter(String json);

        void getRankingPresenter(String json);

        void getHistroyPresenter(String json);
    }
}
