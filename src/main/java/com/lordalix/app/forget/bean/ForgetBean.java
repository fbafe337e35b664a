package com.lordalix.app.forget.bean;

/**
 * Reply of POST user (new password).
 */
public class ForgetBean {
    private boolean ok;
    private String msg;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
