/*
 * Read-only Serializable bean for one subject: an int id, a name, a description and a header image
 * value, each exposed only through a getter.
 */
package com.alvoro.bean;

import java.io.Serializable;

/**
 * 专题
 */
public class SubjectDataBean implements Serializable {

    private int subjectId;
    private String name;
    private String description;
    private String image; // 专题头图

    public int getSubjectId() {
        return subjectId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
