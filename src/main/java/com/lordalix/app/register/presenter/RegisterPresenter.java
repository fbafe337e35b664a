/*
 * Sends a registration request from the screen to a model and returns the model's string result to
 * the screen. The model receives this presenter, whose getModelData passes the result to the
 * activity's getPresenter.
 */
package com.lordalix.app.register.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.activity.RegisterActivity;
import com.lordalix.app.register.callback.Callback_Register;
import com.lordalix.app.register.model.RegisterModel;

public class RegisterPresenter extends BaseMvpPresenter<RegisterActivity> implements Callback_Register.getPresenter {
    RegisterActivity registerActivity;

    public RegisterPresenter(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    /**
     * Each call builds a new model bound to this presenter, so no model state carries over between
     * requests.
     */
    public void getDataUrl(String url, String mobile) {
        new RegisterModel(this).getModelUrl(url, mobile);
    }

    @Override
    public void getModelData(String getModelData) {

        registerActivity.getPresenter(getModelData);
    }

}
