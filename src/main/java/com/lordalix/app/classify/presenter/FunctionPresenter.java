/*
 * Connects FunctionActivity to a single FunctionModel for three kinds of request. Each model
 * callback forwards its string to the matching activity method. The model is created only in
 * getPacifyLightUrl, so that call must come before getFunctionItemUrl or getFunctionMoreUrl.
 */
package com.lordalix.app.classify.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.activity.FunctionActivity;
import com.lordalix.app.classify.callback.Callback_Function;
import com.lordalix.app.classify.model.FunctionModel;

import java.util.Map;

public class FunctionPresenter extends BaseMvpPresenter<FunctionActivity> implements Callback_Function.getFunctionPresenter {
    FunctionActivity functionActivity;
    private FunctionModel functionModel;

    public FunctionPresenter(FunctionActivity functionActivity) {
        this.functionActivity = functionActivity;
    }

    public void getPacifyLightUrl(String url) {
        // This is the only place functionModel is assigned, and each call replaces it.
        functionModel=new FunctionModel(this);
        functionModel.getFunctionUrl(url);
    }

    public void getFunctionItemUrl(String url, Map<String, String> param) {

        // Uses the model made by getPacifyLightUrl; before that call functionModel is still null.
        functionModel.getFunctionItemUrl(url,param);
    }

    public void getFunctionMoreUrl(String url, Map<String, String> param) {
        // Depends on getPacifyLightUrl having run first, like getFunctionItemUrl.
        functionModel.getFunctionMoreUrl(url,param);
    }

    @Override
    public void getFunctionData(String data) {
        functionActivity.getFunctionPresenter(data);
    }

    @Override
    public void getFunctionMoreData(String data) {
        functionActivity.getFunctionMorePresenter(data);
    }

    @Override
    public void getFunctionItemData(String data) {
        functionActivity.getFunctionItemPresenter(data);
    }
}
