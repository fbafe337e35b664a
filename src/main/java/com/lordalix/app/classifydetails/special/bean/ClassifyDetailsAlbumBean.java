/*
 * Holds one page of a catalog's albums with the reply's ok flag and row count.
 */
package com.lordalix.app.classifydetails.special.bean;

import java.util.List;

/**
 * Reply of GET album/albums: the albums of a catalog.
 */
public class ClassifyDetailsAlbumBean {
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
     * Has the same id, name, pic and description fields as BannerAlbumDetailsBean.DataBean, the
     * reply for one album. Any missing string stays null.
     */
    public static class DataBean {
        private String id;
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
