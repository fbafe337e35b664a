/*
 * Carries a page of podcasters from the reply: ok, the row count and one DataBean per user, each
 * holding server fields plus two counters that the app fills after parsing.
 */
package com.lordalix.app.lovemore.bean;

import java.util.List;

/**
 * Reply of GET podcast/podcasts. audioCount and followState are filled in by the app.
 */
public class LoveMoreBean {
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
        private String id;
        private String name;
        private String pic;
        private String mobile;
        private int fans_count;
        /**
         * transient makes Gson skip this field when parsing and serializing, so it is 0 right
         * after fromJson and gets a value only through setAudioCount.
         */
        private transient int audioCount;
        /**
         * Also transient, so it starts at 0 and holds whatever setFollowState last stored.
         */
        private transient int followState;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public int getFans_count() {
            return fans_count;
        }

        /**
         * Overwrites the parsed count in place; nothing is sent to the server by this setter.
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
