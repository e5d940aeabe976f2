/*
 * Represents one entry of a forum list that mixes section headers with forum items, and isheader
 * tells the two apart. The two-argument constructor always makes a header and the eight-argument
 * one always makes an item. The four-argument constructor takes the flag from the caller.
 */
package com.zenlalio.sclub.model.bean;

public class ForumListData {
    // 板块名称
    public String name;
    // 板块下帖数
    public String threads;
    // 板块下回复数
    public String posts;
    // 板块id
    public String fid;
    // 板块今日帖数
    public String todayposts;
    // 板块描述
    public String description;
    // 父板块id
    public String parent;
    // 标识该项是 section 还是 item
    public boolean isheader;
    /**
     * Only the eight-argument constructor sets this, so it is null for headers.
     */
    public String icon;

    public ForumListData(String fid, String name) {
        this.fid = fid;
        this.name = name;
        this.isheader = true;
    }

    /**
     * In the only constructor where the caller chooses isheader, the counts, parent and icon all
     * stay null.
     */
    public ForumListData(String fid, String name, String description, boolean isheader) {
        this.fid = fid;
        this.name = name;
        this.description = description;
        this.isheader = isheader;
    }

    public ForumListData(String fid, String parent ,String name, String posts,String todayposts,String threads,String description,String icon) {
        this.fid = fid;
        this.parent = parent;
        this.name = name;
        this.posts = posts;
        this.threads = threads;
        this.todayposts = todayposts;
        this.description = description;
        this.icon = icon;
        this.isheader = false;
    }
}
