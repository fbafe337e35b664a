/*
 * Sits between HotFragment and HotModel. The public getDataUrl and get…Model methods pass a URL
 * and query map straight to the model. The CallbackHot.getPresenter methods take the response text
 * the model returns and hand it unchanged to the HotFragment method for the same data kind. Each
 * presenter builds its own HotModel in the constructor, so one model is bound to it.
 */
package com.lordalix.app.hot.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.fragment.HotFragment;
import com.lordalix.app.hot.callback.CallbackHot;
import com.lordalix.app.hot.model.HotModel;

import java.util.Map;

public class HotPresenter extends BaseMvpPresenter<HotFragment> implements CallbackHot.getPresenter {
    /**
     * Receives every response callback; it is fixed at construction and never replaced.
     */
    private HotFragment hotFragment;
    private HotModel hotModel;

    public HotPresenter(HotFragment hotFragment) {
        this.hotFragment = hotFragment;
        // Passing this lets the model call the getPresenter callbacks below.
        hotModel = new HotModel(this);
    }

    public void getDataUrl(String url, Map<String, String> map){
        hotModel.getModelUrl(url,map);
    }

    public void  getClassifyModel(String url){
        hotModel.getClassifyModel(url);
    }

    public void  getRecommendModel(String url,Map<String,String> map){
        hotModel.getRecommendModel(url,map);
    }

    public void getLoveModel(String url,Map<String,String> map){
        hotModel.getLoveModel(url,map);
    }

    public void getRankingModel(String url,Map<String,String> map){
        hotModel.getRankingModel(url,map);
    }

    public void gethistroyModel(String url,Map<String,String> map){
        hotModel.getHistroyModel(url,map);
    }



    @Override
    public void getModelData(String s) {
        hotFragment.getPresenter(s);
    }

    @Override
    public void getModelClassifyData(String s) {
        hotFragment.getClassifyPresenter(s);
    }

    @Override
    public void getRecommendData(String json) {
        hotFragment.getRecommendPresenter(json);
    }

    @Override
    public void getLoveData(String json) {
        hotFragment.getLovePresenter(json);
    }

    @Override
    public void getRankingData(String json) {
        hotFragment.getRankingPresenter(json);
    }

    @Override
    public void getHistroyData(String json) {
        hotFragment.getHistroyPresenter(json);
    }
}
