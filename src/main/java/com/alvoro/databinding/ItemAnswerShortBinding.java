/*
 * Holds the four id-bearing views of one answer row as public final fields, and offers static
 * factories that inflate R.layout.item_answer_short or attach to a tree inflated elsewhere.
 * Factories without a component pass DataBindingUtil's default component into the deprecated
 * overloads, which call ViewDataBinding's inflateInternal or bind. The subclass finds the views
 * and passes them to the protected constructor.
 */
package com.alvoro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvoro.R;

/**
 * Base binding for item_answer_short, one answer row: avatar, nick name, text and like count. The
 * layout declares no variables.
 */
public abstract class ItemAnswerShortBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.TextView nickName;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvLikeCount;

    /**
     * Receives the views in parameter order. The subclass fills them from mapped slots 1 to 4 in
     * that same order, so the two orders must match.
     */
    protected ItemAnswerShortBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.ImageView ivAvatar
        , android.widget.TextView nickName
        , android.widget.TextView tvContent
        , android.widget.TextView tvLikeCount
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.nickName = nickName;
        this.tvContent = tvContent;
        this.tvLikeCount = tvLikeCount;
    }

    /**
     * Passing a parent with attachToRoot false gives the row that parent's layout parameters
     * without adding it; true also adds the row to the parent.
     */
    @NonNull
    public static ItemAnswerShortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAnswerShortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemAnswerShortBinding>inflateInternal(inflater, R.layout.item_answer_short, root, attachToRoot, bindingComponent);
    }
    /**
     * Delegates with the default component; the result has no parent.
     */
    @NonNull
    public static ItemAnswerShortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAnswerShortBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the caller adds the root view itself.
        return ViewDataBinding.<ItemAnswerShortBinding>inflateInternal(inflater, R.layout.item_answer_short, null, false, bindingComponent);
    }
    /**
     * Attaches to a tree inflated elsewhere, using the default component.
     */
    @NonNull
    public static ItemAnswerShortBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAnswerShortBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to be the root of a item_answer_short layout, or the mapper rejects it.
        return (ItemAnswerShortBinding)bind(bindingComponent, view, R.layout.item_answer_short);
    }
}
