/*
 * Public-field record of one tag a user can pick; isSelect starts false and tracks local
 * selection.
 */
package com.alvoro.bean;

public class UserTagBean {
    public String description;
    public int tagId;
    public String name;
    public long ctime;
    public String icon;
    public int type;
    public String alias;
    public long orders;
    public int systemId;
    public boolean isSelect = false;

}
