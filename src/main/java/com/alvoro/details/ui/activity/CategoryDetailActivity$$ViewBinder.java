/*
 * Binds the category screen's extra views on top of the user-detail binding. super.bind runs
 * first, so the parent activity's fields are set before the description layout and the article
 * label are looked up. Then debounced click listeners on the attention and sort buttons are routed
 * to onClickBtnAttention and onClickSort. unbind clears only the two fields added here, after the
 * parent's cleanup.
 */
package com.alvoro.details.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvoro.R;

public class CategoryDetailActivity$$ViewBinder<T extends com.alvoro.details.ui.activity.CategoryDetailActivity> extends com.alvoro.details.ui.activity.UserDetailActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the quoted field or method if the id is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.activity_user_detail_description_layout, "field 'mDescriptionLayout'");
    target.mDescriptionLayout = finder.castView(view, R.id.activity_user_detail_description_layout, "field 'mDescriptionLayout'");
    view = finder.findRequiredView(source, R.id.activity_user_detail_label_article, "field 'mLabelArticle'");
    target.mLabelArticle = finder.castView(view, R.id.activity_user_detail_label_article, "field 'mLabelArticle'");
    view = finder.findRequiredView(source, R.id.activity_user_detail_btn_attention, "method 'onClickBtnAttention'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBtnAttention(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_user_detail_btn_sort, "method 'onClickSort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSort();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Only the field references are cleared; the click listeners stay on their views.
    target.mDescriptionLayout = null;
    target.mLabelArticle = null;
  }
}
