/*
 * Holds one comment on an article and exposes it through IComment for data binding. The related
 * article arrives as flat fields (id, title, type), and getArticle turns them into an ArticleBean
 * when first asked. The article description and type icon are both read through that cached
 * object.
 */
package com.alvoro.bean;

import com.alvoro.R;
import com.alvoro.details.utils.DateUtils;
import com.alvoro.details.utils.TimeUtils;
import com.alvoro.ui.interfaces.databinding.IComment;
import com.google.gson.annotations.SerializedName;

public class CommentBean implements IComment {
    private String articleTitle;
    private int articleType;
    private String toNickName;
    private String commentId;
    private String articleId;
    private String userId;
    private String content;
    private String nickName;
    private String toUserId;
    private long replyNum;
    private long praiseNum;
    private boolean praiseFlag;
    private int status;
    /**
     * Gson maps the JSON keys "avatar" and "ctime" onto these renamed fields.
     */
    @SerializedName("avatar")
    private String mAvatar;
    @SerializedName("ctime")
    private long mCreateTime;
    private ArticleBean mArticle;

    @Override
    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    @Override
    public String getNickName() {
        return nickName;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public ArticleBean getArticle() {
        // Builds the article once from articleId, articleTitle and articleType, then returns the
        // cached instance. Fields changed after the first call are not reflected.
        if (mArticle == null) {
            mArticle = new ArticleBean();
            mArticle.setId(articleId);
            mArticle.setTitle(articleTitle);
            mArticle.setArticleType(articleType);
        }
        return mArticle;
    }

    @Override
    public String getReadableCreateTime() {
        // The raw create time is first passed through DateUtils.getCurrentTimeZone, and that
        // result is formatted by TimeUtils.getShortTime.
        return TimeUtils.getShortTime(DateUtils.getCurrentTimeZone(mCreateTime));
    }

    @Override
    public String getComment() {
        return content;
    }

    @Override
    public int getTypeIconRes() {
        ArticleBean article = getArticle();
        // The icon depends only on what getArticle returns, which is built on demand, so the
        // article's type does not affect it.
        return article != null ? R.mipmap.ic_article_type_pic : 0;
    }

    @Override
    public String getArticleDesc() {
        ArticleBean article = getArticle();
        return article != null ? article.getTitle() : "";
    }
}
