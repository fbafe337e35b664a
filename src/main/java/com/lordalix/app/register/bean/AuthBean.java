/*
 * Result of requesting a verification code: isOk reports success, and getMsg gives the message.
 */
package com.lordalix.app.register.bean;

/**
 * Reply of PUT vcode.gen_code.
 */
public class AuthBean {
    private boolean ok;
    private String msg;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
