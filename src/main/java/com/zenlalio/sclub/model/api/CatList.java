/*
 * Plain mutable bean with a name, an fid string and a list of forum strings. The list is kept and
 * returned by reference, and its entries are bare strings that nothing here resolves to other
 * objects.
 */
package com.zenlalio.sclub.model.api;

import java.util.List;

public class CatList {

    private String fid;
    private List<String> forums;
    private String name;

    public String getFid() {
        return fid;
    }

    public List<String> getForums() {
        return forums;
    }

    public String getName() {
        return name;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setForums(List<String> forums) {
        this.forums = forums;
    }

    public void setName(String name) {
        this.name = name;
    }
}
