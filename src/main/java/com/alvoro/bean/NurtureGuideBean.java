/*
 * Guide entry that keeps its image URLs as one comma-joined string and splits it on demand.
 */
package com.alvoro.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class NurtureGuideBean extends NurtureCommonSenseBean implements Serializable{

    private String urls;

    public String[] getPics(){
        // For example, "a,b," splits to ["a","b"] because String.split drops trailing empty parts.
        // A null or empty string returns null.
        if (!TextUtils.isEmpty(urls)) {
            return urls.split(",");
        }
        return null;
    }
}
