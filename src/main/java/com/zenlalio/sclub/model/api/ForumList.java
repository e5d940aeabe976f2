/*
 * Smaller flat bean of nine String fields. Several share names with fields in Forum (fid, name,
 * icon, posts, threads), but no code here converts between the two classes, and each instance
 * holds only what its own setters were given.
 */
package com.zenlalio.sclub.model.api;

/**
 * No constructor is declared, so every field starts null and getters return null until the
 * matching setter runs.
 */
public class ForumList {

    private String description;
    private String fid;
    private String folder;
    private String icon;
    private String name;
    private String posts;
    private String redirect;
    private String threads;
    private String todayposts;

    public String getDescription() {
        return description;
    }

    public String getFid() {
        return fid;
    }

    public String getFolder() {
        return folder;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPosts() {
        return posts;
    }

    public String getRedirect() {
        return redirect;
    }

    public String getThreads() {
        return threads;
    }

    public String getTodayposts() {
        return todayposts;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosts(String posts) {
        this.posts = posts;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public void setThreads(String threads) {
        this.threads = threads;
    }

    public void setTodayposts(String todayposts) {
        this.todayposts = todayposts;
    }
}
