/*
 * Callbacks a list item raises for article actions: clicking the user bar or a tag, blocking the
 * author or the article, and reporting it.
 */
package com.alvoro.ui.interfaces;

import android.view.View;

import com.alvoro.bean.ArticleBean;
import com.alvoro.bean.TagBean;

public interface IArticleAction {
    void onUserbarClick(View view,ArticleBean articleBean);
    void onBlockAuthor(View v,ArticleBean articleBean);
    void onTagClick(View view,TagBean tag);
    void onReportArticle(View view,ArticleBean articleBean);
    void onBlockArticle(View view,ArticleBean bean,int position);
}
