package com.lordalix.app.player.bean;

/**
 * Reply of GET audio.collection.if/{userid}/{audioid}: ok with msg "ok" means collected.
 */
public class PlayerCollectRelationBean {
    private boolean ok;
    private String msg;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
