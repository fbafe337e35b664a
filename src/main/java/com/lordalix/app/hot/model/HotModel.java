/*
 * Issues the hot screen's network requests and passes each reply back to the presenter. Every
 * method sends a GET through RetrofitAndOkhttpAndRxAndriodUtil and subscribes a BaseObserver. In
 * onSuccess, that observer forwards the response string to the HotPresenter callback for the same
 * data kind. The classify request is the only one sent without a query map.
 */
package com.lordalix.app.hot.model;

import com.lordalix.app.hot.callback.CallbackHot;
import com.lordalix.app.hot.presenter.HotPresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class HotModel implements CallbackHot.getModel {

    /**
     * Set once by the constructor. HotPresenter creates this model and passes itself in, so the
     * two objects refer to each other.
     */
    HotPresenter hotPresenter;

    public HotModel(HotPresenter hotPresenter) {
        this.hotPresenter = hotPresenter;
    }

    @Override
    public void getModelUrl(String url, Map<String, String> map) {
        // The call returns at once, and the reply reaches the presenter later through onSuccess.
        // Only the success path is handled in this class; other outcomes are left to BaseObserver.
        RetrofitAndOkhttpAndRxAndriodUtil.get(url, map).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String s) {
                hotPresenter.getModelData(s);
            }
        });
    }

    @Override
    public void getClassifyModel(String url) {
        RetrofitAndOkhttpAndRxAndriodUtil.get(url).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String s) {
                hotPresenter.getModelClassifyData(s);
            }
        });
    }

    @Override
    public void getRecommendModel(String url, Map<String, String> map) {
        RetrofitAndOkhttpAndRxAndriodUtil.get(url,map).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String s) {
                hotPresenter.getRecommendData(s);
            }
        });
    }

    @Override
    public void getLoveModel(String url, Map<String, String> map) {
        RetrofitAndOkhttpAndRxAndriodUtil.get(url,map).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String s) {
                hotPresenter.getLoveData(s);
            }
        });
    }

    @Override
    public void getRankingModel(String url, Map<String, String> map) {
        RetrofitAndOkhttpAndRxAndriodUtil.get(url,map).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String s) {
                hotPresenter.getRankingData(s);
            }
        });
    }

    @Override
    public void getHistroyModel(String url, Map<String, String> map) {
        RetrofitAndOkhttpAndRxAndriodUtil.get(url,map).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String s) {
                hotPresenter.getHistroyData(s);
            }
        });
    }
}
