/*
 * Holds a user's collection records, each with its own id and an audio id; rows is kept but has no
 * getter.
 */
package com.lordalix.app.player.bean;

import java.util.List;

/**
 * Reply of GET audio.collection/{userid}/audios: the user's collection records.
 */
public class PlayerCollectListBean {
    private boolean ok;
    private int rows;
    /**
     * This stays null until it is filled, and getData returns the held list, not a copy.
     */
    private List<DataBean> data;

    public boolean isOk() {
        return ok;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String audio_id;

        public String getId() {
            return id;
        }

        public String getAudio_id() {
            return audio_id;
        }
    }
}
