/*
 * Article list of one category (tag), fetched from ServerApi.getCategoryArticleList keyed by
 * mTagId, mType (sort) and mShowType (all/audio/video tab). Swipe refresh is switched off because the
 * hosting CategoryDetailActivity refreshes the page itself.
 */
package com.alvoro.details.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alvoro.bean.ArticleBean;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.fragments.ArticleListFragment;

public class CategoryDetailFragment extends ArticleListFragment {
    /**
     * Zero means no request is made.
     */
    private int mTagId;
    protected int mType;
    protected int mShowType = 0;

    /**
     * The system uses this constructor to recreate the fragment. The fields stay zero until
     * onCreate copies them from the saved state, so a restored fragment still queries the same
     * tag.
     */
    public CategoryDetailFragment() {
    }

    public CategoryDetailFragment(int tagId, int type, int showType) {
        mTagId = tagId;
        mType = type;
        mShowType = showType;
    }

    /**
     * No reload happens here. onCallApi reads mType on every request, so the new sort applies from
     * the next load or refresh.
     */
    public void setType(int value) {
        mType = value;
    }

    public int getType() {
        return mType;
    }

    public int getShowType() {
        return mShowType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Each field is passed as its own default, so a key missing from the bundle leaves the
            // value the constructor set.
            mTagId = savedInstanceState.getInt("category_tag_id", mTagId);
            mType = savedInstanceState.getInt("category_type", mType);
            mShowType = savedInstanceState.getInt("category_show_type", mShowType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // All three values are saved so that the no-argument constructor can be followed by a full
        // restore.
        outState.putInt("category_tag_id", mTagId);
        outState.putInt("category_type", mType);
        outState.putInt("category_show_type", mShowType);
    }

    @Override
    protected void initData() {
        super.initData();
        mRefresh.setEnableSwipe(false);
    }

    @Override
    protected void reInit(View view) {
        onRefresh();
    }

    @Override
    public ListParser<ArticleBean> onCallApi(Context context, int from, int size, long requestTime, Object... ext) {
        if (mTagId != 0)
            return ServerApi.getCategoryArticleList(context, mTagId, mType, mShowType, requestTime, from, size);

        return null;
    }
}
