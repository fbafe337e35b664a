package com.tencent.tac;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.tac.messaging.TACMessagingReceiver;
import com.tencent.tac.option.TACApplicationOptions;

import java.util.UUID;

/**
 * Stand-in for the Tencent TAC SDK (tac-core 1.2.1), written for this project (not the real SDK). configure(Context),
 * called once from the Application, keeps the app context, loads the options
 * (TACApplicationOptions) and registers for push locally: there is no push service here, so the
 * device token is a random one made once on this device and kept in the preferences
 * "tac_messaging", and the result (code 0) goes to the app's TACMessagingReceivers by broadcast.
 */
public class TACApplication {

    private static Context appContext;
    private static TACApplicationOptions options;

    public static void configure(Context context) {
        appContext = context.getApplicationContext();
        options = TACApplicationOptions.newDefaultOptions(appContext);

        SharedPreferences prefs = appContext.getSharedPreferences("tac_messaging", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        Intent intent = TACMessagingReceiver.newIntent(appContext, TACMessagingReceiver.ACTION_REGISTER_RESULT);
        intent.putExtra(TACMessagingReceiver.EXTRA_ERROR_CODE, 0);
        intent.putExtra(TACMessagingReceiver.EXTRA_TOKEN, token);
        appContext.sendBroadcast(intent);
    }

    public static TACApplicationOptions options() {
        return options;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
