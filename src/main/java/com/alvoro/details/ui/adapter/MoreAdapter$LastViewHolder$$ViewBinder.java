/*
 * Finds `LastViewHolder`'s root layout in the inflated item view and stores it; `unbind` clears
 * it.
 */
package com.alvoro.details.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alvoro.R;

public class MoreAdapter$LastViewHolder$$ViewBinder<T extends MoreAdapter.LastViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This id is shared with the recommendation item layout, so both holders find their root
        // the same way.
        view = (View) finder.findRequiredView(source, R.id.item_layout_more_layout_root, "field 'mLayoutRoot'");
        target.mLayoutRoot = finder.castView(view, R.id.item_layout_more_layout_root, "field 'mLayoutRoot'");
    }

    @Override
    public void unbind(T target) {
        target.mLayoutRoot = null;
    }
}
