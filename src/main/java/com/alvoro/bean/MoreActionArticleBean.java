/*
 * Article variant whose popular-info object also controls whether the "more" actions are shown.
 */
package com.alvoro.bean;

import com.alvoro.ui.interfaces.databinding.IArticlePopular;

public class MoreActionArticleBean extends ArticleBean{

    // 文章类型 6、7 不展示更多功能项
    @Override
    public IArticlePopular getArticlePopularI() {
        // Reuses the inherited mPopular if it is set, otherwise asks the parent. For example,
        // article type 3 sets visibility true.
        IArticlePopular tmp = mPopular;
        if (tmp==null)  tmp = super.getArticlePopularI();

        tmp.setMoreActionVisible(getArticleType()!=6 && getArticleType()!=7);
        return tmp;
    }
}
