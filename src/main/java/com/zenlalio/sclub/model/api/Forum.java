/*
 * Flat mutable bean of twenty String fields, each with a getter that returns the stored value and
 * a setter that overwrites it. It performs no conversion or validation, and it shares no state
 * with other classes in this package.
 */
package com.zenlalio.sclub.model.api;

/**
 * Only the implicit no-argument constructor exists, so a new instance has every field null until
 * its setter is called.
 */
public class Forum {

    /**
     * Every field is a String, including those whose values a caller may want to treat as counts.
     * Such values have to be parsed by the caller, and a null or empty value makes
     * Integer.parseInt throw NumberFormatException.
     */
    private String allowspecialonly;
    private String autoclose;
    private String description;
    private String favorited;
    private String fid;
    private String fup;
    private String icon;
    private String livetid;
    private String name;
    /**
     * Kept and returned as given. Like the other fields, it is not transformed in this class.
     */
    private String password;
    private String paycredits;
    private String picstyle;
    private String posts;
    private String price;
    private String rank;
    private String rules;
    /**
     * threadcount and threads are separate fields. Setting one does not update the other, so
     * callers must choose which one to read and set both if both matter.
     */
    private String threadcount;
    private String threadmodcount;
    private String threads;
    private String todayposts;

    public String getAllowspecialonly() {
        return allowspecialonly;
    }

    public String getAutoclose() {
        return autoclose;
    }

    public String getDescription() {
        return description;
    }

    public String getFavorited() {
        return favorited;
    }

    public String getFid() {
        return fid;
    }

    public String getFup() {
        return fup;
    }

    public String getIcon() {
        return icon;
    }

    public String getLivetid() {
        return livetid;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getPaycredits() {
        return paycredits;
    }

    public String getPicstyle() {
        return picstyle;
    }

    public String getPosts() {
        return posts;
    }

    public String getPrice() {
        return price;
    }

    public String getRank() {
        return rank;
    }

    public String getRules() {
        return rules;
    }

    public String getThreadcount() {
        return threadcount;
    }

    public String getThreadmodcount() {
        return threadmodcount;
    }

    public String getThreads() {
        return threads;
    }

    public String getTodayposts() {
        return todayposts;
    }

    /**
     * Each setter is one assignment with no side effects, so setters can be called in any order
     * and repeated calls simply replace the value.
     */
    public void setAllowspecialonly(String allowspecialonly) {
        this.allowspecialonly = allowspecialonly;
    }

    public void setAutoclose(String autoclose) {
        this.autoclose = autoclose;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFavorited(String favorited) {
        this.favorited = favorited;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setFup(String fup) {
        this.fup = fup;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLivetid(String livetid) {
        this.livetid = livetid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPaycredits(String paycredits) {
        this.paycredits = paycredits;
    }

    public void setPicstyle(String picstyle) {
        this.picstyle = picstyle;
    }

    public void setPosts(String posts) {
        this.posts = posts;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public void setThreadcount(String threadcount) {
        this.threadcount = threadcount;
    }

    public void setThreadmodcount(String threadmodcount) {
        this.threadmodcount = threadmodcount;
    }

    public void setThreads(String threads) {
        this.threads = threads;
    }

    public void setTodayposts(String todayposts) {
        this.todayposts = todayposts;
    }
}
