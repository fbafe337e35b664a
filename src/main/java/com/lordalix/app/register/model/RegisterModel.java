/*
 * Sends a registration body to a URL with the util's put method and passes the response string to
 * the presenter given at construction.
 */
package com.lordalix.app.register.model;

import com.lordalix.app.register.callback.Callback_Register;
import com.lordalix.app.register.presenter.RegisterPresenter;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class RegisterModel implements Callback_Register.getModel {

    RegisterPresenter registerPresenter;

    public RegisterModel(RegisterPresenter registerPresenter) {
        this.registerPresenter = registerPresenter;
    }

    /**
     * Nothing is parsed here, so the presenter receives the raw string from onSuccess.
     */
    @Override
    public void getModelUrl(String url, String json) {
        RetrofitAndOkhttpAndRxAndriodUtil.put(url,json).subscribe (new BaseObserver<String> () {
            @Override
            public void onSuccess(String data) {
                registerPresenter.getModelData(data);
            }
        });
    }
}
