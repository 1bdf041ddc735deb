/*
 * Multi-picture article model that adds an attachment list, set from ArticleBean.getMultiPicModel,
 * to the shared title and link fields.
 */
package com.alvoro.bean;

import java.util.List;

// 3 多图文
public class ArticleMultiPicBean extends ArticleLetterPicBean {
    private List<ArticleAttachment> mAttachments;

    public List<ArticleAttachment> getAttachments() {
        return mAttachments;
    }

    /**
     * Returns false for both a null and an empty list.
     */
    public boolean isHasImages() {
        return mAttachments != null && mAttachments.size() > 0;
    }

    public void setAttachments(List<ArticleAttachment> atts) {
        mAttachments = atts;
    }
}
