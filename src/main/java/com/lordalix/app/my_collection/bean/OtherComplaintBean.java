/*
 * Parses the report reply into ok, the success flag, and msg, the server's message text.
 */
package com.lordalix.app.my_collection.bean;

/**
 * Reply of PUT report.
 */
public class OtherComplaintBean {
    private boolean ok;
    private String msg;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
