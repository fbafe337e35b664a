/*
 * Keeps only the user's id, name and picture from the profile reply; Gson ignores any other keys
 * in it.
 */
package com.lordalix.app.my_collection.bean;

/**
 * Reply of GET user/{id}: the album owner.
 */
public class OtherMessageBean {
    private boolean ok;
    /**
     * Null when the reply has no data object.
     */
    private DataBean data;

    public boolean isOk() {
        return ok;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String pic;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }
    }
}
