/*
 * Parses the uncollect reply into ok, the success flag, and msg, the server's message text.
 */
package com.lordalix.app.my_collection.bean;

/**
 * Reply of DELETE album.collection/{id}.
 */
public class DeleteAlbumCollectionBean {
    private boolean ok;
    private String msg;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
