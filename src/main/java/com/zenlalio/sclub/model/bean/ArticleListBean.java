/*
 * Describes one row of a thread list: a title, an author, counts kept as strings, a preview
 * message, a list of image strings and read, sticky and recommend flags. Each of the three
 * constructors fills a different subset of fields, and the fields it skips keep Java defaults
 * (null, false, 0). getItemType exposes type to a multi-item adapter, so the layout a row gets
 * depends on which constructor built it.
 */
package com.zenlalio.sclub.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ArticleListBean implements MultiItemEntity {

    /**
     * This is the layout key returned by getItemType, and only the first constructor sets it.
     */
    public int type;
    public String tid;
    public String title;
    public String author;
    public String authorid;
    public String avatar;
    public String postTime;
    public String viewCount;
    public String replyCount;
    public String recommendCount;
    public String message;
    public List<String> imgList;
    public boolean isStickyPost;
    public boolean isRead;
    public boolean ishasRecommend;
    public String keywords;

    /**
     * Fills every field except keywords, which stays null.
     */
    public ArticleListBean(int type, String tid, String title, String author, String authorid,
                           String avatar, String postTime, String viewCount, String replyCount, String recommendCount,
                           String message, List<String> imgList, boolean isStickyPost, boolean isRead,
                           boolean ishasRecommend) {
        this.type = type;
        this.tid = tid;
        this.title = title;
        this.author = author;
        this.authorid = authorid;
        this.avatar = avatar;
        this.postTime = postTime;
        this.viewCount = viewCount;
        this.replyCount = replyCount;
        this.recommendCount = recommendCount;
        this.message = message;
        this.imgList = imgList;
        this.isStickyPost = isStickyPost;
        this.isRead = isRead;
        this.ishasRecommend = ishasRecommend;
    }

    /**
     * Leaves type at 0, so every row built here reports item type 0. It also leaves authorid,
     * avatar, message, isStickyPost and keywords unset.
     */
    public ArticleListBean(String tid, String title, String author, String postTime,
                           String viewCount, String replyCount, String recommendCount, List<String> imgList, boolean isRead, boolean ishasRecommend) {
        this.tid = tid;
        this.title = title;
        this.author = author;
        this.postTime = postTime;
        this.viewCount = viewCount;
        this.replyCount = replyCount;
        this.recommendCount = recommendCount;
        this.imgList = imgList;
        this.isRead = isRead;
        this.ishasRecommend = ishasRecommend;
    }

    /**
     * Only this constructor sets keywords. It sets no title, author or imgList and leaves type at
     * 0, so code that reads title or imgList on such a row gets null.
     */
    public ArticleListBean(String tid, String postTime, String viewCount, String replyCount,
                           String recommendCount, String message, String keywords) {
        this.tid = tid;
        this.postTime = postTime;
        this.viewCount = viewCount;
        this.replyCount = replyCount;
        this.recommendCount = recommendCount;
        this.message = message;
        this.keywords = keywords;
    }


    /**
     * Returns 0 unless the first constructor supplied another value.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
