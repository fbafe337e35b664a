package com.lordalix.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.lordalix.app.player.service.MusicService;

/**
 * Handles the notification's close button: playback is stopped (so the screens hear the stop
 * status), then the service is stopped, which removes the notification.
 */
public class CloseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (MusicService.CLOSE_BUTTON.equals(intent.getAction())) {
            // Sent synchronously so the stop command is queued before the service is stopped.
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcastSync(new Intent(MusicOptReceiver.ACTION_OPT_MUSIC_STOP));
            context.stopService(new Intent(context, MusicService.class));
        }
    }
}
