package com.lordalix.app.my_Audio.bean;

import java.util.List;

/**
 * Reply of GET audio/audios.audit: audios under review; each item has the fields of MyAudioBean.
 */
public class UserAudioBean {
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

    public static class DataBean extends MyAudioBean {
    }
}
