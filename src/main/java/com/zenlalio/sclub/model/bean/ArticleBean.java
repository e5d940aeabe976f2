/*
 * Holds one post of a thread as public fields plus an int type. getItemType returns that type so a
 * multi-item adapter can choose a row layout, and Serializable lets instances go through Java
 * serialization.
 */
package com.zenlalio.sclub.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ArticleBean implements MultiItemEntity, Serializable {

    public int type;
    public String pid;
    public String tid;
    public String author;
    public String authorid;
    public String avatar;
    public String dateline;
    public String message;
    public String position;

    public ArticleBean(int type, String pid, String tid, String author, String authorid,
                       String avatar, String dateline, String message, String position) {
        this.type = type;
        this.pid = pid;
        this.tid = tid;
        this.author = author;
        this.authorid = authorid;
        this.avatar = avatar;
        this.dateline = dateline;
        this.message = message;
        this.position = position;
    }

    /**
     * Returns the type given to the constructor unchanged; nothing here checks it against a known
     * set of layouts.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
