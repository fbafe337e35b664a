package com.lordalix.app.my_Audio.bean;

/**
 * Reply of PUT album.collection.
 */
public class AddCollectionBean {
    private boolean ok;
    private String msg;

    public boolean isOk() {
        return ok;
    }
}
