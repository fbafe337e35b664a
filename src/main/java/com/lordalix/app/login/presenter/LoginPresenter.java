/*
 * Connects the login activity to LoginModel, with calls going out and back through it. Each
 * request method passes its URL and parameters straight to the model. Each callback from the model
 * passes the response string to the matching method on the stored LoginActivity.
 */
package com.lordalix.app.login.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.activity.LoginActivity;
import com.lordalix.app.login.callback.Callback_Login;
import com.lordalix.app.login.model.LoginModel;

import java.util.Map;

public class LoginPresenter extends BaseMvpPresenter<LoginActivity> implements Callback_Login.getPresenter {

    /**
     * Runs before the constructor body, so the model receives this while loginActivity is still
     * null.
     */
    LoginModel loginModel = new LoginModel(this);
    /**
     * Every data callback dereferences this field, so the presenter must be built with a non-null
     * activity.
     */
    LoginActivity loginActivity;

    public LoginPresenter(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }


    public void getDataUrl(String Url, Map<String, String> data) {
        loginModel.getModelUrl(Url, data);
    }

    public void getauthorizationUrl(String Url, Map<String, String> data) {
        loginModel.getWeChatAuthorizationUrl(Url, data);
    }

    public void getuserUrl(String Url, Map<String, String> data) {
        loginModel.getWeChatUser(Url, data);
    }

    public void getWeChatUrl(String Url, Map<String, String> data) {
        loginModel.getWeChatUrl(Url, data);
    }

    /**
     * Takes only a URL; LoginModel issues the user-exist request without parameters.
     */
    public void getUserExistUrl(String Url) {
        loginModel.getUserExistUrl(Url);
    }

    public void getQQUserExistUrl(String Url) {
        loginModel.getQQUserExistUrl(Url);
    }

    public void getQQUrl(String Url, Map<String, String> data) {
        loginModel.getQQUrl(Url, data);
    }


    /**
     * Fired from the model's onSuccess; it passes the raw string to the activity's getPresenter
     * unchanged.
     */
    @Override
    public void getModelData(String data) {

        loginActivity.getPresenter(data);
    }

    @Override
    public void getauthorizationData(String data) {
        loginActivity.getauthorizationPresenter(data);
    }

    @Override
    public void getuserData(String data) {
        loginActivity.getuserPresenter(data);
    }

    @Override
    public void getWeChatData(String data) {
        loginActivity.getWeChatPresenter(data);
    }

    @Override
    public void getUserExistData(String data) {
        loginActivity.getUserExistPresenter(data);
    }

    /**
     * The QQ existence result goes to a separate activity method, even though the request is the
     * same as the plain user-exist lookup.
     */
    @Override
    public void getQQUserExistData(String data) {
        loginActivity.getQQUserExistPresenter(data);
    }

    @Override
    public void getQQData(String data) {
        loginActivity.getQQPresenter(data);
    }

}
