/*
 * Holds the success flag and message of that conversion reply; there are no setters, so only JSON
 * parsing fills them.
 */
package com.lordalix.app.releaseRecord.bean;

/**
 * Reply of POST storage/qiniu/audio.avthumb/{type}/{key}/{aid}.
 */
public class Post2AACBean {
    private boolean ok;
    private String msg;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
