/*
 * Connects the second registration screen to its model for four kinds of request: code, judge,
 * plain data and login. Each request method builds a new model bound to this presenter. Each
 * callback override passes the model's string to the matching activity method, so data goes from
 * activity to presenter to model and back the same way.
 */
package com.lordalix.app.register.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.activity.Register2Activity;
import com.lordalix.app.register.callback.Callback_Register2;
import com.lordalix.app.register.model.RegisterModel2;

import java.util.Map;

public class RegisterPresenter2 extends BaseMvpPresenter<Register2Activity> implements Callback_Register2.getPresenter {
    Register2Activity register2Activity;

    public RegisterPresenter2(Register2Activity register2Activity) {
        this.register2Activity = register2Activity;
    }

    public void getModelUrlCode(String url, String mobile) {
        new RegisterModel2(this).getModelUrlCode(url, mobile);
    }

    public void getModelUrlJudge(String url, String mobile) {
        new RegisterModel2(this).getModelUrlJudge(url, mobile);
    }

    public void getDataUrl(String url, String mobile) {
        new RegisterModel2(this).getModelUrl(url, mobile);
    }

    /**
     * Unlike the other three requests, login takes a map of parameters rather than a single mobile
     * string, and hands it to the model unchanged.
     */
    public void getDataUrlLogin(String url, Map<String, String> mobile) {
        new RegisterModel2(this).getModelUrlLogin(url, mobile);
    }

    @Override
    public void getModelData(String getModelData) {
        register2Activity.getPresenter(getModelData);
    }

    @Override
    public void getModelCodeData(String getModelData) {
        register2Activity.getPresenterCode(getModelData);
    }

    @Override
    public void getModelDataJudge(String getModelData) {
        register2Activity.getPresenterJudge(getModelData);
    }

    @Override
    public void getModelDataLogin(String getModelData) {
        register2Activity.getPresenterLogin(getModelData);
    }
}
