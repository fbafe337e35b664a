/*
 * Parses the delete reply into ok, the success flag, and msg, the server's message text.
 */
package com.lordalix.app.my_Audio.bean;

/**
 * Reply of DELETE album/{id}.
 */
public class DeleteAlbumBean {
    private boolean ok;
    private String msg;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
