/*
 * Permission values carried with topic and post lists, all held as strings.
 */
package com.zenlalio.sclub.model.api;

/**
 * 权限
 */
public class Allowperm {

    /**
     * 上传hash
     */
    public String uploadhash;

    public String allowpost;

    public String allowreply;
}
