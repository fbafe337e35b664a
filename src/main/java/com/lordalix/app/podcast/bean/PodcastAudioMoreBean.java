/*
 * Holds one audio row for a podcaster's page; every field is set once in the constructor and only
 * read back, since there are no setters.
 */
package com.lordalix.app.podcast.bean;

/**
 * One audio row of a podcaster's page.
 */
public class PodcastAudioMoreBean {
    private String id;
    private String img;
    /**
     * PodcastAlbumAdapter maps type values 1 to 4 to labels and passes type on as the release
     * type; it passes count on as the play sum.
     */
    private int type;
    private String name;
    private int time;
    private int count;
    private String mp4Url;

    public PodcastAudioMoreBean(String id, String img, int type, String name, int time, int count, String mp4Url) {
        this.id = id;
        this.img = img;
        this.type = type;
        this.name = name;
        this.time = time;
        this.count = count;
        this.mp4Url = mp4Url;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getTime() {
        return time;
    }

    public int getCount() {
        return count;
    }

    public String getMp4Url() {
        return mp4Url;
    }
}
