/*
 * Question detail with public fields read directly by callers. isAttachmentEmpty treats a null
 * attachment list the same as an empty one.
 */
package com.alvoro.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionDetailBean implements Serializable {
    public int id;
    public String title;
    public String stick;//知识部分
    public String content;//问题描述
    public List<Attachment> attachment;//问题附件（音视频及图片）
    public int clickNum;//浏览
    public int forwardNum;//转发
    public int collectNum;//收藏
    public int answerNum;//回答数
    public long updateTime;
    public String type;//圈子标签
    public int cuserId;//提问人id
    public String userName;//提问人姓名
    public String userAvatar;//提问人头像
    public long ctime;//提问时间
    public String oauthIntro;//提问人身份的描述
    public boolean isAnswered;//是否对其提问
    public int weight;//被邀请权重
    public List<Object> answerReplyList;//回答选择员列表
    public String h5_url;//分享链接
    public String userOauthIntro;

    /**
     * Callers can check attachments without a null check of their own.
     */
    public boolean isAttachmentEmpty() {
        return attachment == null || attachment.isEmpty();
    }
}
