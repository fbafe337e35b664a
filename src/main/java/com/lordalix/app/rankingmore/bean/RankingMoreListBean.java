/*
 * Holds one ranking row, set once through the constructor and read back through getters, with no
 * setters. It has the same fields as PodcastAudioMoreBean except the media url, so a row of this
 * type carries nothing that can be played directly.
 */
package com.lordalix.app.rankingmore.bean;

/**
 * One row of the ranking list.
 */
public class RankingMoreListBean {
    private String id;
    private String img;
    private int type;
    private String name;
    private int time;
    private int count;

    public RankingMoreListBean(String id, String img, int type, String name, int time, int count) {
        this.id = id;
        this.img = img;
        this.type = type;
        this.name = name;
        this.time = time;
        this.count = count;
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
}
