/*
 * Read-only Serializable bean with an id, a title and a description; it has no setters, so its
 * getters return whatever the fields were given.
 */
package com.alvoro.bean;

import java.io.Serializable;

/**
 * 育儿常识条目
 */
public class NurtureCommonSenseBean implements Serializable {

    private String id;
    private String title;
    private String description;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
