package com.lordalix.app.login.bean;

/**
 * Reply of POST uaa.get_token / uaa.get_token_by_wechat: msg "Ok" and the token in data.
 */
public class LoginBean {
    private boolean ok;
    private String msg;
    private String data;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
