/*
 * Connects the first WeChat bind activity to WeChatSendModel for its single send request, and
 * passes the response string to that activity.
 */
package com.lordalix.app.login.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.login.WeChatBindActivity.WeChatBindActivity;
import com.lordalix.app.login.callback.Callback_Login;
import com.lordalix.app.login.model.WeChatSendModel;

public class WeChatPresenter extends BaseMvpPresenter<WeChatBindActivity> implements Callback_Login.WeChatBindPresenter {


    WeChatBindActivity weChatBindActivity;

    public WeChatPresenter(WeChatBindActivity weChatBindActivity) {
        this.weChatBindActivity = weChatBindActivity;
    }


    /**
     * Builds a new model for each call, passing this, so there is no shared model state between
     * requests.
     */
    public void putSendUrl(String Url, String data) {
        WeChatSendModel weChatSendModel = new WeChatSendModel(this);
        weChatSendModel.putSendModel(Url, data);
    }


    @Override
    public void putSendPresenter(String data) {
        weChatBindActivity.putSendData(data);
    }
}
