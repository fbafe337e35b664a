/*
 * Connects the ranking activity to a single model created in the constructor. The activity calls
 * getDataUrl or setPutCLickAccount, and replies return through getModelData and
 * getRankClickeAccount to getPresenter and getRankClick.
 */
package com.lordalix.app.record.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.activity.TextRankingActivity;
import com.lordalix.app.record.callback.CallBack_TextRanking;
import com.lordalix.app.record.model.TextRankingModel;

import java.util.Map;

public class TextRankingPresenter extends BaseMvpPresenter<TextRankingActivity> implements CallBack_TextRanking.getPresenter {

    TextRankingActivity textRankingActivity;
    private TextRankingModel textRankingModel;

    public TextRankingPresenter(TextRankingActivity textRankingActivity) {
        this.textRankingActivity = textRankingActivity;
        // Created once, so both request types share one model for this presenter's lifetime.
        textRankingModel = new TextRankingModel (this);
    }

    public void getDataUrl(String url, Map<String,String>parame){
        textRankingModel.getModelUrl (url,parame);
    }

    /**
     * Argument order matters: RankingUrlId becomes the request URL and RankingClickAccount becomes
     * the model's performanceAuthorization argument.
     */
    public void setPutCLickAccount(String RankingUrlId, String RankingClickAccount) {
        textRankingModel.setRankingClick (RankingUrlId,RankingClickAccount);
    }

    @Override
    public void getModelData(String data) {
        textRankingActivity.getPresenter (data);
    }

    @Override
    public void getRankClickeAccount(String data) {
        textRankingActivity.getRankClick (data);
    }
}
