package com.tencent.tac.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.tac.messaging.type.PushChannel;

import java.util.Locale;

/**
 * Stand-in for the Tencent TAC messaging receiver, written for this project (not the real SDK).
 * There is no push service here: onReceive hands a broadcast to the callback of its ACTION_, with
 * the fields from the EXTRA_ extras. EXTRA_CHANNEL is a PushChannel name in any case ("xiaomi");
 * without it the channel is XG. A subclass must be registered for these actions; newIntent
 * addresses a broadcast to the app's own receivers.
 */
public abstract class TACMessagingReceiver extends BroadcastReceiver {

    public static final String ACTION_REGISTER_RESULT = "com.tencent.tac.messaging.REGISTER_RESULT";
    public static final String ACTION_UNREGISTER_RESULT = "com.tencent.tac.messaging.UNREGISTER_RESULT";
    public static final String ACTION_MESSAGE = "com.tencent.tac.messaging.MESSAGE";
    public static final String ACTION_NOTIFICATION_ARRIVED = "com.tencent.tac.messaging.NOTIFICATION_ARRIVED";
    public static final String ACTION_NOTIFICATION_CLICKED = "com.tencent.tac.messaging.NOTIFICATION_CLICKED";
    public static final String ACTION_NOTIFICATION_DELETED = "com.tencent.tac.messaging.NOTIFICATION_DELETED";
    public static final String ACTION_BIND_TAG_RESULT = "com.tencent.tac.messaging.BIND_TAG_RESULT";
    public static final String ACTION_UNBIND_TAG_RESULT = "com.tencent.tac.messaging.UNBIND_TAG_RESULT";
    public static final String EXTRA_ERROR_CODE = "error_code";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_TAG = "tag";
    public static final String EXTRA_MESSAGE_ID = "message_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    public static final String EXTRA_CHANNEL = "channel";

    public static Intent newIntent(Context context, String action) {
        return new Intent(action).setPackage(context.getPackageName());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        int code = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        String tag = intent.getStringExtra(EXTRA_TAG);
        String title = intent.getStringExtra(EXTRA_TITLE);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        String custom = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        String channelName = intent.getStringExtra(EXTRA_CHANNEL);
        PushChannel channel = channelName == null ? PushChannel.XG : PushChannel.valueOf(channelName.toUpperCase(Locale.ROOT));
        TACNotification notification = new TACNotification(intent.getStringExtra(EXTRA_MESSAGE_ID), title, content, custom);
        if (ACTION_REGISTER_RESULT.equals(action)) {
            onRegisterResult(context, code, new TACMessagingToken(intent.getStringExtra(EXTRA_TOKEN)));
        } else if (ACTION_UNREGISTER_RESULT.equals(action)) {
            onUnregisterResult(context, code);
        } else if (ACTION_MESSAGE.equals(action)) {
            onMessageArrived(context, new TACMessagingText(title, content, custom), channel);
        } else if (ACTION_NOTIFICATION_ARRIVED.equals(action)) {
            onNotificationArrived(context, notification, channel);
        } else if (ACTION_NOTIFICATION_CLICKED.equals(action)) {
            onNotificationClicked(context, notification, channel);
        } else if (ACTION_NOTIFICATION_DELETED.equals(action)) {
            onNotificationDeleted(context, notification, channel);
        } else if (ACTION_BIND_TAG_RESULT.equals(action)) {
            onBindTagResult(context, code, tag);
        } else if (ACTION_UNBIND_TAG_RESULT.equals(action)) {
            onUnbindTagResult(context, code, tag);
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, TACMessagingToken token);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onMessageArrived(Context context, TACMessagingText message, PushChannel channel);

    public abstract void onNotificationArrived(Context context, TACNotification notification, PushChannel channel);

    public abstract void onNotificationClicked(Context context, TACNotification notification, PushChannel channel);

    public abstract void onNotificationDeleted(Context context, TACNotification notification, PushChannel channel);

    public abstract void onBindTagResult(Context context, int errorCode, String tag);

    public abstract void onUnbindTagResult(Context context, int errorCode, String tag);
}
