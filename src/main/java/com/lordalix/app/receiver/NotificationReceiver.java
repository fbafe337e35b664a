/*
 * Handles taps on the playback notification's buttons. For MusicService.ACTION_BUTTON intents it
 * reads the button id, drops rapid repeat taps and re-broadcasts the matching MusicOptReceiver
 * action through LocalBroadcastManager. The play button chooses pause, play or play-new from
 * MusicService.musicStatus. All taps are ignored while FreedomTranscribeActivity,
 * TextTranscribeActivity or ScoreActivity is reported in the foreground by
 * RunTimeUtil.isForeground.
 */
package com.lordalix.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.lordalix.app.player.service.MusicService;
import com.lordalix.app.utils.FastClickUtils;
import com.lordalix.app.utils.RunTimeUtil;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (MusicService.ACTION_BUTTON.equals(intent.getAction())) {
            if (RunTimeUtil.isForeground(context, "FreedomTranscribeActivity")) {
                return;
            }
            if (RunTimeUtil.isForeground(context, "TextTranscribeActivity")) {
                return;
            }
            if (RunTimeUtil.isForeground(context, "ScoreActivity")) {
                return;
            }
            int buttonId = intent.getIntExtra(MusicService.INTENT_BUTTONID_TAG, 0);
            /**这里加判断防止快速点击*/
            switch (buttonId) {
                case MusicService.BUTTON_LAST_ID:
                    // The fast-click check is made inside each case rather than before the switch,
                    // so only the three handled buttons consult it.
                    if (FastClickUtils.isFastClick()) {
                        return;
                    }
                    optMusic(context, MusicOptReceiver.ACTION_OPT_MUSIC_LAST);
                    break;
                case MusicService.BUTTON_PALY_ID:
                    if (FastClickUtils.isFastClick()) {
                        return;
                    }
                    // LOADING is treated like PLAY, so a tap while a track is loading sends pause.
                    // Any status other than PLAY, LOADING or PAUSE falls through to PLAY_NEW.
                    if ((MusicService.musicStatus == MusicService.MusicStatus.PLAY) || (MusicService.musicStatus == MusicService.MusicStatus.LOADING)) {
                        // 点击正在播放，则变暂停
                        optMusic(context, MusicOptReceiver.ACTION_OPT_MUSIC_PAUSE);
                    } else if (MusicService.musicStatus == MusicService.MusicStatus.PAUSE) {
                        // 点击处于暂停，则播放
                        optMusic(context, MusicOptReceiver.ACTION_OPT_MUSIC_PLAY);
                    } else {
                        // 播放新的
                        optMusic(context, MusicOptReceiver.ACTION_OPT_MUSIC_PLAY_NEW);
                    }
                    break;
                case MusicService.BUTTON_NEXT_ID:
                    if (FastClickUtils.isFastClick()) {
                        return;
                    }
                    optMusic(context, MusicOptReceiver.ACTION_OPT_MUSIC_NEXT);
                    break;
            }
        }
    }

    private void optMusic(Context context, String action) {
        // The broadcast is local: only receivers registered with this app's LocalBroadcastManager
        // get it, not system-wide receivers.
        Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
