/*
 * Groups subjects under one catalog heading parsed by Gson, mapping the JSON name key to the
 * heading and category_list to the nested SubjectBean list, which stays null when that key is
 * absent.
 */
package com.alvoro.bean;

import com.alvoro.ui.interfaces.databinding.ISubjectFollow;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubjectFollowBean implements ISubjectFollow {
    private long id;
    @SerializedName(value = "name")
    private String mCatalogLabel;
    @SerializedName(value = "category_list")
    private List<SubjectBean> mSubjects;

    public long getId() {
        return id;
    }

    public List<SubjectBean> getSubjects() {
        return mSubjects;
    }

    @Override
    public String getCatalogLabel() {
        return mCatalogLabel;
    }
}
