/*
 * Sends the first WeChat bind screen's single PUT request and passes the response string back to
 * WeChatPresenter.
 */
package com.lordalix.app.login.model;

import com.lordalix.app.login.callback.Callback_Login;
import com.lordalix.app.login.presenter.WeChatPresenter;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class WeChatSendModel implements Callback_Login.WeChatBindModel {

    WeChatPresenter weChatPresenter;

    public WeChatSendModel(WeChatPresenter weChatPresenter) {
        this.weChatPresenter = weChatPresenter;
    }

    /**
     * The String is used as the PUT body; on success the response goes to putSendPresenter.
     */
    @Override
    public void putSendModel(String Url, String data) {
        RetrofitAndOkhttpAndRxAndriodUtil.put(Url, data)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        weChatPresenter.putSendPresenter(s);
                    }
                });
    }

}
