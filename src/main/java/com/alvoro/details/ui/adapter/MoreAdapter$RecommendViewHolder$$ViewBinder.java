/*
 * Fills `RecommendViewHolder`'s six views, from the close button to the follow button, by finding
 * each id in the inflated item view and casting it to the field's type. No click handlers are
 * wired here. MoreAdapter attaches them each time it binds a row. `unbind` clears all six fields.
 */
package com.alvoro.details.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alvoro.R;

public class MoreAdapter$RecommendViewHolder$$ViewBinder<T extends MoreAdapter.RecommendViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The close button only gets a listener later, in `MoreAdapter.onBindViewHolder`.
        view = (View) finder.findRequiredView(source, R.id.item_layout_more_btn_close, "field 'mBtnClose'");
        target.mBtnClose = finder.castView(view, R.id.item_layout_more_btn_close, "field 'mBtnClose'");
        view = (View) finder.findRequiredView(source, R.id.item_layout_more_avatar, "field 'mAvatar'");
        target.mAvatar = finder.castView(view, R.id.item_layout_more_avatar, "field 'mAvatar'");
        view = (View) finder.findRequiredView(source, R.id.item_layout_more_name, "field 'mName'");
        target.mName = finder.castView(view, R.id.item_layout_more_name, "field 'mName'");
        view = (View) finder.findRequiredView(source, R.id.item_layout_more_description, "field 'mDescription'");
        target.mDescription = finder.castView(view, R.id.item_layout_more_description, "field 'mDescription'");
        // The same root id is used by the last-card layout, so `mLayoutRoot` exists in both holder
        // types.
        view = (View) finder.findRequiredView(source, R.id.item_layout_more_layout_root, "field 'mLayoutRoot'");
        target.mLayoutRoot = finder.castView(view, R.id.item_layout_more_layout_root, "field 'mLayoutRoot'");
        // Its listener is the adapter itself, set during binding.
        view = (View) finder.findRequiredView(source, R.id.item_layout_more_btn_attention, "field 'mBtnAttention'");
        target.mBtnAttention = finder.castView(view, R.id.item_layout_more_btn_attention, "field 'mBtnAttention'");
    }

    @Override
    public void unbind(T target) {
        target.mBtnClose = null;
        target.mAvatar = null;
        target.mName = null;
        target.mDescription = null;
        target.mLayoutRoot = null;
        target.mBtnAttention = null;
    }
}
