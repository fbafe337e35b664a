package com.lordalix.app.login.bean;

/**
 * Reply of GET user.exist/{identity}: ok means the identity is registered.
 */
public class UserExitsBean {
    private boolean ok;
    private String msg;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
