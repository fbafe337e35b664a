/*
 * Parses a user's album list reply into ok, the row count and one DataBean per album with id,
 * name, picture and description.
 */
package com.lordalix.app.my_Audio.bean;

import java.util.List;

/**
 * Reply of GET album/albums/user/{userid}.
 */
public class AudioAlbumBean {
    private boolean ok;
    private int rows;
    /**
     * Null when the reply has no data array; rows is read independently and may not match the list
     * size.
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
        private String id;
        private String user_id;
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
