/*
 * Receives Tencent TAC messaging callbacks and only logs each one under the "messaging" tag. These
 * cover registration results, incoming messages, notification events and tag binding. No method
 * acts on the data, keeps state or calls back into the SDK, so any handling has to be added to the
 * matching override.
 */
package com.lordalix.app.xinge;

import android.content.Context;
import android.util.Log;

import com.tencent.tac.messaging.TACMessagingReceiver;
import com.tencent.tac.messaging.TACMessagingText;
import com.tencent.tac.messaging.TACMessagingToken;
import com.tencent.tac.messaging.TACNotification;
import com.tencent.tac.messaging.type.PushChannel;

/**
 * Each override writes one Log.i line with its error code or payload and returns, leaving the
 * Context unused.
 */
public class MyReceiver extends TACMessagingReceiver {
    @Override
    public void onRegisterResult(Context context, int errorCode, TACMessagingToken tacMessagingToken) {
        Log.i("messaging","MyReceiver::OnRegisterResult : code is "+errorCode+", token is "+tacMessagingToken.getTokenString());
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        Log.i("messaging","MyReceiver::onUnregisterResult : code is "+errorCode);
    }

    @Override
    public void onMessageArrived(Context context, TACMessagingText tacTextMessage, PushChannel pushChannel) {
        // Message and notification objects are logged by string concatenation, so their toString
        // output is what appears in the log.
        Log.i("messaging","MyReceiver::OnTextMessage : message is "+tacTextMessage+" pushChannel "+pushChannel);
    }

    @Override
    public void onNotificationArrived(Context context, TACNotification tacNotification, PushChannel pushChannel) {
        Log.i("messaging","MyReceiver::onNotificationArrived : notification is "+tacNotification+" pushChannel "+pushChannel);
    }

    @Override
    public void onNotificationClicked(Context context, TACNotification tacNotification, PushChannel pushChannel) {
        Log.i("messaging","MyReceiver::onNotificationClicked : notification is "+tacNotification+" pushChannel "+pushChannel);

    }

    @Override
    public void onNotificationDeleted(Context context, TACNotification tacNotification, PushChannel pushChannel) {
        Log.i("messaging","MyReceiver::onNotificationDeleted : notification is "+tacNotification+" pushChannel "+pushChannel);
    }

    @Override
    public void onBindTagResult(Context context, int errorCode, String tag) {
        Log.i("messaging","MyReceiver::onBindTagResult : code is "+errorCode+" tag "+tag);
    }

    @Override
    public void onUnbindTagResult(Context context, int errorCode, String tag) {
        Log.i("messaging","MyReceiver::onUnbindTagResult : code is "+errorCode+" tag "+tag);
    }
}
