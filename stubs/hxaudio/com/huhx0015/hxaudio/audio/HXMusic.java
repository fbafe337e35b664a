// Stand-in for HXAudioPlayer (com.huhx0015.hxaudio), written for this project: not the real library.
package com.huhx0015.hxaudio.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.huhx0015.hxaudio.builder.HXMusicBuilder;

/** One MediaPlayer for the whole app: playing a track stops the one before. */
public class HXMusic {
    private static final HXMusic INSTANCE = new HXMusic();
    private MediaPlayer player;

    public static HXMusic instance() {
        return INSTANCE;
    }

    public static HXMusicBuilder music() {
        return new HXMusicBuilder();
    }

    public synchronized void play(Context context, String musicString) {
        release();
        if (musicString == null) return;
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setDataSource(musicString);
            mp.setOnPreparedListener(p -> p.start());
            mp.setOnCompletionListener(p -> release());
            mp.setOnErrorListener((p, what, extra) -> {
                release();
                return true;
            });
            mp.prepareAsync();
        } catch (Exception e) {
            Log.w("HXMusic", "cannot play " + musicString, e);
            release();
        }
    }

    private synchronized void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public static boolean isPlaying() {
        MediaPlayer mp = INSTANCE.player;
        return mp != null && mp.isPlaying();
    }

    public static void stop() {
        INSTANCE.release();
    }
}
