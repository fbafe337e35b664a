/*
 * Issues GET requests for the recommend screen through the shared network util. The two methods
 * differ only in which presenter callback receives the response string, and that keeps the two
 * result streams apart.
 */
package com.lordalix.app.record.model;

import com.lordalix.app.record.callback.CallBack_TextRecommend;
import com.lordalix.app.record.presenter.TextRecommendPresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class TextRecommendModel implements CallBack_TextRecommend.getModel {
    private TextRecommendPresenter textRecommendPresenter;

    public TextRecommendModel(TextRecommendPresenter textRecommendPresenter) {
        this.textRecommendPresenter = textRecommendPresenter;
    }

    /**
     * The response goes to getModelData, the first of the two presenter channels.
     */
    @Override
    public void getModelUrl(String url, Map<String,String>parame) {
        RetrofitAndOkhttpAndRxAndriodUtil.get (url,parame).subscribe (new BaseObserver<String> () {
            @Override
            public void onSuccess(String data) {
                textRecommendPresenter.getModelData (data);
            }
        });

    }

    /**
     * Same get call as getModelUrl, but the reply is delivered to getWenBenTuiJianData.
     */
    @Override
    public void getWenBenTuiJianModel(String url, Map<String, String> map) {
        RetrofitAndOkhttpAndRxAndriodUtil.get(url,map).subscribe (new BaseObserver<String> () {
            @Override
            public void onSuccess(String data) {
                textRecommendPresenter.getWenBenTuiJianData (data);
            }
        });
    }
}
