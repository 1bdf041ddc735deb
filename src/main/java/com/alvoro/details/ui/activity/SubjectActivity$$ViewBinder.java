/*
 * Connects SubjectActivity's view fields to views in its inflated layout by id, and routes taps on
 * iv_back to onClickBack. bind uses findRequiredView, which fails with the quoted field
 * description when an id is missing from the layout, and castView, which checks the view's type.
 * unbind clears every field so the activity stops holding its views.
 */
package com.alvoro.details.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvoro.R;
import com.alvoro.details.widget.refreshlayout.BGARefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

public class SubjectActivity$$ViewBinder<T extends com.alvoro.details.ui.activity.SubjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRefreshLayout = (BGARefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_subject_list_refresh, "field 'mRefreshLayout'"), R.id.activity_subject_list_refresh, "field 'mRefreshLayout'");
    target.mTopLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.top_layout, "field 'mTopLayout'"), R.id.top_layout, "field 'mTopLayout'");
    target.mTopLine = (View) finder.findRequiredView(source, R.id.top_line, "field 'mTopLine'");
    // A single lookup serves as both the mIvBack field and the click source, so its description
    // names both uses.
    View view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not call onClickBack
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    target.mTopBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.activity_subject_top_bg, "field 'mTopBg'"), R.id.activity_subject_top_bg, "field 'mTopBg'");
    target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.activity_subject_tv_title, "field 'mTvTitle'"), R.id.activity_subject_tv_title, "field 'mTvTitle'");
    target.mTvDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.activity_subject_tv_description, "field 'mTvDescription'"), R.id.activity_subject_tv_description, "field 'mTvDescription'");
    target.mStatusLayout = (View) finder.findRequiredView(source, R.id.status_layout, "field 'mStatusLayout'");
    target.mAppBarLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_subject_appbar_layout, "field 'mAppBarLayout'"), R.id.activity_subject_appbar_layout, "field 'mAppBarLayout'");
    target.mTvAuthor = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'"), R.id.tv_author, "field 'mTvAuthor'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on iv_back.
    target.mRefreshLayout = null;
    target.mTopLayout = null;
    target.mTopLine = null;
    target.mIvBack = null;
    target.mTopBg = null;
    target.mTvTitle = null;
    target.mTvDescription = null;
    target.mStatusLayout = null;
    target.mAppBarLayout = null;
    target.mTvAuthor = null;
  }
}
