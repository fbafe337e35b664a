/*
 * Performs the two ranking network calls, a get for the list and putHeaderTextRank for a click.
 * Each call routes its response string to the matching presenter callback.
 */
package com.lordalix.app.record.model;

import com.lordalix.app.record.callback.CallBack_TextRanking;
import com.lordalix.app.record.presenter.TextRankingPresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class TextRankingModel implements CallBack_TextRanking.getModel {

    /**
     * Package-private reference set once in the constructor; every response callback goes to it.
     */
    TextRankingPresenter textRankingPresenter;

    public TextRankingModel(TextRankingPresenter textRankingPresenter) {
        this.textRankingPresenter = textRankingPresenter;
    }

    @Override
    public void getModelUrl(String url, Map<String, String> map) {
        RetrofitAndOkhttpAndRxAndriodUtil.get (url,map).subscribe (new BaseObserver<String> () {
            @Override
            public void onSuccess(String data) {
                textRankingPresenter.getModelData (data);
            }
        });
    }

    /**
     * Both strings go to putHeaderTextRank unchanged. The reply goes to getRankClickeAccount
     * instead of getModelData, so the view can tell it apart from the list response.
     */
    @Override
    public void setRankingClick(String performanceUrl, String performanceAuthorization) {
        RetrofitAndOkhttpAndRxAndriodUtil.putHeaderTextRank (performanceUrl,performanceAuthorization).subscribe (new BaseObserver<String> () {
            @Override
            public void onSuccess(String data) {
                textRankingPresenter.getRankClickeAccount (data);
            }
        });
    }
}
