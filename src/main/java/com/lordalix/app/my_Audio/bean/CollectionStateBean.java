package com.lordalix.app.my_Audio.bean;

/**
 * Reply of GET album.collection.if/{userid}/{albumid}: ok means collected, data.id is the collection record.
 */
public class CollectionStateBean {
    private boolean ok;
    private String msg;
    private DataBean data;

    public boolean isOk() {
        return ok;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
