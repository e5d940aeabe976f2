/*
 * Plain mutable record of one forum's fid, name, threads, todayposts and icon, all kept as strings
 * with no parsing or validation, so unset fields are null and callers must parse threads and
 * todayposts themselves before doing arithmetic with them.
 */
package com.zenlalio.sclub.model.api;

public class VisitedForums {

    private String fid;
    private String name;
    private String threads;
    private String todayposts;
    private String icon;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThreads() {
        return threads;
    }

    public void setThreads(String threads) {
        this.threads = threads;
    }

    public String getTodayposts() {
        return todayposts;
    }

    public void setTodayposts(String todayposts) {
        this.todayposts = todayposts;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
