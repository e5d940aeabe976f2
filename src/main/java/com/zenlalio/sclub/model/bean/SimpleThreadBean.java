/*
 * A thread entry whose constructor decides the layout type. The four-argument form sets type 0 and
 * leaves message and position null. The six-argument form sets type 1 and fills both. getItemType
 * returns that type so a multi-item adapter can choose a row layout.
 */
package com.zenlalio.sclub.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SimpleThreadBean implements MultiItemEntity {

    public int type;
    public String id;
    public String title;
    public String time;
    public String author;
    public String message;
    public String position;

    public SimpleThreadBean(String id,String title,String time,String author) {
        type = 0;
        this.id = id;
        this.title = title;
        this.time = time;
        this.author = author;
    }

    public SimpleThreadBean(String id, String title,String time,String author,String message,String position) {
        type = 1;
        this.id = id;
        this.title = title;
        this.time = time;
        this.author = author;
        this.message = message;
        this.position = position;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
