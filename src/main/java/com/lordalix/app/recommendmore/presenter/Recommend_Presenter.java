/*
 * Sits between RecommendMoreActivity and Recommend_Model: the activity asks for a URL, the model
 * fetches it, and the response string comes back here and goes straight on to the activity's
 * getRecommendMoreData.
 */
package com.lordalix.app.recommendmore.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.recommendmore.activity.RecommendMoreActivity;
import com.lordalix.app.recommendmore.callback.Callback_RecommendMore;
import com.lordalix.app.recommendmore.model.Recommend_Model;

import java.util.Map;

public class Recommend_Presenter extends BaseMvpPresenter<RecommendMoreActivity> implements Callback_RecommendMore.getRecommendMorePresenter {
   RecommendMoreActivity recommendMoreActivity;
    /**
     * Created in the field initializer, which runs before the constructor body, so the model
     * exists before the activity reference is set.
     */
    Recommend_Model recommend_model = new Recommend_Model(this);

    public Recommend_Presenter(RecommendMoreActivity recommendMoreActivity) {
        this.recommendMoreActivity = recommendMoreActivity;
    }

    @Override
    public void getRecommendMorePresenter(String string) {
        // The activity passed to the constructor is called directly with the raw string.
        recommendMoreActivity.getRecommendMoreData(string);
    }

    public void getRecommendMoreUrl(String url, Map<String, String> parameter) {
        recommend_model.getRecommendMoreUrl(url, parameter);
    }
}
