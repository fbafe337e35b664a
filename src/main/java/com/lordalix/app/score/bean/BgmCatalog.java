/*
 * Holds the background music catalogs from that reply, each with an id and a name, along with the
 * success flag and a row count.
 */
package com.lordalix.app.score.bean;

import java.util.List;

/**
 * Reply of GET bgm.catalog.
 */
public class BgmCatalog {
    private boolean ok;
    private int rows;
    private List<DataBean> data;

    public boolean isOk() {
        return ok;
    }

    public int getRows() {
        return rows;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One catalog, parsed from the JSON keys id and name.
     */
    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
