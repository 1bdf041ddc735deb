/*
 * Looks up the three required views of a ReplyListActivity by resource id, casts them into its
 * fields and wires the back icon to its onClickBack method; unbind later clears those fields.
 */
package com.alvoro.details.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvoro.R;
import com.alvoro.details.widget.powerfulrecyclerview.PowerfulRecyclerView;

public class ReplyListActivity$$ViewBinder<T extends ReplyListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws at bind time if the id is missing from the inflated layout, so a
        // renamed id fails here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.activity_reply_list_content, "field 'mFlContent'");
        target.mFlContent = finder.castView(view, R.id.activity_reply_list_content, "field 'mFlContent'");
        view = finder.findRequiredView(source, R.id.activity_reply_list_reply, "field 'mRvReply'");
        target.mRvReply = finder.castView(view, R.id.activity_reply_list_reply, "field 'mRvReply'");
        view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
        target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        // The debouncing listener suppresses rapid repeat clicks on the back icon before
        // forwarding to onClickBack.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickBack(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the bound fields are released here; the click listener set on the back icon stays
        // attached to that view.
        target.mFlContent = null;
        target.mRvReply = null;
        target.mTvAuthor = null;
    }
}
