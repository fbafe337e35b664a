/*
 * Holds one saved search term and its row id. The id is a boxed Long, so it can be null.
 */
package com.lordalix.app.search.bean;

/**
 * One search history entry (greenDAO table SEARCH_RESULT).
 */
public class SearchResult {

    private Long id;
    private String name;

    public SearchResult(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
