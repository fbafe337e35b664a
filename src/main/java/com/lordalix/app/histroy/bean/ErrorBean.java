package com.lordalix.app.histroy.bean;

/**
 * Error reply: code 25 means the resource no longer exists.
 */
public class ErrorBean {
    private boolean ok;
    private String msg;
    private int code;

    public boolean isOk() {
        return ok;
    }

    public int getCode() {
        return code;
    }
}
