/*
 * Carries out the main login screen's network requests and hands each response body back to the
 * presenter. Each method starts one request through a static utility, subscribes with a
 * BaseObserver, and in onSuccess calls the presenter callback that matches that request. Only
 * onSuccess is overridden here, so only results that reach it are forwarded. The WeChat
 * authorization and user calls go through RetrofitAndOkhttpAndRxAndriodWeChatUtil as GET requests,
 * and every other call goes through RetrofitAndOkhttpAndRxAndriodUtil.
 */
package com.lordalix.app.login.model;

import com.lordalix.app.login.callback.Callback_Login;
import com.lordalix.app.login.presenter.LoginPresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;
import net.RetrofitAndOkhttpAndRxAndriodWeChatUtil;

public class LoginModel implements Callback_Login.getModel {

    /**
     * Set once in the constructor; LoginPresenter creates this model in its field initializer,
     * passing itself in.
     */
    LoginPresenter loginPresenter;

    public LoginModel(LoginPresenter loginPresenter) {
        this.loginPresenter = loginPresenter;
    }

    @Override
    public void getModelUrl(String Url, Map<String, String> data) {
        RetrofitAndOkhttpAndRxAndriodUtil.post(Url,data)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        loginPresenter.getModelData(s);
                    }
                });

    }

    /**
     * GET through the WeChat utility, with the map as request parameters; the result goes to
     * getauthorizationData.
     */
    @Override
    public void getWeChatAuthorizationUrl(String Url, Map<String, String> data) {
        RetrofitAndOkhttpAndRxAndriodWeChatUtil.get(Url,data)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        loginPresenter.getauthorizationData(s);
                    }
                });
    }

    /**
     * Same GET utility as the authorization call; only the callback differs, so responses are
     * routed to getuserData.
     */
    @Override
    public void getWeChatUser(String Url, Map<String, String> data) {
        RetrofitAndOkhttpAndRxAndriodWeChatUtil.get(Url,data)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        loginPresenter.getuserData(s);
                    }
                });
    }

    /**
     * A POST through the general utility despite the WeChat name; the response goes to
     * getWeChatData.
     */
    @Override
    public void getWeChatUrl(String Url, Map<String, String> data) {

        RetrofitAndOkhttpAndRxAndriodUtil.post(Url,data)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        loginPresenter.getWeChatData(s);
                    }
                });

    }

    /**
     * Takes no parameter map, so any lookup key must already be part of Url.
     */
    @Override
    public void getUserExistUrl(String Url) {
        RetrofitAndOkhttpAndRxAndriodUtil.getUserExist(Url)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        loginPresenter.getUserExistData(s);
                    }
                });
    }

    /**
     * Uses the same getUserExist request as getUserExistUrl; the two differ only in routing the
     * result to getQQUserExistData.
     */
    @Override
    public void getQQUserExistUrl(String Url) {
        RetrofitAndOkhttpAndRxAndriodUtil.getUserExist(Url)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        loginPresenter.getQQUserExistData(s);
                    }
                });
    }

    @Override
    public void getQQUrl(String Url, Map<String, String> data) {
        RetrofitAndOkhttpAndRxAndriodUtil.post(Url,data)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        loginPresenter.getQQData(s);
                    }
                });
    }
}
