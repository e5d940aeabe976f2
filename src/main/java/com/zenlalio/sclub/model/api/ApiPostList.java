/*
 * Post list payload: session fields, the fid, the thread header, ppp as a string, the posts in
 * postlist and the allowperm block, all public and unchecked.
 */
package com.zenlalio.sclub.model.api;

import java.util.List;

/**
 * 帖子列表
 */
public class ApiPostList {

    public String cookiepre;
    public String auth;
    public String saltkey;
    public String member_uid;
    public String member_username;
    public String readaccess;
    public String member_avatar;
    public String groupid;
    public String formhash;
    public String fid;
    public String ismoderator;
    public Thread thread;
    public String ppp;

    /**
     * 帖子内容列表
     */
    public List<PostList> postlist;


    public Allowperm allowperm;

}
