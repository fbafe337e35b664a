/*
 * Turns broadcast playback commands into start intents for MusicService. The commands are play,
 * play new, pause, stop, previous, next and seek. Each recognised action is rebuilt with
 * MusicService.getOptIntent, started with ContextCompat.startForegroundService, and then logged.
 * The action strings declared here are the values NotificationReceiver broadcasts for its
 * notification buttons.
 */
package com.lordalix.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.lordalix.app.player.service.MusicService;
import com.lordalix.app.utils.LogUtils;

public class MusicOptReceiver extends BroadcastReceiver {
    private static final String TAG = "MusicOptReceiver";

    /**
     * 播放
     */
    public static final String ACTION_OPT_MUSIC_PLAY = "ACTION_OPT_MUSIC_PLAY";
    /**
     * 从新播放
     */
    public static final String ACTION_OPT_MUSIC_PLAY_NEW = "ACTION_OPT_MUSIC_PLAY_NEW";
    /**
     * 暂停
     */
    public static final String ACTION_OPT_MUSIC_PAUSE = "ACTION_OPT_MUSIC_PAUSE";
    /**
     * 停止
     */
    public static final String ACTION_OPT_MUSIC_STOP = "ACTION_OPT_MUSIC_STOP";
    /**
     * 上一首
     */
    public static final String ACTION_OPT_MUSIC_LAST = "ACTION_OPT_MUSIC_LAST";
    /**
     * 下一首
     */
    public static final String ACTION_OPT_MUSIC_NEXT = "ACTION_OPT_MUSIC_NEXT";

    /**
     * 指定位置播放
     */
    public static final String ACTION_OPT_MUSIC_SEEK_TO = "ACTION_OPT_MUSIC_SEEK_TO";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Without an action nothing can match, and a switch on a null String throws
        // NullPointerException, so such intents are dropped here.
        if (action == null) {
            return;
        }
        switch (action) {
            case ACTION_OPT_MUSIC_PLAY:
                // ContextCompat.startForegroundService uses the foreground start on API 26 and
                // later and a plain startService below that. On the newer path the service is then
                // required to call startForeground itself.
                ContextCompat.startForegroundService(context, MusicService.getOptIntent(context, ACTION_OPT_MUSIC_PLAY));
                LogUtils.i(TAG, "ACTION_OPT_MUSIC_PLAY");
                break;
            case ACTION_OPT_MUSIC_PLAY_NEW:
                ContextCompat.startForegroundService(context, MusicService.getOptIntent(context, ACTION_OPT_MUSIC_PLAY_NEW));
                LogUtils.i(TAG, "ACTION_OPT_MUSIC_PLAY_NEW");
                break;
            case ACTION_OPT_MUSIC_PAUSE:
                ContextCompat.startForegroundService(context, MusicService.getOptIntent(context, ACTION_OPT_MUSIC_PAUSE));
                LogUtils.i(TAG, "ACTION_OPT_MUSIC_PAUSE");
                break;
            case ACTION_OPT_MUSIC_LAST:
                ContextCompat.startForegroundService(context, MusicService.getOptIntent(context, ACTION_OPT_MUSIC_LAST));
                LogUtils.i(TAG, "ACTION_OPT_MUSIC_LAST");
                break;
            case ACTION_OPT_MUSIC_NEXT:
                ContextCompat.startForegroundService(context, MusicService.getOptIntent(context, ACTION_OPT_MUSIC_NEXT));
                LogUtils.i(TAG, "ACTION_OPT_MUSIC_NEXT");
                break;
            case ACTION_OPT_MUSIC_SEEK_TO:
                // Seek is the only command that carries a value. The target position is copied
                // from the "PARAM_MUSIC_SEEK_TO" int extra, and a broadcast without that extra
                // passes 0.
                ContextCompat.startForegroundService(context, MusicService.getOptIntent(context, ACTION_OPT_MUSIC_SEEK_TO, intent.getIntExtra("PARAM_MUSIC_SEEK_TO", 0)));
                LogUtils.i(TAG, "ACTION_OPT_MUSIC_SEEK_TO");
                break;
            case ACTION_OPT_MUSIC_STOP:
                ContextCompat.startForegroundService(context, MusicService.getOptIntent(context, ACTION_OPT_MUSIC_STOP));
                LogUtils.i(TAG, "ACTION_OPT_MUSIC_STOP");
                break;
            // Unrecognised actions are ignored, and no service start is issued for them.
            default:
                break;
        }
    }


}
