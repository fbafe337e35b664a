/*
 * Holds one page of background music entries with the success flag and a row count. Each entry
 * mixes parsed server fields with state flags set by the app.
 */
package com.lordalix.app.score.bean;

import java.util.List;

/**
 * Reply of GET bgm/bgms. local, playing, selected, downloading and decoding are states kept by the app.
 */
public class BgmList {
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

    /**
     * Parsed fields take the JSON keys' exact names, so catalog_id keeps its snake_case spelling.
     */
    public static class DataBean {
        private String id;
        private String catalog_id;
        private String name;
        private double length;
        /**
         * transient keeps these five flags out of Gson parsing and writing. Every freshly parsed
         * entry therefore starts with all of them false, and none of them appears in JSON that
         * Gson produces.
         */
        private transient boolean local;
        private transient boolean playing;
        private transient boolean selected;
        private transient boolean downloading;
        private transient boolean decoding;

        public String getId() {
            return id;
        }

        public String getCatalog_id() {
            return catalog_id;
        }

        public String getName() {
            return name;
        }

        public double getLength() {
            return length;
        }

        public boolean isLocal() {
            return local;
        }

        public void setLocal(boolean local) {
            this.local = local;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isDownloading() {
            return downloading;
        }

        public void setDownloading(boolean downloading) {
            this.downloading = downloading;
        }

        public boolean isDecoding() {
            return decoding;
        }

        public void setDecoding(boolean decoding) {
            this.decoding = decoding;
        }
    }
}
