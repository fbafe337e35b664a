// Stand-in for HXAudioPlayer (com.huhx0015.hxaudio), written for this project: not the real library.
package com.huhx0015.hxaudio.builder;

import android.content.Context;

import com.huhx0015.hxaudio.audio.HXMusic;

public class HXMusicBuilder {
    private String musicString;

    /** A file path or URL. */
    public HXMusicBuilder load(String musicString) {
        this.musicString = musicString;
        return this;
    }

    public void play(Context context) {
        HXMusic.instance().play(context, musicString);
    }
}
