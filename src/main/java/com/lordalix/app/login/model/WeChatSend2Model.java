/*
 * Performs the second WeChat bind screen's requests (send, verify, add user, login and a WeChat
 * POST) and passes each response string to the WeChat2Presenter that created it. Each method
 * subscribes a BaseObserver whose onSuccess calls the presenter method paired with that request.
 * The send and add-user requests use PUT with a String body, verify uses postjudger with a String,
 * and login and the WeChat call use POST with a parameter map.
 */
package com.lordalix.app.login.model;

import com.lordalix.app.login.callback.Callback_Login;
import com.lordalix.app.login.presenter.WeChat2Presenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class WeChatSend2Model implements Callback_Login.WeChatBind2Model {

    /**
     * Assigned from the constructor; WeChat2Presenter builds this model in a field initializer
     * with itself as the argument.
     */
    WeChat2Presenter weChat2Presenter;

    public WeChatSend2Model(WeChat2Presenter weChat2Presenter) {
        this.weChat2Presenter = weChat2Presenter;
    }

    /**
     * The String is sent as the PUT body; the result goes to putSendPresenter.
     */
    @Override
    public void putSendModel(String Url, String data) {
        RetrofitAndOkhttpAndRxAndriodUtil.put(Url, data)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        weChat2Presenter.putSendPresenter(s);
                    }
                });
    }

    @Override
    public void getWeChatUrl(String Url, Map<String, String> data) {
        RetrofitAndOkhttpAndRxAndriodUtil.post(Url,data)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        weChat2Presenter.getWeChatData(s);
                    }
                });
    }

    /**
     * The parameter is named json here, but the interface calls it data; it is passed unchanged to
     * postjudger.
     */
    @Override
    public void postVerifyValidModel(String Url, String json) {

        RetrofitAndOkhttpAndRxAndriodUtil.postjudger(Url,json)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        weChat2Presenter.postVerifyValidPresenter(s);
                    }
                });

    }

    /**
     * Same PUT call as putSendModel; only the callback differs, so responses go to
     * putAddUserPresenter.
     */
    @Override
    public void putAddUserModel(String Url, String data) {
        RetrofitAndOkhttpAndRxAndriodUtil.put(Url, data)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        weChat2Presenter.putAddUserPresenter(s);
                    }
                });
    }

    /**
     * Map-based POST whose response is routed to postLoginPresenter.
     */
    @Override
    public void postLoginModel(String Url, Map<String, String> data) {

        RetrofitAndOkhttpAndRxAndriodUtil.post(Url,data)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        weChat2Presenter.postLoginPresenter(s);
                    }
                });

    }
}
