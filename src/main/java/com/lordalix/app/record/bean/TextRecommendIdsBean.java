/*
 * Holds a list of book ids as plain strings plus a rows total; getData is null until it is filled.
 */
package com.lordalix.app.record.bean;

import java.util.List;

/**
 * Reply of GET audio.hot_books: book ids.
 */
public class TextRecommendIdsBean {
    private boolean ok;
    private int rows;
    private List<String> data;

    public boolean isOk() {
        return ok;
    }

    public int getRows() {
        return rows;
    }

    public List<String> getData() {
        return data;
    }
}
