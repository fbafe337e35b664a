package com.lordalix.app.my_follow.bean;

/**
 * Reply of GET audio/audios read for its count only.
 */
public class MyFollowAudioBean {
    private boolean ok;
    private int rows;

    public boolean isOk() {
        return ok;
    }

    public int getRows() {
        return rows;
    }
}
