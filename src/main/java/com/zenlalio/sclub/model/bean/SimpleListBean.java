/*
 * Both fields are set by the constructor, may be null and can be changed directly.
 */
package com.zenlalio.sclub.model.bean;

/**
 * One key and value row of a simple list.
 */
public class SimpleListBean {
    public String key;
    public String value;

    public SimpleListBean(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
