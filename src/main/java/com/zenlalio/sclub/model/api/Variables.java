/*
 * Holds session, member and forum values as plain mutable fields, each with one getter and one
 * setter that add no checks or defaults, so any field never set reads as null. SclubApi and
 * SclubRetrofitApi use it as the ApiResult payload for registration, replies, favourites,
 * recommendations and new threads. Which fields a given response fills is left to whatever
 * populates the object.
 */
package com.zenlalio.sclub.model.api;

import java.util.List;

public class Variables {

    private String cookiepre;
    private String auth;
    private String saltkey;
    private String member_uid;
    private String member_username;
    private String member_avatar;
    private String groupid;
    private String readaccess;
    private String formhash;
    /**
     * Typed as Object rather than String, so the setter accepts a value of any type and callers
     * must check its runtime type before using it.
     */
    private Object ismoderator;
    private String seccode;
    private String sechash;
    private Forum forum;
    /**
     * The setter stores the given list reference without copying, and the getter hands back that
     * same reference, so changes made through either one show up in this object.
     */
    private List<Forum_threadlist> forum_threadlist;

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

    public String getMember_avatar() {
        return member_avatar;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getReadaccess() {
        return readaccess;
    }

    public String getFormhash() {
        return formhash;
    }

    /**
     * Returns exactly what was stored, which may be null or of any class, so casting it without a
     * check can throw ClassCastException.
     */
    public Object getIsmoderator() {
        return ismoderator;
    }

    public String getSeccode() {
        return seccode;
    }

    public String getSechash() {
        return sechash;
    }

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

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setReadaccess(String readaccess) {
        this.readaccess = readaccess;
    }

    public void setFormhash(String formhash) {
        this.formhash = formhash;
    }

    public void setIsmoderator(Object ismoderator) {
        this.ismoderator = ismoderator;
    }

    public void setSeccode(String seccode) {
        this.seccode = seccode;
    }

    public void setSechash(String sechash) {
        this.sechash = sechash;
    }

    public Forum getForum() {
        return forum;
    }

    public void setForum(Forum forum) {
        this.forum = forum;
    }

    public List<Forum_threadlist> getForum_threadlist() {
        return forum_threadlist;
    }

    public void setForum_threadlist(List<Forum_threadlist> forum_threadlist) {
        this.forum_threadlist = forum_threadlist;
    }


}
