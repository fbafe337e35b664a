package com.lordalix.app.my_Audio.bean;

/**
 * Reply of POST album (album edited).
 */
public class AlbumAmendBean {
    private boolean ok;
    private String msg;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
