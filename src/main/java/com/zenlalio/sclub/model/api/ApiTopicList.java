/*
 * Topic list payload for one forum page: session fields, forum and group blocks, page and tpp as
 * strings, the allowperm block and the thread entries in forum_threadlist.
 */
package com.zenlalio.sclub.model.api;

import java.util.List;

public class ApiTopicList {

    public String cookiepre;
    public String auth;
    public String saltkey;
    public String member_uid;
    public String member_username;
    public String readaccess;
    public String member_avatar;
    public String groupid;
    public String formhash;
    public String reward_unit;
    public String ismoderator;

    public Forum forum;

    public Group group;

    public String page;
    public String tpp;

    public Allowperm allowperm;

    public List<Forum_threadlist> forum_threadlist;

}
