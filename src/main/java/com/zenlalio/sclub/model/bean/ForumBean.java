/*
 * Plain forum holder with public mutable fields and no check on fid or name.
 */
package com.zenlalio.sclub.model.bean;

import java.io.Serializable;

/**
 * A forum's id and name; Serializable so a list of them can travel in an Intent.
 */
public class ForumBean implements Serializable {
    public int fid;
    public String name;

    public ForumBean(int fid, String name) {
        this.fid = fid;
        this.name = name;
    }
}
