/*
 * Fetches light-screen data with a GET request built from the URL and parameters, and hands the
 * response string back to the presenter that created this model.
 */
package com.lordalix.app.classify.model;

import com.lordalix.app.classify.callback.Callback_Classify;
import com.lordalix.app.classify.presenter.ClassLightPresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class ClassifyLightModel implements Callback_Classify.getPacifyLightModel {
    ClassLightPresenter classLightPresenter;
    public ClassifyLightModel(ClassLightPresenter classLightPresenter){
           this.classLightPresenter=classLightPresenter;
    }

    @Override
    public void getPacifyLightUrl(String url, Map<String, String> param) {
        RetrofitAndOkhttpAndRxAndriodUtil.get(url,param).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String result) {
                // The result string is passed on unchanged, with no parsing at this layer.
                classLightPresenter.getPacifyLightData(result);
            }
        });
    }
}
