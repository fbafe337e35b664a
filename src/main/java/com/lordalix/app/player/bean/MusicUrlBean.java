package com.lordalix.app.player.bean;

/**
 * Reply of GET storage/qiniu/audio/{key}: data is the playable url.
 */
public class MusicUrlBean {
    private boolean ok;
    private String msg;
    private String data;

    public boolean isOk() {
        return ok;
    }

    public String getData() {
        return data;
    }
}
