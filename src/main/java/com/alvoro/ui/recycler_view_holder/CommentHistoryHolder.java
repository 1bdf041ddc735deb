/*
 * Comment history row that inflates its layout unattached and exposes the CommentBean to the
 * layout through BR.IComment; it adds no code beyond inflating the layout and choosing that
 * variable.
 */
package com.alvoro.ui.recycler_view_holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alvoro.BR;
import com.alvoro.R;
import com.alvoro.bean.CommentBean;
import com.library.uicontroller.RecyclerViewController;

public class CommentHistoryHolder extends RecyclerViewController.BindableViewHolder<CommentBean> {

    public CommentHistoryHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_comment_history, parent, false));
    }

    // data binding variable id
    @Override
    protected int getBR() {
        return BR.IComment;
    }
}
