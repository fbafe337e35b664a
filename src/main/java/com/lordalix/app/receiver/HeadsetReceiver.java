package com.lordalix.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordalix.app.eventBus.EventCenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns headset plug broadcasts into EventBus events for the recording screens: 34 when a
 * headset is plugged in, 35 when it is pulled out.
 */
public class HeadsetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && intent.hasExtra("state")) {
            boolean in = intent.getIntExtra("state", 0) == 1;
            EventBus.getDefault().post(new EventCenter(in ? EventCenter.EVENT_CODE_HEADSET_IN
                    : EventCenter.EVENT_CODE_HEADSET_OUT));
        }
    }
}
