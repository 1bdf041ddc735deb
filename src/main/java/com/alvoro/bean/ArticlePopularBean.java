/*
 * Popularity counters for an article, with getters that turn each count into display text.
 * ArticleBean.getArticlePopularI fills the four counts and the praise/comment visibility once.
 * Each string getter formats its count anew on every call through StringUtil.shrinkNum2Readable
 * with the same arguments, so all four figures share one format. The more-actions flag is the only
 * value the interface itself sets.
 */
package com.alvoro.bean;

import com.alvoro.App;
import com.alvoro.ui.interfaces.databinding.IArticlePopular;
import com.library.utils.StringUtil;

public class ArticlePopularBean implements IArticlePopular {
    private long mWatchNum; // 浏览量
    private long mPraiseNum; // 点赞数
    private long mCommentNum; // 评论数
    private long mShareNum; // 分享量
    /**
     * Starts true. ArticleBean sets it false for question and share-file articles.
     */
    private boolean mIsZanCommentVisiable = true; // 评论、赞是否可见
    private boolean mMoreActionVisible; // 更多操作是否可见

    @Override
    public boolean isZanCommentVisiable() {
        return mIsZanCommentVisiable;
    }

    public void setZanCommentVisiable(boolean visiable) {
        mIsZanCommentVisiable = visiable;
    }

    public void setWatchNum(long watchNum) {
        this.mWatchNum = watchNum;
    }

    public void setPraiseNum(long praiseNum) {
        this.mPraiseNum = praiseNum;
    }

    public void setCommentNum(long commentNum) {
        this.mCommentNum = commentNum;
    }

    public void setShareNum(long shareNum) {
        mShareNum = shareNum;
    }

    @Override
    public String getWatchNumStr() {
        // Needs App.get() to return the application when called, as do the other three string
        // getters.
        return StringUtil.shrinkNum2Readable(App.get(),mWatchNum,1, true);
    }

    @Override
    public String getPraiseNumStr() {
        return StringUtil.shrinkNum2Readable(App.get(),mPraiseNum,1, true);
    }

    @Override
    public String getCommentNumStr() {
        return StringUtil.shrinkNum2Readable(App.get(),mCommentNum,1, true);
    }

    @Override
    public String getShareNumStr() {
        return StringUtil.shrinkNum2Readable(App.get(),mShareNum,1,true);
    }

    @Override
    public boolean isMoreActionVisible() {
        return mMoreActionVisible;
    }

    @Override
    public void setMoreActionVisible(boolean moreActionVisible) {
        mMoreActionVisible = moreActionVisible;
    }
}
