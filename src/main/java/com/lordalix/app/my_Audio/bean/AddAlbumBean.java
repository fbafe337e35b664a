package com.lordalix.app.my_Audio.bean;

/**
 * Reply of PUT album: the new album, whose DataBean is posted to the release screens.
 */
public class AddAlbumBean {
    private boolean ok;
    private String msg;
    private DataBean data;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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
