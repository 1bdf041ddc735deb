/*
 * Holds one recommended article: id, title, author, display type and attachments. There are no
 * setters, so the values stay as they were filled.
 */
package com.alvoro.details.model.entity;

import com.alvoro.bean.Attachment;

import java.util.List;

/**
 * 热门推荐条目；showType同文章的展示类型.
 */
public class RecommendList {

    private int articleId;
    private String title;
    private String author;
    private int showType;
    private List<Attachment> attachment;

    public int getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public int getShowType() {
        return showType;
    }

    public List<Attachment> getAttachment() {
        return attachment;
    }
}
