/*
 * Connects a UserDetailActivity's view fields and click handlers to the views inside `source`.
 * `bind` looks up each id with `finder.findRequiredView`, casts the view to the field's type and
 * assigns it. Where a handler exists, it also attaches a `DebouncingOnClickListener` that forwards
 * the click to the activity. `unbind` only nulls the fields, so the views and their listeners stay
 * as they are. `bind` has to run once the layout holding all these ids exists, and before the
 * activity reads any of the fields.
 */
package com.alvoro.details.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvoro.R;

public class UserDetailActivity$$ViewBinder<T extends UserDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached right after its
        // own lookup and before `view` is reassigned.
        View view;
        view = (View) finder.findRequiredView(source, R.id.activity_user_detail_refresh, "field 'mRefreshLayout'");
        // `castView` converts the found view to the declared type of `mRefreshLayout`. A layout
        // that uses another widget class for this id fails at this step.
        target.mRefreshLayout = finder.castView(view, R.id.activity_user_detail_refresh, "field 'mRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.activity_user_detail_appbar_layout, "field 'mAppBarLayout'");
        target.mAppBarLayout = finder.castView(view, R.id.activity_user_detail_appbar_layout, "field 'mAppBarLayout'");
        view = (View) finder.findRequiredView(source, R.id.activity_user_detail_inside_tablayout, "field 'mInsideTabLayout'");
        target.mInsideTabLayout = finder.castView(view, R.id.activity_user_detail_inside_tablayout, "field 'mInsideTabLayout'");
        view = (View) finder.findRequiredView(source, R.id.activity_user_detail_tablayout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.activity_user_detail_tablayout, "field 'mTabLayout'");
        view = (View) finder.findRequiredView(source, R.id.view_page, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_page, "field 'mViewPager'");
        view = (View) finder.findRequiredView(source, R.id.activity_user_detail_avatar, "field 'mAvatar'");
        target.mAvatar = finder.castView(view, R.id.activity_user_detail_avatar, "field 'mAvatar'");
        view = (View) finder.findRequiredView(source, R.id.activity_user_detail_article_num, "field 'mArticleNum'");
        target.mArticleNum = finder.castView(view, R.id.activity_user_detail_article_num, "field 'mArticleNum'");
        view = (View) finder.findRequiredView(source, R.id.activity_user_detail_follower_num, "field 'mFollowerNum'");
        target.mFollowerNum = finder.castView(view, R.id.activity_user_detail_follower_num, "field 'mFollowerNum'");
        view = (View) finder.findRequiredView(source, R.id.activity_user_detail_forward_num, "field 'mForwardNum'");
        target.mForwardNum = finder.castView(view, R.id.activity_user_detail_forward_num, "field 'mForwardNum'");
        view = (View) finder.findRequiredView(source, R.id.activity_user_detail_praise_num, "field 'mPraiseNum'");
        target.mPraiseNum = finder.castView(view, R.id.activity_user_detail_praise_num, "field 'mPraiseNum'");
        view = (View) finder.findRequiredView(source, R.id.activity_user_detail_renzheng, "field 'mRenzheng'");
        target.mRenzheng = finder.castView(view, R.id.activity_user_detail_renzheng, "field 'mRenzheng'");
        view = (View) finder.findRequiredView(source, R.id.activity_user_detail_jianjie, "field 'mJianjie'");
        target.mJianjie = finder.castView(view, R.id.activity_user_detail_jianjie, "field 'mJianjie'");
        view = (View) finder.findRequiredView(source, R.id.tv_author, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_author, "field 'mTitle'");
        // The description names both the field and the handler, because this one view is stored
        // and also made clickable.
        view = (View) finder.findRequiredView(source, R.id.activity_user_detail_btn_attention, "field 'mBtnAttention' and method 'onClickBtnAttention'");
        target.mBtnAttention = finder.castView(view, R.id.activity_user_detail_btn_attention, "field 'mBtnAttention'");
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still pending, so a quick double tap reaches the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtnAttention(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.activity_user_detail_more_layout, "field 'mMoreLayout'");
        target.mMoreLayout = finder.castView(view, R.id.activity_user_detail_more_layout, "field 'mMoreLayout'");
        // `mBtnMore` and `mIvMore` both lead to `onClickMore`. This one calls the overload that
        // takes the clicked view.
        view = (View) finder.findRequiredView(source, R.id.activity_user_detail_btn_more, "field 'mBtnMore' and method 'onClickMore'");
        target.mBtnMore = finder.castView(view, R.id.activity_user_detail_btn_more, "field 'mBtnMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMore(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_more_vip_recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.layout_more_vip_recyclerview, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onClickMore'");
        target.mIvMore = finder.castView(view, R.id.iv_more, "field 'mIvMore'");
        // This listener calls the no-argument `onClickMore`, unlike the `mBtnMore` listener above,
        // which passes the view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMore();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onClickSearch'");
        target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearch();
            }
        });
        // The back view has no field, only a listener, so `unbind` has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack(p0);
            }
        });
        // Sorting is wired by listener only, with no field kept, like the back view.
        view = (View) finder.findRequiredView(source, R.id.activity_user_detail_btn_sort, "method 'onClickSort'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSort();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mAppBarLayout = null;
        target.mInsideTabLayout = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mAvatar = null;
        target.mArticleNum = null;
        target.mFollowerNum = null;
        target.mForwardNum = null;
        target.mPraiseNum = null;
        target.mRenzheng = null;
        target.mJianjie = null;
        target.mTitle = null;
        target.mBtnAttention = null;
        target.mMoreLayout = null;
        target.mBtnMore = null;
        target.mRecyclerView = null;
        target.mIvMore = null;
        target.mIvSearch = null;
    }
}
