/*
 * Runs keyword searches in the article list: the initial load is skipped, and search passes the
 * keyword as params[0] to onCallApi, which sends it with the position, page and page size to the
 * keyword search request.
 */
package com.alvoro.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvoro.R;
import com.alvoro.bean.ArticleBean;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;

public class ArticleSearchByKeywordFragment extends ArticleListFragment<ArticleBean> {

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateContentView(inflater, container, savedInstanceState);
        mListController.getRoot().setBackgroundResource(R.color.colorPrimary);
        return contentView;
    }

    @Override
    protected void initData() {

    }

    public void search(String keyword){
        loadData( keyword);
    }

    @Override
    public ListParser<ArticleBean> onCallApi(Context context , int page, int pageSize, long pos, Object... params) {
        return ServerApi.searchArticleByKeyword(context , (String) params[0] , pos , page , pageSize , null);
    }
}
