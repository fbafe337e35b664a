package com.lordalix.app.player.bean;

/**
 * Reply of GET like.exist/{type}/{resourceid}/{userid}: ok with msg "ok" means liked.
 */
public class PlayerLikeRelationBean {
    private boolean ok;
    private String msg;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
