/*
 * ButterKnife binder for NewsDetailBaseActivity: bind looks up each required view by id, casts it
 * into the target's fields and sends clicks on the love, good, share and comment-icon views to
 * onViewClicked through debouncing listeners. unbind clears those fields again.
 */
package com.alvoro.details.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvoro.R;

public class NewsDetailBaseActivity$$ViewBinder<T extends NewsDetailBaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
    target.mFlContent = finder.castView(view, R.id.fl_content, "field 'mFlContent'");
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'");
    target.mRvComment = finder.castView(view, R.id.rv_comment, "field 'mRvComment'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'mTvCommentCount'");
    target.mTvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'mTvCommentCount'");
    view = finder.findRequiredView(source, R.id.iv_love, "field 'mIvLove' and method 'onViewClicked'");
    target.mIvLove = finder.castView(view, R.id.iv_love, "field 'mIvLove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_good, "field 'mIvGood' and method 'onViewClicked'");
    target.mIvGood = finder.castView(view, R.id.iv_good, "field 'mIvGood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = finder.castView(view, R.id.iv_share, "field 'mIvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view only gets a click listener; the activity keeps no field for it.
    view = finder.findRequiredView(source, R.id.fl_comment_icon, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.mFlContent = null;
    target.mRvComment = null;
    target.mTvCommentCount = null;
    target.mIvLove = null;
    target.mIvGood = null;
    target.mIvShare = null;
  }
}
