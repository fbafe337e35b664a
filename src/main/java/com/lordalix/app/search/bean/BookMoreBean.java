/*
 * Fixed row model for one text search hit: id, image, name, two counts and an author. All are set
 * once in the constructor, and there are no setters.
 */
package com.lordalix.app.search.bean;

/**
 * One text row of the search results.
 */
public class BookMoreBean {
    private String id;
    private String img;
    private String name;
    private int textCount;
    private int playCount;
    private String author;

    public BookMoreBean(String id, String img, String name, int textCount, int playCount, String author) {
        this.id = id;
        this.img = img;
        this.name = name;
        this.textCount = textCount;
        this.playCount = playCount;
        this.author = author;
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

    public int getTextCount() {
        return textCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public String getAuthor() {
        return author;
    }
}
