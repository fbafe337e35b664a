/*
 * Issues the fragment's three network requests and routes each raw response string to the matching
 * presenter method. Each call subscribes its own observer, so requests run independently and their
 * responses can arrive in any order. Only success results are forwarded; nothing here reports
 * failures to the presenter.
 */
package com.lordalix.app.score.model;

import com.lordalix.app.score.callback.Callback_ScoreFragment;
import com.lordalix.app.score.presenter.ScoreFragmentPresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class ScoreFragmentModel implements Callback_ScoreFragment.getModel {

    ScoreFragmentPresenter scoreFragmentPresenter;

    public ScoreFragmentModel(ScoreFragmentPresenter scoreFragmentPresenter) {
        this.scoreFragmentPresenter = scoreFragmentPresenter;
    }

    @Override
    public void getBgmList(Map<String, String> map) {
        // The map is sent with the relative path bgm/bgms, and the caller chooses its keys. The
        // response goes to getBgmListData.
        RetrofitAndOkhttpAndRxAndriodUtil.get("bgm/bgms", map).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String s) {
                scoreFragmentPresenter.getBgmListData(s);
            }
        });
    }

    @Override
    public void getBgmDetail(String bgmId) {
        // The id goes to a dedicated helper method rather than a path built here. The response
        // goes to getBgmDetailData.
        RetrofitAndOkhttpAndRxAndriodUtil.getBgmDetail(bgmId).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String s) {
                scoreFragmentPresenter.getBgmDetailData(s);
            }
        });
    }

    @Override
    public void getBgmUrl(String bgmId) {
        // Unlike its request method's name, the result is delivered through getMusicData.
        RetrofitAndOkhttpAndRxAndriodUtil.getMusicUrl(bgmId).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String s) {
                scoreFragmentPresenter.getMusicData(s);
            }
        });
    }

}
