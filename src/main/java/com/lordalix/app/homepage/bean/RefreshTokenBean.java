package com.lordalix.app.homepage.bean;

/**
 * Reply of POST uaa.refresh_token: data is the new token.
 */
public class RefreshTokenBean {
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
