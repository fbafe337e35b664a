/*
 * Connects the second WeChat bind activity to WeChatSend2Model. Request methods forward their URL
 * and body or map to the model, and each model callback forwards the response string to the paired
 * method on the stored WeChatBind2Activity. One model instance is created with the presenter and
 * reused for every request.
 */
package com.lordalix.app.login.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.login.WeChatBindActivity.WeChatBind2Activity;
import com.lordalix.app.login.callback.Callback_Login;
import com.lordalix.app.login.model.WeChatSend2Model;

import java.util.Map;

public class WeChat2Presenter extends BaseMvpPresenter<WeChatBind2Activity> implements Callback_Login.WeChatBind2Presenter {
    /**
     * Initialised before the constructor runs, so the model holds this before weChatBind2Activity
     * is assigned.
     */
    WeChatSend2Model weChatSend2Model = new WeChatSend2Model(this);

    WeChatBind2Activity weChatBind2Activity;

    public WeChat2Presenter(WeChatBind2Activity weChatBind2Activity) {
        this.weChatBind2Activity = weChatBind2Activity;
    }


    /**
     * String body for a PUT; the response comes back through putSendPresenter.
     */
    public void putSendUrl(String Url, String data) {
        weChatSend2Model.putSendModel(Url, data);
    }

    /**
     * Passes the String to the model's postjudger-based request.
     */
    public void postVerifyValidUrl(String Url, String data) {
        weChatSend2Model.postVerifyValidModel(Url, data);
    }

    public void putAddUserUrl(String Url, String data) {
        weChatSend2Model.putAddUserModel(Url, data);
    }

    public void postLoginUrl(String Url, Map<String, String> data) {
        weChatSend2Model.postLoginModel(Url, data);
    }


    public void getWeChatUrl(String Url, Map<String, String> data) {
        weChatSend2Model.getWeChatUrl(Url, data);
    }


    /**
     * The result of getWeChatUrl is delivered to the activity's getWeChatPresenter method.
     */
    @Override
    public void getWeChatData(String data) {
        weChatBind2Activity.getWeChatPresenter(data);
    }

    @Override
    public void putSendPresenter(String data) {
        weChatBind2Activity.putSendData(data);
    }

    @Override
    public void postVerifyValidPresenter(String data) {
        weChatBind2Activity.postVerifyValidData(data);
    }

    @Override
    public void putAddUserPresenter(String data) {
        weChatBind2Activity.putAddUserData(data);
    }

    @Override
    public void postLoginPresenter(String data) {
        weChatBind2Activity.postLoginData(data);
    }

}
