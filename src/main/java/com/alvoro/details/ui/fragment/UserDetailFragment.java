/*
 * Article list fragment that fetches its pages from ServerApi.getVipArticleList, keyed by mVid,
 * mType and mShowType. When mVid is zero no request is built. Swipe refresh is switched off, so
 * reloads come from reInit and onRefresh.
 */
package com.alvoro.details.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alvoro.bean.ArticleBean;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.fragments.ArticleListFragment;

public class UserDetailFragment extends ArticleListFragment {
    /**
     * Zero means no request is made. The no-argument constructor leaves it at zero until saved
     * state restores it, and no setter changes it.
     */
    private int mVid;
    protected int mType;
    protected int mShowType = 0;

    public UserDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mVid = savedInstanceState.getInt("user_detail_vid", mVid);
            mType = savedInstanceState.getInt("user_detail_type", mType);
            mShowType = savedInstanceState.getInt("user_detail_show_type", mShowType);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("user_detail_vid", mVid);
        outState.putInt("user_detail_type", mType);
        outState.putInt("user_detail_show_type", mShowType);
    }

    public UserDetailFragment(int vid, int type, int showType) {
        mVid = vid;
        mType = type;
        mShowType = showType;
    }

    public void setType(int value) {
        mType = value;
    }

    public int getType() {
        return mType;
    }

    public void setShowType(int value) {
        mShowType = value;
    }

    public int getShowType() {
        return mShowType;
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after super.initData() so that turning swipe off is applied on top of the base
        // setup.
        mRefresh.setEnableSwipe(false);
    }

    @Override
    protected void reInit(View view) {
        onRefresh();
    }

    @Override
    public void onUserbarClick(View view, ArticleBean mBean) {

    }

    @Override
    public ListParser<ArticleBean> onCallApi(Context context, int from, int size, long requestTime, Object... ext) {
        // Paging values pass through unchanged, but the call order differs: requestTime comes
        // before from and size.
        if (mVid != 0)
            return ServerApi.getVipArticleList(context, mVid, mType, mShowType, requestTime, from, size);

        return null;

    }


    @Override
    public void onRefresh() {
        super.onRefresh();
    }
}
