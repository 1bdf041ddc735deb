/*
 * Wires the video news detail screen's own views after the parent binder has bound its views. It
 * fills the required scroll view field and routes debounced taps on the comment icon to the
 * activity's handler, and unbinding clears that field after the parent's unbind.
 */
package com.alvoro.details.ui.activity;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvoro.R;

public class NewsDetailVideoActivity$$ViewBinder<T extends NewsDetailVideoActivity> extends NewsDetailActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so inherited fields are already set before this subclass adds
    // its own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.nested_scrollview, "field 'mNestedScrollView'");
    target.mNestedScrollView = finder.castView(view, R.id.nested_scrollview, "field 'mNestedScrollView'");
    view = finder.findRequiredView(source, R.id.fl_comment_icon, "method 'onClickCommentIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommentIcon(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mNestedScrollView = null;
  }
}
