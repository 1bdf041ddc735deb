/*
 * Binds the share-item row's icon, label and root layout views to a ViewHolder's fields, and
 * clears those fields again on unbind.
 */
package com.alvoro.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvoro.R;

public class BBShareDialogBuilder$ViewHolder$$ViewBinder<T extends BBShareDialogBuilder.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error naming the quoted field if the id is absent from the
        // row; castView then converts the view to the field's type.
        view = finder.findRequiredView(source, R.id.share_icon, "field 'mIvIcon'");
        target.mIvIcon = finder.castView(view, R.id.share_icon, "field 'mIvIcon'");
        view = finder.findRequiredView(source, R.id.share_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.share_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.dialog_share_item_layout_root, "field 'mLayoutRoot'");
        target.mLayoutRoot = finder.castView(view, R.id.dialog_share_item_layout_root, "field 'mLayoutRoot'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row views.
        target.mIvIcon = null;
        target.mTvName = null;
        target.mLayoutRoot = null;
    }
}
