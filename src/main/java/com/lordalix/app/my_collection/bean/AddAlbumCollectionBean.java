/*
 * Parses the collect-album reply into ok, the success flag, and msg, the server's message text.
 */
package com.lordalix.app.my_collection.bean;

/**
 * Reply of PUT album.collection.
 */
public class AddAlbumCollectionBean {
    private boolean ok;
    private String msg;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
