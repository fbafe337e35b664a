/*
 * Sends one GET through RetrofitAndOkhttpAndRxAndriodUtil with the given path and parameter map.
 * The raw success body goes unparsed to the presenter passed to the constructor. Only onSuccess is
 * overridden, so any handling of a failed request comes from BaseObserver, and this class never
 * calls the presenter on error.
 */
package com.lordalix.app.classifydetails.general.model;

import com.lordalix.app.classifydetails.general.callback.CallbackClassifyDetails;
import com.lordalix.app.classifydetails.general.presenter.ClassifyDetailsPresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class ClassifyDetailsModel implements CallbackClassifyDetails.getModel {

    ClassifyDetailsPresenter classifyDetailsPresenter;

    public ClassifyDetailsModel(ClassifyDetailsPresenter classifyDetailsPresenter){this.classifyDetailsPresenter = classifyDetailsPresenter;}

    @Override
    public void getModelUrl(String str, Map<String, String> map) {
        RetrofitAndOkhttpAndRxAndriodUtil.get(str,map).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String s) {
                classifyDetailsPresenter.getModelData(s);
            }
        });
    }

}
