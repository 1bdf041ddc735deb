/*
 * Describes one selectable subject parsed by Gson, with id and mLabel filled from the categoryId
 * and categoryName keys. Selection state is kept alongside and toggled through setSelected.
 */
package com.alvoro.bean;

import android.text.TextUtils;

import com.alvoro.ui.interfaces.databinding.ISearchQuestion;
import com.google.gson.annotations.SerializedName;

public class SubjectBean implements ISearchQuestion {
    @SerializedName(value = "categoryId")
    private String id;
    private String name;
    private String alias;
    private int tagId;
    @SerializedName(value = "categoryName")
    private String mLabel;

    private boolean mSelected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public int getTagId() {
        return tagId;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public String getLabel() {
        return mLabel;
    }

    @Override
    public String getTitle() {
        // Falls back from label to alias to name, treating null and empty strings alike. For
        // example, label "" and alias "Math" give "Math". If all three are empty, name is returned
        // as it is, even when null.
        String ret = getLabel();
        if (TextUtils.isEmpty(ret)) {
            ret = getAlias();
            if (TextUtils.isEmpty(ret)) {
                ret = getName();
            }
        }
        return ret;
    }

    /**
     * Subjects carry no result count, so search listings get an empty string.
     */
    @Override
    public String getSearchResultNumStr() {
        return "";
    }
}
