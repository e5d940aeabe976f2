/*
 * Flat mutable bean of eighteen String fields describing one entry inside Forum_threadlist's
 * imglist. Each getter returns what its setter last stored, and every field starts null.
 */
package com.zenlalio.sclub.model.api;

/**
 * Holds no reference to the Forum_threadlist that contains it. The shared tid and pid strings are
 * the only link, and nothing here checks them.
 */
public class Imglist {

    private String aid;
    private String attachment;
    private String dateline;
    private String description;
    private String filename;
    private String filesize;
    private String isimage;
    private String picid;
    private String pid;
    private String price;
    private String readperm;
    private String remote;
    /**
     * src, thumb and url are three independent strings. Setting one does not fill or change the
     * others.
     */
    private String src;
    private String thumb;
    private String tid;
    private String uid;
    private String url;
    /**
     * width is text; a caller sizing something from it must parse it first. For example,
     * Integer.parseInt("640") gives 640, while null or "" throws NumberFormatException.
     */
    private String width;

    public String getAid() {
        return aid;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getDateline() {
        return dateline;
    }

    public String getDescription() {
        return description;
    }

    public String getFilename() {
        return filename;
    }

    public String getFilesize() {
        return filesize;
    }

    public String getIsimage() {
        return isimage;
    }

    public String getPicid() {
        return picid;
    }

    public String getPid() {
        return pid;
    }

    public String getPrice() {
        return price;
    }

    public String getReadperm() {
        return readperm;
    }

    public String getRemote() {
        return remote;
    }

    public String getSrc() {
        return src;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTid() {
        return tid;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public String getWidth() {
        return width;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public void setIsimage(String isimage) {
        this.isimage = isimage;
    }

    public void setPicid(String picid) {
        this.picid = picid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReadperm(String readperm) {
        this.readperm = readperm;
    }

    public void setRemote(String remote) {
        this.remote = remote;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
