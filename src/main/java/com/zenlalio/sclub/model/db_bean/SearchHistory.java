/*
 * Plain bean for one search-history record: an id, the keywords searched and the time as a string.
 * It has a no-argument constructor, one that sets all three fields, and a getter and setter for
 * each.
 */
package com.zenlalio.sclub.model.db_bean;

public class SearchHistory {
    private Long id;
    private String keywords;
    /**
     * The time is kept as a String, so any format or ordering comes from whoever sets it.
     */
    private String search_time;

    public SearchHistory() {
    }

    public SearchHistory(Long id, String keywords, String search_time) {
        this.id = id;
        this.keywords = keywords;
        this.search_time = search_time;
    }

    public Long getId() {
        return id;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getSearch_time() {
        return search_time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setSearch_time(String search_time) {
        this.search_time = search_time;
    }
}
