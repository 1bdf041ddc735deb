/*
 * Read-only bean holding an id, an H5 URL and one comma-separated string of image URLs;
 * getFirstImageUrl takes the first entry.
 */
package com.alvoro.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 育儿指导/玩具玩法详情；图片为逗号分隔的urls字符串.
 */
public class GuideBean implements Serializable {

    private int id;
    private String h5_url;
    private String urls;

    public int getId() {
        return id;
    }

    public String getH5_url() {
        return h5_url;
    }

    /**
     * 第一张图片，没有图片时为""
     */
    public String getFirstImageUrl() {
        if (!TextUtils.isEmpty(urls)) {
            // Example: "a.jpg,b.jpg" yields "a.jpg"; a string with no comma is returned whole.
            return urls.split(",")[0];
        }
        return "";
    }
}
