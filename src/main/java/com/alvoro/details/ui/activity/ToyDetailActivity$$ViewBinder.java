/*
 * Fills mContent and sends taps on both iv_more and iv_back to the single onClick method, which
 * picks the action by view id. Both listeners debounce rapid repeat taps. unbind clears only
 * mContent; the listeners stay on their views.
 */
package com.alvoro.details.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvoro.R;

public class ToyDetailActivity$$ViewBinder<T extends com.alvoro.details.ui.activity.ToyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_toy_detail_content, "field 'mContent'"), R.id.activity_toy_detail_content, "field 'mContent'");
    View view = (View) finder.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same local variable is reused for the second lookup.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mContent = null;
  }
}
