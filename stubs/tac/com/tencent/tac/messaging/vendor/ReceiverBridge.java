package com.tencent.tac.messaging.vendor;

import android.content.Context;
import android.content.Intent;

import com.tencent.tac.messaging.TACMessagingReceiver;

/**
 * Stand-in for the Tencent TAC vendor bridge, written for this project (not the real SDK): turns a
 * vendor push (MiPush) into a broadcast to the app's TACMessagingReceivers.
 */
class ReceiverBridge {

    static void handlePassThroughMessage(Context context, String title, String description, String extra, String channel) {
        send(context, TACMessagingReceiver.ACTION_MESSAGE, title, description, extra, null, channel);
    }

    static void handleNotificationClicked(Context context, String title, String description, String extra, String messageId, String channel) {
        send(context, TACMessagingReceiver.ACTION_NOTIFICATION_CLICKED, title, description, extra, messageId, channel);
    }

    static void handleNotificationArrived(Context context, String title, String description, String extra, String messageId, String channel) {
        send(context, TACMessagingReceiver.ACTION_NOTIFICATION_ARRIVED, title, description, extra, messageId, channel);
    }

    private static void send(Context context, String action, String title, String description, String extra, String messageId, String channel) {
        Intent intent = TACMessagingReceiver.newIntent(context, action);
        intent.putExtra(TACMessagingReceiver.EXTRA_TITLE, title);
        intent.putExtra(TACMessagingReceiver.EXTRA_CONTENT, description);
        intent.putExtra(TACMessagingReceiver.EXTRA_CUSTOM_CONTENT, extra);
        intent.putExtra(TACMessagingReceiver.EXTRA_MESSAGE_ID, messageId);
        intent.putExtra(TACMessagingReceiver.EXTRA_CHANNEL, channel);
        context.sendBroadcast(intent);
    }
}
