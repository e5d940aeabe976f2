/*
 * Data holder with public String fields only, read and written directly with no methods. Its
 * simple name matches java.lang.Thread, and inside this package or anywhere it is imported, an
 * unqualified Thread refers to this class. Code there that needs the JDK class must write
 * java.lang.Thread in full.
 */
package com.zenlalio.sclub.model.api;

/**
 * No constructor or methods are declared, so a new instance has every field null, and nothing ties
 * related fields such as threadtable and threadtableid together.
 */
public class Thread {
    public String tid;
    public String posttableid;
    public String readperm;
    public String price;
    public String typeid;
    public String sortid;
    public String author;
    public String authorid;
    public String subject;
    public String dateline;
    public String lastpost;
    public String lastposter;
    public String views;
    public String replies;
    public String displayorder;
    public String digest;
    public String rate;
    public String special;
    public String attachment;

    public String isgroup;
    public String replycredit;
    public String moderated;
    public String closed;
    public String threadtable;
    public String threadtableid;
    public String posttable;

    public String stickreply;
    public String recommends;
    public String recommend_add;
    public String recommend_sub;
    public String heats;
    public String status;
    public String recommendlevel;
    public String heatlevel;

    public String allreplies;
    public String hidden;
    public String favtimes;
    public String sharetimes;
    public String stamp;
    public String icon;
    public String pushedaid;

    public String cover;
    public String relay;
    public String is_archived;
    public String archiveid;

    public String recommend;
    public String forumnames;
    public String subjectenc;
    public String highlight;

    public String comments;
    public String maxposition;
    public String relatebytag;
    public String favorited;
    public String bgcolor;
    public String ordertype;
    public String short_subject;
    public String fid;
}
