/*
 * Popularity counts of an article as display strings, plus visibility flags. Only the more-action
 * flag is writable, so a binder can toggle it.
 */
package com.alvoro.ui.interfaces.databinding;

import java.io.Serializable;

public interface IArticlePopular extends Serializable{
    String getPraiseNumStr();
    String getShareNumStr();
    String getCommentNumStr();
    String getWatchNumStr();
    boolean isZanCommentVisiable();
    boolean isMoreActionVisible();
    void setMoreActionVisible(boolean visiable);
}
