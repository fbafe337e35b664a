/*
 * Holds one page of a user's fans. Of the fields that come from the reply, only fans_count can be
 * changed afterwards, through its setter.
 */
package com.lordalix.app.fans.bean;

import java.util.List;

/**
 * Reply of GET user/{userid}/fans. audioCount and followState are filled in by the app.
 */
public class FansBean {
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

    public static class DataBean {
        private String fans_user_id;
        private String name;
        private String pic;
        private String mobile;
        private int fans_count;
        /**
         * transient excludes audioCount and followState from serialization. A parsed DataBean
         * therefore holds 0 in both, the int default, until their setters run.
         */
        private transient int audioCount;
        private transient int followState;

        public String getFans_user_id() {
            return fans_user_id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getMobile() {
            return mobile;
        }

        public int getFans_count() {
            return fans_count;
        }

        /**
         * fans_count can be overwritten after parsing, so the count shown may differ from what the
         * reply sent.
         */
        public void setFans_count(int fans_count) {
            this.fans_count = fans_count;
        }

        public int getAudioCount() {
            return audioCount;
        }

        public void setAudioCount(int audioCount) {
            this.audioCount = audioCount;
        }

        public int getFollowState() {
            return followState;
        }

        public void setFollowState(int followState) {
            this.followState = followState;
        }
    }
}
