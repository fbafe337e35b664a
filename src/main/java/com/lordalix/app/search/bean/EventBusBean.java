/*
 * Holds one mutable result string, read and written through plain accessors.
 */
package com.lordalix.app.search.bean;

public class EventBusBean {
    String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
