/*
 * Sends data to the url through the utility's put call and gives a successful reply string to
 * ForgetPresenter.getModelData. Failures stay with BaseObserver's own handling and never reach the
 * presenter.
 */
package com.lordalix.app.forget.model;

import com.lordalix.app.forget.callback.Callback_Forget;
import com.lordalix.app.forget.presenter.ForgetPresenter;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class ForgetModel implements Callback_Forget.getModel {

    ForgetPresenter forgetPresenter;

    public ForgetModel(ForgetPresenter forgetPresenter) {

        this.forgetPresenter = forgetPresenter;
    }

    @Override
    public void getModelUrl(String url, String data) {

        RetrofitAndOkhttpAndRxAndriodUtil.put(url, data).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String result) {

                forgetPresenter.getModelData(result);
            }

        });
    }
}
