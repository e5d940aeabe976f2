/*
 * Small mutable bean of five Strings with matching getters and setters. Values that look like
 * permissions are stored as text, so any yes/no test is a string comparison done by the caller,
 * best written with the literal first so an unset null field does not throw.
 */
package com.zenlalio.sclub.model.api;

/**
 * Only the implicit no-argument constructor is available, so all five fields start null.
 */
public class Group {

    private String allowpostactivity;
    private String allowpostdebate;
    private String allowpostpoll;
    private String groupid;
    private String grouptitle;

    public String getAllowpostactivity() {
        return allowpostactivity;
    }

    public String getAllowpostdebate() {
        return allowpostdebate;
    }

    public String getAllowpostpoll() {
        return allowpostpoll;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public void setAllowpostactivity(String allowpostactivity) {
        this.allowpostactivity = allowpostactivity;
    }

    public void setAllowpostdebate(String allowpostdebate) {
        this.allowpostdebate = allowpostdebate;
    }

    public void setAllowpostpoll(String allowpostpoll) {
        this.allowpostpoll = allowpostpoll;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }
}
