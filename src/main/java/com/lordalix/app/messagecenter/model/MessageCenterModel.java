/*
 * Fetches message-center data over the network and forwards each successful response string to the
 * presenter that created this model. The presenter passes itself in, so results return through
 * getMessageModelData without the model knowing about the activity.
 */
package com.lordalix.app.messagecenter.model;

import com.lordalix.app.messagecenter.callback.CallBackMessageCenter;
import com.lordalix.app.messagecenter.presenter.MessageCenterPresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class MessageCenterModel implements CallBackMessageCenter.getModel {

    MessageCenterPresenter messageCenterPresenter;

    /**
     * The presenter is stored only as the callback target; a null presenter fails when the success
     * callback runs.
     */
    public MessageCenterModel(MessageCenterPresenter messageCenterPresenter) {
        this.messageCenterPresenter = messageCenterPresenter;
    }

    @Override
    public void getMessageCenterUrl(String url, Map<String, String> params) {
        RetrofitAndOkhttpAndRxAndriodUtil.getMessageCenterData(url, params).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String s) {
                messageCenterPresenter.getMessageModelData(s);
            }
        });
    }

}
