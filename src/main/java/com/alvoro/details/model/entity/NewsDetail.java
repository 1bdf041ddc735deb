/*
 * Holds the full data of one article screen: text, web address, display type, counters and the
 * viewer's like and favourite flags. It also carries the lists that fill the sections below the
 * article: hot comments, questions, further reading and recommendations. Every field is read-only
 * here, so a screen that changes a counter keeps its own copy.
 */
package com.alvoro.details.model.entity;

import com.alvoro.bean.Attachment;

import java.util.List;

/**
 * 文章详情
 */
public class NewsDetail {

    private int articleId;
    private String title;
    private String description;
    private String content;
    private String h5_url;
    private int showType; // 0 图文 4 音频 5 视频
    private int clickNum;
    private int commentNum;
    private int praiseNum;
    private int forwardNum;
    private boolean faFlag; // 是否已收藏
    private boolean praiseFlag; // 是否已点赞
    private List<Attachment> attachment;
    private List<CommentData> hotCommentList;
    private List<QuestionList> questionList;
    private List<ExpendList> expendList;
    private List<RecommendList> recommendList;

    public int getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public String getH5_url() {
        return h5_url;
    }

    public int getShowType() {
        return showType;
    }

    public int getClickNum() {
        return clickNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getForwardNum() {
        return forwardNum;
    }

    public boolean isFaFlag() {
        return faFlag;
    }

    public boolean isPraiseFlag() {
        return praiseFlag;
    }

    /**
     * Each list getter returns the stored list itself, so a list never set comes back null, and
     * changes made to a returned list change this object.
     */
    public List<Attachment> getAttachment() {
        return attachment;
    }

    public List<CommentData> getHotCommentList() {
        return hotCommentList;
    }

    public List<QuestionList> getQuestionList() {
        return questionList;
    }

    public List<ExpendList> getExpendList() {
        return expendList;
    }

    public List<RecommendList> getRecommendList() {
        return recommendList;
    }
}
