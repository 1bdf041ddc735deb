/*
 * Searches articles inside a channel. The keyword is pulled from a host-supplied interface each
 * time a load starts, and the show type comes from the arguments. loadData always rebuilds the
 * load params as the show type plus an optional keyword, and onCallApi reads them back by
 * position. A search broadcast or a keyword change seen in reInit starts a fresh search. First
 * pages either replace the list or go through appendData with true when incremental refresh is on;
 * later pages append.
 */
package com.alvoro.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvoro.bean.ArticleBean;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * 频道内——搜索
 */
public class ChannelSearchFragment extends ArticleListFragment<ArticleBean> {
    private String mShowType;
    /**
     * The keyword used for the last load, compared in reInit to detect a change.
     */
    private String mTmpKeyword;
    /**
     * Soft reference: if the listener has been cleared, searches run with an empty keyword.
     */
    private SoftReference<ChannelSearchInterface> mDataInterface;
    private static final String EXTRA_SEARCH_TYPE = "EXTRA_SEARCH_TYPE";

    private boolean mIsIncrementRefresh;

    public static ChannelSearchFragment getInstance(String showType) {
        ChannelSearchFragment fragment = new ChannelSearchFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_SEARCH_TYPE, showType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            mShowType = getArguments().getString(EXTRA_SEARCH_TYPE);
        }
        return super.onCreateContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSetListData(Context context, List data, int from) {
        // from 0 with incremental refresh calls appendData with true instead of replacing the data
        // through super. Any later page calls appendData with false.
        if (from == 0) {
            if (mIsIncrementRefresh) {
                mListController.appendData(data, true);
            } else {
                super.onSetListData(context, data, from);
            }
        } else {
            mListController.appendData(data, false);
        }
    }

    @Override
    public boolean onStartLoad(Context context, int pageStart, Object... params) {
        // The full loading view is shown only for a first page that is not being pulled to
        // refresh.
        if (pageStart == 0 && !mRefresh.getSwipe().isRefreshing()) {
            mListController.showLoading();
        }
        return super.onStartLoad(context, pageStart, params);
    }


    @Override
    protected void loadData(Object... params) {
        // Any params passed by the caller are discarded. For example, a show type of "t" and a
        // listener key of "cat" give {"t", "cat"}, and with no listener the result is {"t"}.
        String key = mShowType;
        ChannelSearchInterface listener = mDataInterface != null ? mDataInterface.get() : null;
        if (listener != null) {
            mTmpKeyword = listener.onGetSearchKey();
            params = new Object[]{key, mTmpKeyword};
        } else {
            params = new Object[]{key};
        }
        super.loadData(params);
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
        // The broadcast calls loadData with no args, which works because loadData supplies its own
        // params.
        if ("com.alvoro.action.ACTION_SEARCH".equals(intent.getAction())) {
            loadData();
        }
    }

    @Override
    protected String[] onGetIntentFilter() {
        return new String[]{"com.alvoro.action.ACTION_SEARCH"};
    }

    @Override
    protected void reInit(View root) {
        super.reInit(root);
        ChannelSearchInterface listener = mDataInterface != null ? mDataInterface.get() : null;
        // Reloads when the keyword was never recorded or differs from the current one. For
        // example, a last keyword of "a" and a current one of "b" calls initData.
        if (listener != null
                && (mTmpKeyword == null || !mTmpKeyword.equals(listener.onGetSearchKey()))) {
            initData();
        }
    }

    public void setChannelSearchListener(ChannelSearchInterface listener) {
        mDataInterface = new SoftReference<ChannelSearchInterface>(listener);
    }

    protected void setIncrementRefresh(boolean isIncrementRefresh) {
        mIsIncrementRefresh = isIncrementRefresh;
    }

    @Override
    public ListParser<ArticleBean> onCallApi(Context context, int pageStart, int pageSize, long userId, Object... params) {
        // params[0] is always the show type; the keyword is empty when only one param is present.
        String showType = (String) params[0];
        String keyword = "";
        if (params.length > 1) {
            keyword = (String) params[1];
        }
        return ServerApi.searchArticleByKeyword(context, keyword, userId, pageStart, pageSize, showType);
    }

    public interface ChannelSearchInterface {
        String onGetSearchKey();
    }
}
