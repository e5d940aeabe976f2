/*
 * Holds one page of favourite entries with the session fields, a notice block and paging counts.
 * Every field is private, set and read through direct setters and getters that do no checks. Two
 * nested types describe the parts: NoticeBean holds four notice values and ListBean holds one
 * favourite.
 */
package com.zenlalio.sclub.model.api;

import java.util.List;

public class ApiMyFavthread {
    /**
     * 收藏的帖子
     */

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
     * Declared Object rather than String, so its runtime type depends on how the object was filled
     * and callers must test the type before casting; in ApiPostList and ApiTopicList the same name
     * is a String.
     */
    private Object ismoderator;
    /**
     * Null when no notice data was set; getNotice then returns null, not an empty NoticeBean.
     */
    private NoticeBean notice;
    /**
     * count and perpage are strings; with count "7" and perpage "20", parsing gives a single
     * partly filled page.
     */
    private String count;
    private String perpage;
    /**
     * Favourites in whatever order they were supplied; this class neither sorts nor deduplicates
     * them.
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

    public void setFormhash(String formhash) {
        this.formhash = formhash;
    }

    /**
     * Accepts any object, so no type is enforced at this point.
     */
    public void setIsmoderator(Object ismoderator) {
        this.ismoderator = ismoderator;
    }

    /**
     * Replaces the whole notice block; passing null clears it.
     */
    public void setNotice(NoticeBean notice) {
        this.notice = notice;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setPerpage(String perpage) {
        this.perpage = perpage;
    }

    /**
     * Keeps the given list reference rather than a copy.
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

    /**
     * Returns the raw Object as stored; no conversion to String or boolean is done.
     */
    public Object getIsmoderator() {
        return ismoderator;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    public String getCount() {
        return count;
    }

    public String getPerpage() {
        return perpage;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Four notice values, each kept as a string, so comparing them as numbers needs parsing first.
     */
    public static class NoticeBean {

        private String newmypost;
        private String newpm;
        private String newprompt;
        private String newpush;

        public void setNewmypost(String newmypost) {
            this.newmypost = newmypost;
        }

        public void setNewpm(String newpm) {
            this.newpm = newpm;
        }

        public void setNewprompt(String newprompt) {
            this.newprompt = newprompt;
        }

        public void setNewpush(String newpush) {
            this.newpush = newpush;
        }

        public String getNewmypost() {
            return newmypost;
        }

        public String getNewpm() {
            return newpm;
        }

        public String getNewprompt() {
            return newprompt;
        }

        public String getNewpush() {
            return newpush;
        }
    }

    /**
     * One favourite; favid and id are separate fields, so code that acts on an entry has to pick
     * the one it needs rather than assume they hold the same value.
     */
    public static class ListBean {

        private String favid;
        private String idtype;
        private String id;
        private String spaceuid;
        private String title;
        private String description;
        private String uid;
        private String author;
        private String dateline;
        /**
         * icon and url are stored as given, with no check that they form a valid address.
         */
        private String icon;
        /**
         * replies is a count held as a string, such as "12", and needs parsing for arithmetic.
         */
        private String replies;
        private String url;

        public void setFavid(String favid) {
            this.favid = favid;
        }

        public void setIdtype(String idtype) {
            this.idtype = idtype;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSpaceuid(String spaceuid) {
            this.spaceuid = spaceuid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setReplies(String replies) {
            this.replies = replies;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getFavid() {
            return favid;
        }

        public String getIdtype() {
            return idtype;
        }

        public String getId() {
            return id;
        }

        public String getSpaceuid() {
            return spaceuid;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getUid() {
            return uid;
        }

        public String getAuthor() {
            return author;
        }

        public String getDateline() {
            return dateline;
        }

        public String getIcon() {
            return icon;
        }

        public String getReplies() {
            return replies;
        }

        public String getUrl() {
            return url;
        }
    }
}
