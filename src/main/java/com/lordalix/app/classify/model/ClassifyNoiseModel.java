/*
 * Fetches noise-screen data with a GET request built from the URL and parameters, and hands the
 * response string to the owning ClassNoisePresenter.
 */
package com.lordalix.app.classify.model;

import com.lordalix.app.classify.callback.Callback_Classify;
import com.lordalix.app.classify.presenter.ClassNoisePresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class ClassifyNoiseModel implements Callback_Classify.getPacifyNosieModel {
    ClassNoisePresenter noisePresenter;
    public ClassifyNoiseModel(ClassNoisePresenter classNoisePresenter){
           this.noisePresenter=classNoisePresenter;
    }

    @Override
    public void getPacifyNoiseUrl(String url, Map<String, String> param) {
        RetrofitAndOkhttpAndRxAndriodUtil.get(url,param).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String result) {
                     // The raw response string goes straight to the presenter, which passes it on
                     // to the screen.
                     noisePresenter.getPacifyNoiseData(result);
            }
        });
    }
}
