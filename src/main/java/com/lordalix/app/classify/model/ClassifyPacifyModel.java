/*
 * Fetches the second screen's data using getPacifySecond, which takes only a URL, and returns the
 * response string to the owning ClassPacifyPresenter.
 */
package com.lordalix.app.classify.model;

import com.lordalix.app.classify.callback.Callback_Classify;
import com.lordalix.app.classify.presenter.ClassPacifyPresenter;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class ClassifyPacifyModel implements Callback_Classify.getPacifySecondModel {
    ClassPacifyPresenter classPacifyPresenter;
    public ClassifyPacifyModel(ClassPacifyPresenter classPacifyPresenter){
           this.classPacifyPresenter=classPacifyPresenter;
    }

    @Override
    public void getPacifySecondUrl(String url) {
        RetrofitAndOkhttpAndRxAndriodUtil.getPacifySecond(url).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String result) {
                     // The raw result string is forwarded unchanged to the presenter.
                     classPacifyPresenter.getPacifySecondData(result);
            }
        });
    }
}
