/*
 * Connects RankingMoreActivity and Ranking_Model. The activity asks this presenter for a URL with
 * parameters, the presenter passes the request on to its model, and the model calls back with the
 * JSON string, which is forwarded unchanged to the activity's getRankingMoreData.
 */
package com.lordalix.app.rankingmore.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.rankingmore.activity.RankingMoreActivity;
import com.lordalix.app.rankingmore.callback.Callback_RankingMore;
import com.lordalix.app.rankingmore.model.Ranking_Model;

import java.util.Map;

public class Ranking_Presenter extends BaseMvpPresenter<RankingMoreActivity> implements Callback_RankingMore.getRankingMorePresenter {
    RankingMoreActivity rankingMoreActivity;
    Ranking_Model ranking_model;

    public Ranking_Presenter(RankingMoreActivity rankingMoreActivity) {
        // The model is given this presenter as its callback target, so each presenter owns exactly
        // one model and receives all of that model's results.
        ranking_model = new Ranking_Model(this);
        this.rankingMoreActivity = rankingMoreActivity;
    }

    public void getRankingMoreUrl(String url, Map<String,String> params) {
        ranking_model.getRankingMoreUrl(url,params);
    }

    @Override
    public void getRankingMorePresenter(String json) {
        rankingMoreActivity.getRankingMoreData(json);
    }
}
