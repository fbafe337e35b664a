package com.lordalix.app.updatepersoninformation.model;

/**
 * Reply of POST user (profile edited).
 */
public class UpdatePersonSuccessModel {
    private boolean ok;
    private String msg;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
