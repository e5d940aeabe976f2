/*
 * Forum index payload: session and member fields as plain strings, then the category list, the
 * forum list and the visited forums list, all public and unchecked.
 */
package com.zenlalio.sclub.model.api;

import java.util.List;

public class ApiForumIndex {

    public String cookiepre;
    public String auth;
    public String saltkey;
    public String member_uid;
    public String member_username;
    public String readaccess;
    public String member_avatar;
    public String groupid;
    public String formhash;
    public String member_credits;
    public String member_email;
    public String setting_bbclosed;

    public List<CatList> catlist;
    public List<ForumList> forumlist;
    public List<VisitedForums> visitedforums;


}
