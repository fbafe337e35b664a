/*
 * Relays catalog requests from the activity to a model, and passes the model's raw response string
 * back to the activity unchanged.
 */
package com.lordalix.app.score.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.activity.ScoreActivity;
import com.lordalix.app.score.callback.Callback_ScoreActivity;
import com.lordalix.app.score.model.ScoreActivityModel;

public class ScoreActivityPresenter extends BaseMvpPresenter<ScoreActivity> implements Callback_ScoreActivity.getPresenter {
    ScoreActivity scoreActivity;

    public ScoreActivityPresenter(ScoreActivity scoreActivity) {
        this.scoreActivity = scoreActivity;
    }


    public void getBgmCatalog(String url){
        // A new model is built on every call. Each model holds this presenter as its callback
        // target, so repeated calls give independent requests.
        ScoreActivityModel scoreActivityModel = new ScoreActivityModel(this);
        scoreActivityModel.getBgmCatalog(url);
    }
    @Override
    public void getBgmCatalogData(String data) {
        // The activity receives the same string the model got from the network, with no parsing in
        // between.
        scoreActivity.getBgmCatalogData(data);
    }
}
