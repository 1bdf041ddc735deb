/*
 * Searches one user's articles by keyword: search passes the user id and keyword to loadData in
 * that order, and onCallApi casts them back at the same positions for the user-article search
 * call.
 */
package com.alvoro.ui.fragments;

import android.content.Context;

import com.alvoro.bean.ArticleBean;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;

public class UserArticleSearchByKeywordFragment extends ArticleSearchByKeywordFragment {

    public void search(int userId, String keyword) {
        loadData(userId, keyword);
    }

    @Override
    public ListParser<ArticleBean> onCallApi(Context context, int pageNum, int pageSize, long updateTime, Object... params) {
        return ServerApi.searchUserArticleByKeyword(context, (int) params[0], (String) params[1], updateTime, pageNum, pageSize);
    }
}
