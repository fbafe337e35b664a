/*
 * Holds the ok flag and message Gson reads from the follow reply.
 */
package com.lordalix.app.my_follow.bean;

/**
 * Reply of PUT user.follow.
 */
public class MyFollowSuccessBean {
    private boolean ok;
    private String msg;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
