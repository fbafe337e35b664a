/*
 * Drives the push receivers and the home screen's connectivity handling under Robolectric, and
 * checks the results only through what the app leaves behind: log lines under the "messaging" and
 * "xiaomi" tags, and the "network_state_flag" preference. Each test sends its broadcasts first,
 * then idles the main looper so every queued receiver has run before any assertion reads the logs
 * or the preference.
 */
package com.lordalix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import com.blankj.utilcode.util.SPUtils;
import com.lordalix.app.activity.HomepageActivity;
import com.tencent.tac.messaging.TACMessagingReceiver;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** Push broadcasts reach the TAC and Xiaomi receivers; the home screen reacts to connectivity. */
public class PushTest extends AppTest {

    /**
     * Joins every message logged under the tag, one per line, so one contains check can find a
     * line wherever it landed; the joined text also serves as the assertion message when a check
     * fails.
     */
    private static String log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void tacAndXiaomiPushesReachTheirHandlers() {
        // Two TAC broadcasts: a notification click that carries a title and a message id, and a
        // registration result that carries a token. No result code is put on that intent, yet its
        // log line is expected to report code 0.
        app().sendBroadcast(TACMessagingReceiver.newIntent(app(), TACMessagingReceiver.ACTION_NOTIFICATION_CLICKED)
                .putExtra(TACMessagingReceiver.EXTRA_TITLE, "新故事上线").putExtra(TACMessagingReceiver.EXTRA_MESSAGE_ID, "m1"));
        app().sendBroadcast(TACMessagingReceiver.newIntent(app(), TACMessagingReceiver.ACTION_REGISTER_RESULT)
                .putExtra(TACMessagingReceiver.EXTRA_TOKEN, "device-token"));
        // Both Xiaomi broadcasts carry this same extras bundle, so their expected log lines differ
        // only in how customContent is rendered: a map for the pass-through message and a JSON
        // string for the arrived notification.
        Bundle extra = new Bundle();
        extra.putString("audio_id", "104");
        app().sendBroadcast(new Intent(PushMessageReceiver.ACTION_PASS_THROUGH).setPackage(app().getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_TITLE, "晚安").putExtra(PushMessageReceiver.EXTRA_EXTRA, extra));
        app().sendBroadcast(new Intent(PushMessageReceiver.ACTION_NOTIFICATION_ARRIVED).setPackage(app().getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_TITLE, "早安").putExtra(PushMessageReceiver.EXTRA_EXTRA, extra));
        // Receivers run on the main looper, so idling it delivers all four broadcasts before the
        // logs are read.
        shadowOf(Looper.getMainLooper()).idle();

        String tac = log("messaging");
        assertTrue(tac, tac.contains("onNotificationClicked : notification is TACNotification{messageId=m1, title=新故事上线"));
        assertTrue(tac, tac.contains("OnRegisterResult : code is 0, token is device-token"));
        assertTrue(log("xiaomi"), log("xiaomi").contains("title=晚安"));
        // The Xiaomi pass-through is also expected in the TAC log, as a text message tagged with
        // the Xiaomi channel.
        assertTrue(tac, tac.contains("OnTextMessage : message is TACMessagingText{title=晚安, content=null, customContent={audio_id=104}} pushChannel XIAOMI"));
        assertTrue(tac, tac.contains("title=早安, content=null, customContent={\"audio_id\":\"104\"}} pushChannel XIAOMI"));
    }

    /**
     * The toast shows only for an Activity context; Robolectric hands registered receivers the
     * activity's base context, so only the stored flag is checked here.
     */
    @Test
    public void homeNotesWhichNetworkItIsOn() {
        HomepageActivity home = start(HomepageActivity.class);
        // The flag starts empty, so a "wifi" value in the first round can only come from this
        // broadcast and not from a value set when the activity started.
        SPUtils.getInstance().put("network_state_flag", "");
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The rows are checked in order: Wi-Fi, then mobile, then no network at all, which is
        // expected to set the flag back to the empty string.
        String[] flags = {"wifi", "data", ""};
        String[] types = {"WIFI", "MOBILE", null};
        for (int i = 0; i < 3; i++) {
            // Each round removes the previous network so that only the one under test is present;
            // the null row adds nothing.
            shadowOf(cm).clearAllNetworks();
            if (types[i] != null) {
                // The type name is written by reflection to the string the row expects, and the
                // network id is i + 1, so the two added networks get ids 1 and 2.
                NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, i, 0, true, NetworkInfo.State.CONNECTED);
                ReflectionHelpers.setField(info, "mTypeName", types[i]);
                shadowOf(cm).addNetwork(ShadowNetwork.newInstance(i + 1), info);
            }
            // Sent from the activity so that its registered receiver gets the connectivity change;
            // the looper idle that follows runs it before the flag is read.
            home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(flags[i], SPUtils.getInstance().getString("network_state_flag"));
        }
    }
}
