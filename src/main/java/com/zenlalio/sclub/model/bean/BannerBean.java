/*
 * An immutable banner entry holding an image path, a title and a thread id. They are set once in
 * the constructor and read through getters, with no setters.
 */
package com.zenlalio.sclub.model.bean;

public class BannerBean {
    private String imgPath;
    private String title;
    private String tid;

    public BannerBean(String imgPath, String title, String tid) {
        this.imgPath = imgPath;
        this.title = title;
        this.tid = tid;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }
}
