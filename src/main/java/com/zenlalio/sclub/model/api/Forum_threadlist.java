package com.zenlalio.sclub.model.api;

import java.util.List;

/**
 * Describes one thread entry as twenty-five String fields plus a list of Imglist attachments. It
 * is a standalone mutable bean: setters assign, getters return, and nothing is derived from other
 * fields.
 */
public class Forum_threadlist {

    private String attachment;
    private String author;
    private String authorid;
    private String avatar;
    /**
     * dateline and dbdateline are independent strings. Setting one leaves the other unchanged, so
     * code that needs both must fill both.
     */
    private String dateline;
    private String dbdateline;
    /**
     * Separate from lastpost in the same way dbdateline is separate from dateline; the two are
     * never synchronized here.
     */
    private String dblastpost;
    private String digest;
    private String displayorder;
    private String fid;
    private String lastpost;
    private String lastposter;
    /**
     * Stored as plain text with no length limit or processing; the setter keeps exactly what it
     * receives.
     */
    private String message;
    private String price;
    private String readperm;
    private String recommend;
    private String recommend_add;
    private String replies;
    private String replycredit;
    private String rushreply;
    private String special;
    private String subject;
    private String tid;
    private String typeid;
    private String views;

    /**
     * Null until setImglist is called. An entry with no images can therefore return either null or
     * an empty list, depending on what was set, so callers should handle both.
     */
    private List<Imglist> imglist;

    public String getAttachment() {
        return attachment;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorid() {
        return authorid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDateline() {
        return dateline;
    }

    public String getDbdateline() {
        return dbdateline;
    }

    public String getDblastpost() {
        return dblastpost;
    }

    public String getDigest() {
        return digest;
    }

    public String getDisplayorder() {
        return displayorder;
    }

    public String getFid() {
        return fid;
    }

    /**
     * Returns the list instance held by this object. Edits through it, such as removing an
     * Imglist, change this entry directly.
     */
    public List<Imglist> getImglist() {
        return imglist;
    }

    public String getLastpost() {
        return lastpost;
    }

    public String getLastposter() {
        return lastposter;
    }

    public String getMessage() {
        return message;
    }

    public String getPrice() {
        return price;
    }

    public String getReadperm() {
        return readperm;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getRecommend_add() {
        return recommend_add;
    }

    public String getReplies() {
        return replies;
    }

    public String getReplycredit() {
        return replycredit;
    }

    public String getRushreply() {
        return rushreply;
    }

    public String getSpecial() {
        return special;
    }

    public String getSubject() {
        return subject;
    }

    public String getTid() {
        return tid;
    }

    public String getTypeid() {
        return typeid;
    }

    public String getViews() {
        return views;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setDbdateline(String dbdateline) {
        this.dbdateline = dbdateline;
    }

    public void setDblastpost(String dblastpost) {
        this.dblastpost = dblastpost;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setDisplayorder(String displayorder) {
        this.displayorder = displayorder;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    /**
     * Keeps the caller's reference rather than a copy, so two entries given the same list share
     * it.
     */
    public void setImglist(List<Imglist> imglist) {
        this.imglist = imglist;
    }

    public void setLastpost(String lastpost) {
        this.lastpost = lastpost;
    }

    public void setLastposter(String lastposter) {
        this.lastposter = lastposter;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReadperm(String readperm) {
        this.readperm = readperm;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setRecommend_add(String recommend_add) {
        this.recommend_add = recommend_add;
    }

    public void setReplies(String replies) {
        this.replies = replies;
    }

    public void setReplycredit(String replycredit) {
        this.replycredit = replycredit;
    }

    public void setRushreply(String rushreply) {
        this.rushreply = rushreply;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public void setViews(String views) {
        this.views = views;
    }

}
