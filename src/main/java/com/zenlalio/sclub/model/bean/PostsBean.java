/*
 * Holds a post summary for a multi-item list: poster, time, board, title, view and reply counts,
 * and pictures. itemType is the layout key, and the adapter reads it through getItemType. Every
 * field except itemType has a getter and a setter; itemType has no setter, so it is fixed at
 * construction. Pictures are nested PictureBean objects, and each one wraps a single url string.
 */
package com.zenlalio.sclub.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PostsBean implements MultiItemEntity {
    /**
     * These values name the layouts meant for itemType, text only and text with images. The
     * constructor accepts any int and never checks it against them.
     */
    public static final int ONLY_TEXT = 1;
    public static final int TEXT_AND_IMG = 2;

    private int itemType;
    private String headIcon;
    private String userName;
    private String postTime;
    private String board;
    private String title;
    private int viewingTimes;
    private int replies;
    /**
     * The constructor stores the caller's list reference as it is, so later changes to that list
     * show up here. It can also be null.
     */
    private List<PictureBean> picture;

    public PostsBean(int itemType, String headIcon, String userName, String postTime, String board, String title, int viewingTimes, int replies, List<PictureBean> picture) {
        this.itemType = itemType;
        this.headIcon = headIcon;
        this.userName = userName;
        this.postTime = postTime;
        this.board = board;
        this.title = title;
        this.viewingTimes = viewingTimes;
        this.replies = replies;
        this.picture = picture;
    }

    public String getBoard() {
        return board;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public List<PictureBean> getPicture() {
        return picture;
    }

    public String getPostTime() {
        return postTime;
    }

    public int getReplies() {
        return replies;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public int getViewingTimes() {
        return viewingTimes;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setPicture(List<PictureBean> picture) {
        this.picture = picture;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setViewingTimes(int viewingTimes) {
        this.viewingTimes = viewingTimes;
    }

    /**
     * Prints the picture list through the list's own toString. PictureBean does not override
     * toString, so each picture appears in the default class-name-and-hash form.
     */
    @Override
    public String toString() {
        return "PostsBean{" +
                "itemType=" + itemType +
                ", headIcon='" + headIcon + '\'' +
                ", userName='" + userName + '\'' +
                ", postTime='" + postTime + '\'' +
                ", board='" + board + '\'' +
                ", title='" + title + '\'' +
                ", viewingTimes=" + viewingTimes +
                ", replies=" + replies +
                ", picture=" + picture +
                '}';
    }

    /**
     * It is static, so a picture can be built without a PostsBean. It wraps one mutable url.
     */
    public static class PictureBean {
        private String url;

        public PictureBean(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
