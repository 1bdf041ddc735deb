/*
 * Binds the three views of one sort-list row to a holder's fields using ButterKnife's finder. Each
 * view is looked up by id as required and cast to its field type, and unbind clears the same
 * fields so the holder no longer refers to the row views.
 */
package com.alvoro.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvoro.R;

public class BBSortDialogBuilder$ViewHolder$$ViewBinder<T extends BBSortDialogBuilder.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.share_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.share_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.share_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.dialog_share_item_layout_root, "field 'mLayoutRoot'");
    target.mLayoutRoot = finder.castView(view, R.id.dialog_share_item_layout_root, "field 'mLayoutRoot'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the three references set in bind.
    target.mIvIcon = null;
    target.mTvName = null;
    target.mLayoutRoot = null;
  }
}
