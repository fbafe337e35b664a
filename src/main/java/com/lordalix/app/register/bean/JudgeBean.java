package com.lordalix.app.register.bean;

/**
 * Reply of POST vcode.verify_code/{vcode}: data is the verified code.
 */
public class JudgeBean {
    private boolean ok;
    private String msg;
    private String data;

    public boolean isOk() {
        return ok;
    }

    public String getData() {
        return data;
    }
}
