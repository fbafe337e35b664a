package com.lordalix.app.player.bean;

/**
 * Reply of GET like.count/{type}/{resourceid}: data is the count.
 */
public class PlayerLikeSizeBean {
    private boolean ok;
    private String msg;
    private int data;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }
}
