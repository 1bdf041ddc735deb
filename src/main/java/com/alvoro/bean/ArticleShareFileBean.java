/*
 * Shared-file article model. ArticleBean.getShareFileModel fills title, attachments, age tag and
 * creation time. The file id, name and suffix have no setters here, so they keep whatever
 * deserialization gave them. The download URL prefers the attachment list over the fileUrl field.
 */
package com.alvoro.bean;

import java.util.List;

// 7 分享文件
public class ArticleShareFileBean extends ArticleLetterPicBean {

    private String fileName; // 文件名称
    private String fileUrl; // 文件下载链接
    private String fileId;
    private String fileSuffixName;
    private String ageTagPoolId; // 适用年龄段标签ID
    private String ageTagPoolName;// 适用年龄段标签名称
    /**
     * Set through setCreateTime from the article's ctime.
     */
    private long ctime; // 创建时间
    private List<ArticleAttachment> mAttachments;

    public String getFileId() {
        return fileId;
    }

    public void setCreateTime(long time) {
        ctime = time;
    }

    public String getFileUrl() {
        // Takes the first attachment's URL whenever the list has an entry, even if fileUrl is set.
        // fileUrl is returned only for a null or empty list.
        if (mAttachments != null && mAttachments.size() > 0) {
            return mAttachments.get(0).getUrl();
        }
        return fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public long getCreateTime() {
        return ctime;
    }

    public String getAgeTagPoolId() {
        return ageTagPoolId;
    }

    public String getAgeTagPoolName() {
        return ageTagPoolName;
    }

    public void setAgeTagPoolId(String id) {
        ageTagPoolId = id;
    }

    public void setAgeTagPoolName(String name) {
        ageTagPoolName = name;
    }

    public List<ArticleAttachment> getAttachments() {
        return mAttachments;
    }

    public void setAttachments(List<ArticleAttachment> atts) {
        mAttachments = atts;
    }
}
