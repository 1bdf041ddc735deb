/*
 * Holds one reply under a comment, with the same fields as CommentData plus the name of the person
 * answered. The like count, like flag and that name can be changed in place, while the other
 * fields keep the values they were filled with.
 */
package com.alvoro.details.model.entity;

/**
 * 评论的回复；toNickName为被回复人的昵称，直接回复评论时为空.
 */
public class Reply {

    private int commentId;
    private int pid;
    private int articleId;
    private String avatar;
    private String nickName;
    /**
     * ReplyAdapter adds the reply prefix only when this is non-empty, so null and an empty name
     * both show the bare content.
     */
    private String toNickName;
    private String content;
    private long ctime;
    private int praiseNum;
    private boolean praiseFlag;

    public int getCommentId() {
        return commentId;
    }

    public int getPid() {
        return pid;
    }

    public int getArticleId() {
        return articleId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getToNickName() {
        return toNickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public String getContent() {
        return content;
    }

    public long getCtime() {
        return ctime;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public boolean isPraiseFlag() {
        return praiseFlag;
    }

    public void setPraiseFlag(boolean praiseFlag) {
        this.praiseFlag = praiseFlag;
    }
}
