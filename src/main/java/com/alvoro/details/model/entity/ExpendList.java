/*
 * Holds one further-reading entry: an article id, title, author, comment count and attachments.
 * There are no setters, so nothing in this class changes the values.
 */
package com.alvoro.details.model.entity;

import com.alvoro.bean.Attachment;

import java.util.List;

/**
 * 延伸阅读条目
 */
public class ExpendList {

    private int articleId;
    private String title;
    private String author;
    private int commentNum;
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

    public int getCommentNum() {
        return commentNum;
    }

    public List<Attachment> getAttachment() {
        return attachment;
    }
}
