/*
 * Has the same reply shape as FunctionBean, but DataBean exposes only id. Code reading this bean
 * gets each second catalog's id but not its name.
 */
package com.lordalix.app.classify.bean;

import java.util.List;

/**
 * Reply of GET catalog/top_catalog/{tid}/second_catalog for the pacify screen.
 */
public class PacifyThreeBean {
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

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }
    }
}
