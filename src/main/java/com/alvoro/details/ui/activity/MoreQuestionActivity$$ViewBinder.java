/*
 * Fills MoreQuestionActivity's view fields by id and wires the back button to OnClickBtnBack, and
 * unbind clears the same fields. Each lookup is required, so a layout that lacks one of these ids
 * fails at bind time. The field name string is used in that error.
 */
package com.alvoro.details.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvoro.R;

public class MoreQuestionActivity$$ViewBinder<T extends MoreQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mLayoutAppbar = finder.castView((View) finder.findRequiredView(source, R.id.top_layout, "field 'mLayoutAppbar'"), R.id.top_layout, "field 'mLayoutAppbar'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mBtnBack' and method 'OnClickBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.iv_back, "field 'mBtnBack'");
    // The debouncing listener drops repeat clicks that come in quick succession, so back calls
    // finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickBtnBack(clickedView);
      }
    });
    // The title field is bound to the view with id tv_author.
    target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_author, "field 'mTvTitle'"), R.id.tv_author, "field 'mTvTitle'");
    target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.bga_refresh_layout, "field 'mRefreshLayout'"), R.id.bga_refresh_layout, "field 'mRefreshLayout'");
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references after unbind stops the activity from holding on to the views.
    target.mLayoutAppbar = null;
    target.mBtnBack = null;
    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
