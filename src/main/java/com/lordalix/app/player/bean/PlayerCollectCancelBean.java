/*
 * Result of cancelling a collection: isOk reports success, and getMsg gives the message.
 */
package com.lordalix.app.player.bean;

/**
 * Reply of DELETE audio.collection/{id}.
 */
public class PlayerCollectCancelBean {
    private boolean ok;
    private String msg;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
