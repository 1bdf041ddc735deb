/*
 * A mutable bean that the closing screen fills with setters before sending it. Subscribers read
 * the article id and four counters from it.
 */
package com.alvoro.details.model.event;

/**
 * 详情页关闭时发出，带回文章ID（channelCode）和最新的浏览、点赞、评论、分享数.
 */
public class DetailCloseEvent {

    /**
     * Kept as text, while NewsDetail holds the article id as an int, so the sender must convert it
     * before setting it.
     */
    private String channelCode;
    private int seeCount;
    private int goodCount;
    private int commentCount;
    private int shareCount;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public int getSeeCount() {
        return seeCount;
    }

    public void setSeeCount(int seeCount) {
        this.seeCount = seeCount;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }
}
