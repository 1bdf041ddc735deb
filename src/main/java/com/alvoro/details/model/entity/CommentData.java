/*
 * Holds one comment with its like and reply counts and the current user's like flag. Only the like
 * count, reply count and like flag can be changed, so a screen can update them in place after a
 * like or a reply while the other fields keep the values they were filled with.
 */
package com.alvoro.details.model.entity;

import java.io.Serializable;

/**
 * 文章评论；评论列表与回复页头部共用，经Intent传递，所以可序列化.
 */
public class CommentData implements Serializable {

    private int commentId;
    private int pid;
    private int articleId;
    private String avatar;
    private String nickName;
    private String content;
    private long ctime;
    private int praiseNum;
    private int replyNum;
    private boolean praiseFlag; // 当前用户是否已点赞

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

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public boolean isPraiseFlag() {
        return praiseFlag;
    }

    public void setPraiseFlag(boolean praiseFlag) {
        this.praiseFlag = praiseFlag;
    }

    @Override
    public String toString() {
        // Leaves out the avatar, both counts and the like flag, so two comments that differ only
        // in likes print the same.
        return "CommentData{commentId=" + commentId + ", pid=" + pid + ", articleId=" + articleId
                + ", nickName='" + nickName + "', content='" + content + "', ctime=" + ctime + "}";
    }
}
