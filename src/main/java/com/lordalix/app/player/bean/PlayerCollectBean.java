/*
 * Result of a collect request: isOk reports success, and getMsg gives the message.
 */
package com.lordalix.app.player.bean;

/**
 * Reply of PUT audio.collection.
 */
public class PlayerCollectBean {
    private boolean ok;
    private String msg;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
