/*
 * Connects a CommentListActivity to its inflated layout. bind looks up four required views by id,
 * casts them into the activity's fields, and attaches click handlers that forward to
 * onClickShowComment and onClickBack. unbind clears the fields again.
 */
package com.alvoro.details.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvoro.R;
import com.alvoro.details.widget.powerfulrecyclerview.PowerfulRecyclerView;

public class CommentListActivity$$ViewBinder<T extends CommentListActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails when the id is absent from source, and the description string
		// names the field in that failure. castView then checks the view against the field's type.
		target.mFlContent = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'"), R.id.fl_content, "field 'mFlContent'");
		target.mRvComment = (PowerfulRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'"), R.id.rv_comment, "field 'mRvComment'");
		target.mCommentLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_news_detail_comment_layout, "field 'mCommentLayout'"), R.id.activity_news_detail_comment_layout, "field 'mCommentLayout'");
		target.mTvAuthor = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'"), R.id.tv_author, "field 'mTvAuthor'");
		View view;
		view = (View) finder.findRequiredView(source, R.id.fl_comment_text, "method 'onClickShowComment'");
		// The debouncing listener drops clicks that arrive in quick succession, so a rapid double
		// tap does not reach onClickShowComment twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickShowComment(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickBack(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the field references are cleared; the click listeners set in bind stay on their
		// views.
		target.mFlContent = null;
		target.mRvComment = null;
		target.mCommentLayout = null;
		target.mTvAuthor = null;
	}
}
