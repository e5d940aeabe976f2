/*
 * Unlike most beans here, every field is public and there are no accessors, so any code can read
 * or overwrite a field directly, including replacing imagelist with null. All fields start null.
 */
package com.zenlalio.sclub.model.api;

import java.util.List;

public class PostList {

    public String status;

    public String replycredit;

    public String number;

    public String authorid;

    public String groupid;

    public String memberstatus;

    public String first;

    public String dateline;

    public String dbdateline;

    public String username;

    public String anonymous;

    public String adminid;

    public String position;

    public String pid;

    public String groupiconid;

    public String attachment;

    public String message;

    public String avatar;

    public String tid;

    public String author;

    public List<String> imagelist;

}
