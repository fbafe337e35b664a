/*
 * Holds the catalog as a two-level tree of ids and names: top-level entries, each with its
 * children. Callers check isOk and read getData; setData lets them replace the top-level list with
 * one of their own.
 */
package com.lordalix.app.releaseRecord.bean;

import java.util.List;

/**
 * Reply of GET catalog.all.
 */
public class CatalogAllBean {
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String name;
        /**
         * This is null, not empty, when unfilled, so check getChildren for null before iterating.
         */
        private List<ChildrenBean> children;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean {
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
}
