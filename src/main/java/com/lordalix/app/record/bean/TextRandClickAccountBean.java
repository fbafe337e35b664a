/*
 * Result of adding a click to a book; only isOk is exposed.
 */
package com.lordalix.app.record.bean;

/**
 * Reply of PUT book.add_click/{id}.
 */
public class TextRandClickAccountBean {
    private boolean ok;
    private String msg;

    public boolean isOk() {
        return ok;
    }
}
