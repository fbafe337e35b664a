package com.lordalix.app.register.bean;

/**
 * Reply of PUT user (new account).
 */
public class RegisterBean {
    private boolean ok;
    private String msg;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
