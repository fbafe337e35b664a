/*
 * Fetches the recommend-more data over HTTP and hands the raw response string to the presenter
 * given at construction. It is the bottom step of the model-to-presenter-to-activity chain.
 */
package com.lordalix.app.recommendmore.model;

import com.lordalix.app.recommendmore.callback.Callback_RecommendMore;
import com.lordalix.app.recommendmore.presenter.Recommend_Presenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class Recommend_Model implements Callback_RecommendMore.getRecommendMoreModel {
    Recommend_Presenter recommend_presenter;

    public Recommend_Model(Recommend_Presenter recommend_presenter) {
        this.recommend_presenter = recommend_presenter;
    }

    @Override
    public void getRecommendMoreUrl(String url, Map<String, String> parameter) {
        // Only the success path is overridden here, so the presenter is called only when a
        // response string arrives.
        RetrofitAndOkhttpAndRxAndriodUtil.get(url, parameter).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String string) {
                recommend_presenter.getRecommendMorePresenter(string);
            }
        });
    }
}
