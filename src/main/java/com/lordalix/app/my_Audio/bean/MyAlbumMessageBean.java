/*
 * Parses a single album's details into ok and a DataBean with the album id, owner id, name,
 * picture and description.
 */
package com.lordalix.app.my_Audio.bean;

/**
 * Reply of GET album/{id}.
 */
public class MyAlbumMessageBean {
    private boolean ok;
    /**
     * Null when the reply has no data object, so check it before reading any field.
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
        private String user_id;
        private String name;
        private String pic;
        private String pic_3rd;
        private String description;

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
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
