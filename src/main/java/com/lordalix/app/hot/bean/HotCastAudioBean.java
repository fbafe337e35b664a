package com.lordalix.app.hot.bean;

/**
 * Reply of GET audio/audios read for its count only.
 */
public class HotCastAudioBean {
    private boolean ok;
    private int rows;

    public boolean isOk() {
        return ok;
    }

    public int getRows() {
        return rows;
    }
}
