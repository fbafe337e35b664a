package com.lordalix.app.releaseRecord.bean;

/**
 * Reply of GET audio/audios read for its count only.
 */
public class AudioBean {
    private boolean ok;
    private int rows;

    public boolean isOk() {
        return ok;
    }

    public int getRows() {
        return rows;
    }
}
