/*
 * Wires AbilityArticleActivity's views and clicks for ButterKnife. bind looks up the tab layout,
 * the pager and the arrow image and assigns them to the activity's fields. It then attaches
 * debounced click listeners that send the back button to onClick and the header to onHeaderClick.
 * unbind clears only the three view fields, so the listeners stay on their views.
 */
package com.alvoro.details.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvoro.R;
import com.alvoro.details.widget.XTabLayout;

public class AbilityArticleActivity$$ViewBinder<T extends AbilityArticleActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the given description when the layout lacks the id, so each
		// of these ids must exist in the activity's layout.
		view = (View) finder.findRequiredView(source, R.id.activity_user_detail_tablayout, "field 'mTabLayout'");
		target.mTabLayout = (XTabLayout) finder.castView(view, R.id.activity_user_detail_tablayout, "field 'mTabLayout'");
		view = (View) finder.findRequiredView(source, R.id.view_page, "field 'mViewPager'");
		target.mViewPager = (ViewPager) finder.castView(view, R.id.view_page, "field 'mViewPager'");
		view = (View) finder.findRequiredView(source, R.id.iv_arraw, "field 'mArrowImage'");
		target.mArrowImage = (ImageView) finder.castView(view, R.id.iv_arraw, "field 'mArrowImage'");
		view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.ll_user, "method 'onHeaderClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onHeaderClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.mTabLayout = null;
		target.mViewPager = null;
		target.mArrowImage = null;
	}
}
