/*
 * Holds a two-level catalog tree. Each top-level entry has a name, picture, source type and list
 * of children, and each child has an id, name, picture and description. Callers check isOk, then
 * walk getData and each getChildren; both are null when unfilled and hand back the held lists
 * themselves. The top-level id and the rows count have no getters.
 */
package com.lordalix.app.record.bean;

import java.util.List;

/**
 * Reply of GET catalog.all.
 */
public class ClassifyItemBean {
    private boolean ok;
    private int rows;
    private List<DataBean> data;

    public boolean isOk() {
        return ok;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String pic;
        private int source_type;
        private List<ChildrenBean> children;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public int getSource_type() {
            return source_type;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean {
            private String id;
            private String name;
            private String pic;
            private String description;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
