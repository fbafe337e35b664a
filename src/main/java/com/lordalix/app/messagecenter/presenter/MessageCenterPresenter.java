/*
 * Sits between the message-center activity and its model. The activity calls getMessageCenterData,
 * the model runs the request, and the response string comes back through getMessageModelData to
 * the activity's getMessageCenterPresenter. The constructor builds the model with this presenter
 * as its callback target, so each presenter owns exactly one model.
 */
package com.lordalix.app.messagecenter.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.messagecenter.MessageCenterActivity;
import com.lordalix.app.messagecenter.callback.CallBackMessageCenter;
import com.lordalix.app.messagecenter.model.MessageCenterModel;

import java.util.Map;

public class MessageCenterPresenter extends BaseMvpPresenter<MessageCenterActivity> implements CallBackMessageCenter.getPresenter {
    MessageCenterModel messageCenterModel;
    MessageCenterActivity messageCenterActivity;

    public MessageCenterPresenter(MessageCenterActivity messageCenterActivity) {
        this.messageCenterActivity = messageCenterActivity;
        messageCenterModel = new MessageCenterModel(this);
    }

    public void getMessageCenterData(String url, Map<String, String> params) {
        messageCenterModel.getMessageCenterUrl(url, params);
    }

    @Override
    public void getMessageModelData(String result) {
        messageCenterActivity.getMessageCenterPresenter(result);
    }
}
