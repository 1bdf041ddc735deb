/*
 * Declares the bindable comment variable of a comment history row and the static ways to get a
 * binding for it. Overloads without a component argument forward to their deprecated counterparts
 * with DataBindingUtil's default component. Those counterparts inflate list_item_comment_history
 * or attach to an existing view of it, then cast the result. The subclass supplies setIComment,
 * which stores the comment and schedules a rebind.
 */
package com.alvoro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alvoro.R;
import com.alvoro.ui.interfaces.databinding.IComment;

/**
 * Base binding for list_item_comment_history: one of the user's comments bound to an IComment.
 */
public abstract class ListItemCommentHistoryBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @Bindable
    protected IComment mIComment;

    protected ListItemCommentHistoryBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    ) {
        // The subclass passes 0 for localFieldCount, as it watches no observable fields.
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * Implementations store the value, mark it dirty and ask for a rebind.
     */
    public abstract void setIComment(@Nullable IComment IComment);

    @Nullable
    public IComment getIComment() {
        // Returns the comment from the last setIComment call, or null before any call.
        return mIComment;
    }

    @NonNull
    public static ListItemCommentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the row to root; false only takes layout parameters from it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemCommentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ListItemCommentHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_comment_history, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemCommentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemCommentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The row is inflated detached with no parent, so its root has no container layout
        // parameters yet.
        return (ListItemCommentHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_comment_history, null, false, bindingComponent);
    }
    @NonNull
    public static ListItemCommentHistoryBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemCommentHistoryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to be the root of a list_item_comment_history layout, or the cast fails.
        return (ListItemCommentHistoryBinding)bind(bindingComponent, view, R.layout.list_item_comment_history);
    }
}
