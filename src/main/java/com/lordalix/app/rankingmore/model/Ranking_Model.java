/*
 * Fetches the ranking list over HTTP and hands the raw response text to the presenter it was built
 * with. The request goes from the model to the presenter and never touches the activity.
 */
package com.lordalix.app.rankingmore.model;

import com.lordalix.app.rankingmore.callback.Callback_RankingMore;
import com.lordalix.app.rankingmore.presenter.Ranking_Presenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class Ranking_Model implements Callback_RankingMore.getRankingMoreModel {

    Ranking_Presenter ranking_presenter;

    public Ranking_Model(Ranking_Presenter ranking_presenter) {
        this.ranking_presenter = ranking_presenter;
    }

    @Override
    public void getRankingMoreUrl(String url, Map<String, String> params) {
        // Only the success callback is overridden here. The presenter is therefore called only
        // with a successful result string, and error handling is whatever BaseObserver does.
        RetrofitAndOkhttpAndRxAndriodUtil.get(url, params).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String result) {
                ranking_presenter.getRankingMorePresenter(result);
            }
        });
    }
}
