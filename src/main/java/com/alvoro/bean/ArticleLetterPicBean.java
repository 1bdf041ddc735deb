/*
 * Serializable holder for an article link's title, target URL and image URL; each private field is
 * read and written only through its plain getter and setter, with no checks, so any of them may be
 * null.
 */
package com.alvoro.bean;

import java.io.Serializable;

// 0 无图 / 1 小图 图文链接
public class ArticleLetterPicBean implements Serializable {

    private String title;
    private String url; // 外链地址
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
