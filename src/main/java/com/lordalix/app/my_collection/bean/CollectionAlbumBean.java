/*
 * Parses the list of albums a user has collected into ok, the row count and one DataBean per
 * collection entry.
 */
package com.lordalix.app.my_collection.bean;

import java.util.List;

/**
 * Reply of GET album.collection/{userid}/albums.
 */
public class CollectionAlbumBean {
    private boolean ok;
    private int rows;
    /**
     * Null when the reply has no data array; rows is parsed separately from it.
     */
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
        /**
         * The album is identified by album_id; id is a separate value that this class does not
         * expose.
         */
        private String id;
        private String album_id;
        private String user_id;
        private String name;
        private String pic;
        private String description;

        public String getAlbum_id() {
            return album_id;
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
