/*
 * Holds one parsed result as a three-level tree of mutable String beans: this outer object carries
 * page-level values plus a list of ThreadlistBean entries, and each of those carries its own list
 * of ReplyBean entries. Nothing here fetches, parses or validates data; callers fill the tree
 * through setters and read it back through getters. Every field starts as null and stays null
 * until its setter runs. Lists are stored and handed out by reference, so whoever holds a list
 * shares its state with this object.
 */
package com.zenlalio.sclub.model.api;

import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every field,
 * including threadlist, begins as null rather than as an empty value.
 */
public class ApiUserThread {

    /**
     * All twelve scalar fields here are plain Strings. No setter trims, checks or converts its
     * argument, so null, empty or any other text is kept exactly as given.
     */
    private String auth;
    private String cookiepre;
    private String formhash;
    private String groupid;
    private String listcount;
    private String member_avatar;
    private String member_uid;
    private String member_username;
    /**
     * Like every field in this tree, page is text. Arithmetic on it needs a parse first, and
     * Integer.parseInt throws NumberFormatException for null or an empty string, so check the
     * value before parsing it.
     */
    private String page;
    private String readaccess;
    private String saltkey;
    private String tpp;

    /**
     * Null until setThreadlist is called, and there is no empty-list default, so code that loops
     * over getThreadlist() must check for null first.
     */
    private List<ThreadlistBean> threadlist;

    public String getAuth() {
        return auth;
    }

    public String getCookiepre() {
        return cookiepre;
    }

    public String getFormhash() {
        return formhash;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getListcount() {
        return listcount;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public String getMember_uid() {
        return member_uid;
    }

    public String getMember_username() {
        return member_username;
    }

    public String getPage() {
        return page;
    }

    public String getReadaccess() {
        return readaccess;
    }

    public String getSaltkey() {
        return saltkey;
    }

    /**
     * Returns the stored list itself, not a copy. Adding, removing or reordering entries through
     * the returned list changes what this object holds.
     */
    public List<ThreadlistBean> getThreadlist() {
        return threadlist;
    }

    public String getTpp() {
        return tpp;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setCookiepre(String cookiepre) {
        this.cookiepre = cookiepre;
    }

    public void setFormhash(String formhash) {
        this.formhash = formhash;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setListcount(String listcount) {
        this.listcount = listcount;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public void setMember_uid(String member_uid) {
        this.member_uid = member_uid;
    }

    public void setMember_username(String member_username) {
        this.member_username = member_username;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setReadaccess(String readaccess) {
        this.readaccess = readaccess;
    }

    public void setSaltkey(String saltkey) {
        this.saltkey = saltkey;
    }

    /**
     * Stores the caller's list reference as is. Later changes to that list by the caller show up
     * here, and passing null puts the field back into its unset state.
     */
    public void setThreadlist(List<ThreadlistBean> threadlist) {
        this.threadlist = threadlist;
    }

    public void setTpp(String tpp) {
        this.tpp = tpp;
    }

    /**
     * Static nested class, so it holds no reference to an enclosing ApiUserThread and can be built
     * on its own with new ApiUserThread.ThreadlistBean(). It belongs to an outer object only by
     * being placed in that object's threadlist.
     */
    public static class ThreadlistBean {
        /**
         * These seventeen fields are all Strings with no conversion, in the same way as the outer
         * class.
         */
        private String attachment;
        private String author;
        private String authorid;
        private String closed;
        private String dateline;
        private String digest;
        private String displayorder;
        private String fid;
        private String forumname;
        private String highlight;
        private String lastpost;
        private String lastposter;
        private String replies;
        private String special;
        private String subject;
        /**
         * This tid and the tid inside each ReplyBean in reply are separate fields. Nothing here
         * copies one into the other or checks that they match; keeping them consistent is up to
         * whoever fills the beans.
         */
        private String tid;
        private String views;

        /**
         * Null until setReply runs. It uses the same by-reference rule as threadlist in the outer
         * class.
         */
        private List<ReplyBean> reply;

        public String getAttachment() {
            return attachment;
        }

        public String getAuthor() {
            return author;
        }

        public String getAuthorid() {
            return authorid;
        }

        public String getClosed() {
            return closed;
        }

        public String getDateline() {
            return dateline;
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

        public String getForumname() {
            return forumname;
        }

        public String getHighlight() {
            return highlight;
        }

        public String getLastpost() {
            return lastpost;
        }

        public String getLastposter() {
            return lastposter;
        }

        public String getReplies() {
            return replies;
        }

        /**
         * Hands back the stored list instance, so changes made through it change this bean's
         * replies.
         */
        public List<ReplyBean> getReply() {
            return reply;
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

        public String getViews() {
            return views;
        }

        /**
         * Every setter in this bean is a single assignment. The last call wins, and nothing is
         * notified of the change.
         */
        public void setAttachment(String attachment) {
            this.attachment = attachment;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setAuthorid(String authorid) {
            this.authorid = authorid;
        }

        public void setClosed(String closed) {
            this.closed = closed;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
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

        public void setForumname(String forumname) {
            this.forumname = forumname;
        }

        public void setHighlight(String highlight) {
            this.highlight = highlight;
        }

        public void setLastpost(String lastpost) {
            this.lastpost = lastpost;
        }

        public void setLastposter(String lastposter) {
            this.lastposter = lastposter;
        }

        public void setReplies(String replies) {
            this.replies = replies;
        }

        /**
         * Keeps the given reference, so one list passed to two beans is shared: a reply added
         * through either bean appears in both.
         */
        public void setReply(List<ReplyBean> reply) {
            this.reply = reply;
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

        public void setViews(String views) {
            this.views = views;
        }

        /**
         * Nested one level deeper and also static, so it can be created as new
         * ApiUserThread.ThreadlistBean.ReplyBean(). It keeps no link back to its owning
         * ThreadlistBean; reaching the owner from a reply alone means comparing the tid strings in
         * caller code.
         */
        public static class ReplyBean {
            /**
             * Twenty-four String fields, all null by default. When comparing any of them to a
             * literal, call equals on the literal, such as "x".equals(getHtmlon()). Calling equals
             * on an unset getter result throws NullPointerException.
             */
            private String anonymous;
            private String attachment;
            private String author;
            private String authorid;
            private String bbcodeoff;
            private String comment;
            private String dateline;
            private String fid;
            private String first;
            private String htmlon;
            private String invisible;
            private String message;
            private String parseurloff;
            private String pid;
            private String position;
            private String rate;
            private String ratetimes;
            private String replycredit;
            private String smileyoff;
            private String status;
            private String subject;
            private String tags;
            private String tid;
            private String usesig;

            public String getAnonymous() {
                return anonymous;
            }

            public String getAttachment() {
                return attachment;
            }

            public String getAuthor() {
                return author;
            }

            public String getAuthorid() {
                return authorid;
            }

            public String getBbcodeoff() {
                return bbcodeoff;
            }

            public String getComment() {
                return comment;
            }

            public String getDateline() {
                return dateline;
            }

            public String getFid() {
                return fid;
            }

            public String getFirst() {
                return first;
            }

            public String getHtmlon() {
                return htmlon;
            }

            public String getInvisible() {
                return invisible;
            }

            /**
             * Returns the message text exactly as stored. No decoding, escaping or stripping of
             * markup happens in this class.
             */
            public String getMessage() {
                return message;
            }

            public String getParseurloff() {
                return parseurloff;
            }

            public String getPid() {
                return pid;
            }

            public String getPosition() {
                return position;
            }

            public String getRate() {
                return rate;
            }

            public String getRatetimes() {
                return ratetimes;
            }

            public String getReplycredit() {
                return replycredit;
            }

            public String getSmileyoff() {
                return smileyoff;
            }

            public String getStatus() {
                return status;
            }

            public String getSubject() {
                return subject;
            }

            public String getTags() {
                return tags;
            }

            public String getTid() {
                return tid;
            }

            public String getUsesig() {
                return usesig;
            }

            public void setAnonymous(String anonymous) {
                this.anonymous = anonymous;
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

            public void setBbcodeoff(String bbcodeoff) {
                this.bbcodeoff = bbcodeoff;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
            }

            public void setFid(String fid) {
                this.fid = fid;
            }

            public void setFirst(String first) {
                this.first = first;
            }

            public void setHtmlon(String htmlon) {
                this.htmlon = htmlon;
            }

            public void setInvisible(String invisible) {
                this.invisible = invisible;
            }

            /**
             * Stores the text unchanged, with no length limit and no trimming.
             */
            public void setMessage(String message) {
                this.message = message;
            }

            public void setParseurloff(String parseurloff) {
                this.parseurloff = parseurloff;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public void setRatetimes(String ratetimes) {
                this.ratetimes = ratetimes;
            }

            public void setReplycredit(String replycredit) {
                this.replycredit = replycredit;
            }

            public void setSmileyoff(String smileyoff) {
                this.smileyoff = smileyoff;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public void setUsesig(String usesig) {
                this.usesig = usesig;
            }
        }
    }
}
