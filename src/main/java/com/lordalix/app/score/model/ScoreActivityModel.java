/*
 * Fetches a catalog from the given URL and hands the raw response string to the presenter passed
 * in at construction.
 */
package com.lordalix.app.score.model;

import com.lordalix.app.score.callback.Callback_ScoreActivity;
import com.lordalix.app.score.presenter.ScoreActivityPresenter;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class ScoreActivityModel implements Callback_ScoreActivity.getModel {
    ScoreActivityPresenter scoreActivityPresenter;

    public ScoreActivityModel(ScoreActivityPresenter scoreActivityPresenter) {
        this.scoreActivityPresenter = scoreActivityPresenter;
    }


    @Override
    public void getBgmCatalog(String url) {
        // The URL goes straight to the network helper. Only onSuccess is overridden, so only a
        // successful response reaches the presenter. Any other outcome is left to BaseObserver's
        // own handling.
        RetrofitAndOkhttpAndRxAndriodUtil.get(url).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String s) {
                scoreActivityPresenter.getBgmCatalogData(s);
            }
        });
    }
}
