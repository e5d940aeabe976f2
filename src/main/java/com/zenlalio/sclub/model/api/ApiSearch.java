/*
 * Holds search results together with the session fields sent alongside them. Each field is private
 * and reached through a setter that assigns it and a getter that returns it unchanged; ThreadBean
 * describes one matching thread. Unlike the other list payloads here, it carries no page or count
 * fields, so paging state must be kept by the caller.
 */
package com.zenlalio.sclub.model.api;

import java.util.List;

public class ApiSearch {

    private String cookiepre;
    private String auth;
    private String saltkey;
    private String member_uid;
    private String member_username;
    private String readaccess;
    private String member_avatar;
    private String groupid;
    /**
     * A formhash set here stays local to this object; storing it in session preferences is a
     * separate step.
     */
    private String formhash;
    /**
     * Holds a List of ThreadBean results; it stays null when no results were supplied.
     */
    private List<ThreadBean> thread;

    public void setCookiepre(String cookiepre) {
        this.cookiepre = cookiepre;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setSaltkey(String saltkey) {
        this.saltkey = saltkey;
    }

    public void setMember_uid(String member_uid) {
        this.member_uid = member_uid;
    }

    public void setMember_username(String member_username) {
        this.member_username = member_username;
    }

    public void setReadaccess(String readaccess) {
        this.readaccess = readaccess;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setFormhash(String formhash) {
        this.formhash = formhash;
    }

    /**
     * Keeps the passed list reference, so later edits to it show through getThread.
     */
    public void setThread(List<ThreadBean> thread) {
        this.thread = thread;
    }

    public String getCookiepre() {
        return cookiepre;
    }

    public String getAuth() {
        return auth;
    }

    public String getSaltkey() {
        return saltkey;
    }

    public String getMember_uid() {
        return member_uid;
    }

    public String getMember_username() {
        return member_username;
    }

    public String getReadaccess() {
        return readaccess;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getFormhash() {
        return formhash;
    }

    /**
     * Returns the stored list itself, not a copy, and may return null.
     */
    public List<ThreadBean> getThread() {
        return thread;
    }

    /**
     * One matching thread; every field, numeric or not, is held as a string.
     */
    public static class ThreadBean {

        private String tid;
        private String fid;
        private String author;
        private String authorid;
        private String subject;
        /**
         * recommend_add, heats, replies and views are numbers stored as strings; views "1024" must
         * be parsed before sorting, since as strings "999" sorts after "1024".
         */
        private String recommend_add;
        private String heats;
        private String replies;
        private String views;
        /**
         * dateline is kept exactly as received; no time parsing or formatting happens in this
         * class.
         */
        private String dateline;
        private String special;

        /**
         * Setters assign without validation, so an empty or null tid is stored as given.
         */
        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setAuthorid(String authorid) {
            this.authorid = authorid;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setRecommend_add(String recommend_add) {
            this.recommend_add = recommend_add;
        }

        public void setHeats(String heats) {
            this.heats = heats;
        }

        public void setReplies(String replies) {
            this.replies = replies;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public void setSpecial(String special) {
            this.special = special;
        }

        public String getTid() {
            return tid;
        }

        public String getFid() {
            return fid;
        }

        public String getAuthor() {
            return author;
        }

        public String getAuthorid() {
            return authorid;
        }

        public String getSubject() {
            return subject;
        }

        public String getRecommend_add() {
            return recommend_add;
        }

        public String getHeats() {
            return heats;
        }

        public String getReplies() {
            return replies;
        }

        public String getViews() {
            return views;
        }

        public String getDateline() {
            return dateline;
        }

        public String getSpecial() {
            return special;
        }
    }
}
