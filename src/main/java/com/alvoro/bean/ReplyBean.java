/*
 * Holds one reply to a question as plain public fields: author, question, content, acceptance
 * flag, counters, creation time and attachments.
 */
package com.alvoro.bean;

import java.io.Serializable;
import java.util.List;

public class ReplyBean implements Serializable {
    public int id;
    public int userId;
    public String userName;
    public String userAvatar;
    public int questionId;
    public String questionTitle;
    public String content;
    public boolean accept;
    public int collectNum;
    public boolean praiseFlag;
    public int praiseNum;
    public int commentNum;
    public int forwardNum;
    public long ctime;
    public List<Attachment> attachment;
    public String oauthIntro;

    /**
     * Treats a missing list and an empty list the same way, so callers need no null check before
     * testing for attachments.
     */
    public boolean isAttachmentEmpty() {
        return attachment == null || attachment.isEmpty();
    }
}
