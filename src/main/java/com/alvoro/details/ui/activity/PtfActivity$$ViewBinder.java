/*
 * Connects the file viewer activity to its layout: it fills the web view, title text and more icon
 * fields and sends debounced taps on the back icon to onClickBtnBack. Each lookup is required, and
 * unbinding sets the three fields back to null.
 */
package com.alvoro.details.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvoro.R;
import com.just.agentweb.AgentWebView;

public class PtfActivity$$ViewBinder<T extends PtfActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvTitle'");
    // The title field is filled from the view whose id is tv_author.
    target.mTvTitle = finder.castView(view, R.id.tv_author, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore'");
    target.mIvMore = finder.castView(view, R.id.iv_more, "field 'mIvMore'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClickBtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBack(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
    target.mTvTitle = null;
    target.mIvMore = null;
  }
}
