/*
 * Fixed row model for one audio search hit. Every value is set once in the constructor and there
 * are no setters, so changing a row means building a new one.
 */
package com.lordalix.app.search.bean;

/**
 * One audio row of the search results.
 */
public class AudioMoreBean {
    private String id;
    private String img;
    private String name;
    private int type;
    private int time;
    private int count;

    public AudioMoreBean(String id, String img, String name, int type, int time, int count) {
        this.id = id;
        this.img = img;
        this.name = name;
        this.type = type;
        this.time = time;
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getTime() {
        return time;
    }

    public int getCount() {
        return count;
    }
}
