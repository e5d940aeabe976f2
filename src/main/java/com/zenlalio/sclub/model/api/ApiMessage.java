/*
 * Holds one page of messages plus the session fields that accompany each response; every field is
 * private and reached only through a setter that assigns it and a getter that returns it, with no
 * validation or conversion. Fields never set stay null.
 */
package com.zenlalio.sclub.model.api;

import java.util.List;

public class ApiMessage {

    private String cookiepre;
    private String auth;
    private String saltkey;
    private String member_uid;
    private String member_username;
    private String readaccess;
    private String member_avatar;
    private String groupid;
    private String formhash;
    /**
     * page, count and perpage are strings, so paging arithmetic needs parsing first; for example
     * count "45" with perpage "20" parses to 45 and 20, giving three pages by ceiling division.
     */
    private String page;
    private String count;
    private String perpage;
    /**
     * Stays null until setList is called, so reading it without a null check can fail when no list
     * was supplied.
     */
    private List<ListBean> list;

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

    /**
     * Only sets this object's copy; nothing here writes it to the session preferences.
     */
    public void setFormhash(String formhash) {
        this.formhash = formhash;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setPerpage(String perpage) {
        this.perpage = perpage;
    }

    /**
     * Stores the reference passed in, so later changes to that list show through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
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

    public String getPage() {
        return page;
    }

    public String getCount() {
        return count;
    }

    public String getPerpage() {
        return perpage;
    }

    /**
     * Returns the stored list itself, not a copy; changes made through it alter this object.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * One message entry; its fields, including dateline, are kept as raw strings.
     */
    public static class ListBean {

        private String id;
        private String author;
        private String authorid;
        private String dateline;
        private String message;

        public void setId(String id) {
            this.id = id;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setAuthorid(String authorid) {
            this.authorid = authorid;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getId() {
            return id;
        }

        public String getAuthor() {
            return author;
        }

        public String getAuthorid() {
            return authorid;
        }

        public String getDateline() {
            return dateline;
        }

        public String getMessage() {
            return message;
        }
    }
}
