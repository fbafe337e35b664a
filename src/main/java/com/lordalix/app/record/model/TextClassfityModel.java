/*
 * Sends a GET through the shared network util and forwards the response string to the presenter
 * that created this model.
 */
package com.lordalix.app.record.model;

import com.lordalix.app.record.callback.CallBack_TextClassify;
import com.lordalix.app.record.presenter.TextClassfityPresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class TextClassfityModel implements CallBack_TextClassify.getModel {
    private TextClassfityPresenter textClassfityPresenter;

    public TextClassfityModel(TextClassfityPresenter textClassfityPresenter) {
        this.textClassfityPresenter = textClassfityPresenter;
    }

    /**
     * The presenter is reached only from onSuccess, and it receives the response string unparsed.
     */
    @Override
    public void getModelUrl(String url, Map<String,String>parame) {
        RetrofitAndOkhttpAndRxAndriodUtil.get (url,parame).subscribe (new BaseObserver<String> () {
            @Override
            public void onSuccess(String data) {
                textClassfityPresenter.getModelData (data);
            }
        });

    }
}
