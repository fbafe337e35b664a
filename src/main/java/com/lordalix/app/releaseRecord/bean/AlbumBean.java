/*
 * Holds a user's albums, each with an id, name, picture and description, plus the rows total.
 * setData lets callers replace the whole list, while setDescription and setAudioNum let them
 * change single albums.
 */
package com.lordalix.app.releaseRecord.bean;

import java.util.List;

/**
 * Reply of GET album/albums/user/{userid}. audioNum is filled in by the app.
 */
public class AlbumBean {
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
        private String pic;
        private String description;
        /**
         * transient keeps audioNum out of Java serialization, and it starts at 0 until setAudioNum
         * is called. A zero can therefore mean the album has not been counted yet, not that it is
         * empty.
         */
        private transient int audioNum;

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

        public void setDescription(String description) {
            this.description = description;
        }

        public int getAudioNum() {
            return audioNum;
        }

        public void setAudioNum(int audioNum) {
            this.audioNum = audioNum;
        }
    }
}
