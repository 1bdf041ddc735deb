/*
 * Selectable article for data binding that exposes its title bean and popularity data.
 */
package com.alvoro.ui.interfaces.databinding;

import com.alvoro.bean.ArticleTitleBean;

import java.io.Serializable;

public interface IArticle extends ISelectable,Serializable {
    ArticleTitleBean getArticleTitle();
    IArticlePopular getArticlePopularI();
}
