/*
 * Binds a DocListActivity to its layout. bind fills the title and arrow fields from required views
 * and routes clicks on the back view through a debouncing listener to the activity's onClick.
 * unbind nulls both fields.
 */
package com.alvoro.details.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvoro.R;

public class DocListActivity$$ViewBinder<T extends DocListActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		target.mTvtitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvtitle'"), R.id.tv_title, "field 'mTvtitle'");
		target.mIvArraw = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_arraw, "field 'mIvArraw'"), R.id.iv_arraw, "field 'mIvArraw'");
		View view;
		// The description names the target method, so a missing iv_back view produces an error
		// that points at onClick.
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
		target.mTvtitle = null;
		target.mIvArraw = null;
	}
}
