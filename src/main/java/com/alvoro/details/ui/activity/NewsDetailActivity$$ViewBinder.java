/*
 * Extends the base detail binder: the base fields are bound first, then this activity's own views
 * by id. The more, comment-text and back views get debounced click handlers. unbind clears the
 * base fields first and then this activity's own fields. Every lookup is required, so a layout
 * without one of these ids fails when binding.
 */
package com.alvoro.details.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvoro.R;

public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity> extends NewsDetailBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binding the base first means the fields it sets are ready before this activity's own views
    // are looked up.
    super.bind(finder, target, source);

    View view;
    target.mLlUser = finder.castView((View) finder.findRequiredView(source, R.id.ll_user, "field 'mLlUser'"), R.id.ll_user, "field 'mLlUser'");
    target.mIvAvatar = finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'"), R.id.iv_avatar, "field 'mIvAvatar'");
    target.mTvAuthor = finder.castView((View) finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'"), R.id.tv_author, "field 'mTvAuthor'");
    target.mIvShare = finder.castView((View) finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare'"), R.id.iv_share, "field 'mIvShare'");
    view = (View) finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onClickBtnMore'");
    target.mIvMore = finder.castView(view, R.id.iv_more, "field 'mIvMore'");
    // Repeat clicks in quick succession are dropped, so one tap opens the question dialog at most
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBtnMore(clickedView);
      }
    });
    target.mCommentLayout = finder.castView((View) finder.findRequiredView(source, R.id.activity_news_detail_comment_layout, "field 'mCommentLayout'"), R.id.activity_news_detail_comment_layout, "field 'mCommentLayout'");
    // The comment-text and back views only get click handlers. No field keeps them, so unbind has
    // nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.fl_comment_text, "method 'onClickShowComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickShowComment(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBack(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mLlUser = null;
    target.mIvAvatar = null;
    target.mTvAuthor = null;
    target.mIvShare = null;
    target.mIvMore = null;
    target.mCommentLayout = null;
  }
}
