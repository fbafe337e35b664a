/*
 * Holds the album's own record, as opposed to BannerAlbumBean's list of its items. isOk and
 * getData only read what the parser set.
 */
package com.lordalix.app.bannerskip.album.bean;

/**
 * Reply of GET album/{id}: the album header of the banner's album page.
 */
public class BannerAlbumDetailsBean {
    private boolean ok;
    private DataBean data;

    public boolean isOk() {
        return ok;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Has the same four fields as ClassifyDetailsAlbumBean.DataBean. getData returns null if the
     * reply had no data.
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
