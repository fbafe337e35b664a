/*
 * Result of a like request: isOk reports success, and getMsg gives the message.
 */
package com.lordalix.app.player.bean;

/**
 * Reply of PUT like.
 */
public class PlayerLikeBean {
    private boolean ok;
    private String msg;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
