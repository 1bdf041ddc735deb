/*
 * Abstract binding for the item_thumb_question card. Its two public text views are fixed by the
 * subclass constructor and never reassigned. The public factories inflate a new tree or wrap an
 * existing root. Each short overload supplies DataBindingUtil's default component and delegates to
 * a deprecated overload that takes the component explicitly. That overload then calls
 * ViewDataBinding.inflateInternal with the layout id, or the inherited bind lookup.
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
 * Base binding for item_thumb_question, the small question card: title and answer count. The
 * layout declares no variables.
 */
public abstract class ItemThumbQuestionBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView articleSum;
    @NonNull
    public final android.widget.TextView questionTitle;

    /**
     * localFieldCount is forwarded to ViewDataBinding; the two views come from the subclass's
     * mapping and are stored as given.
     */
    protected ItemThumbQuestionBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.TextView articleSum
        , android.widget.TextView questionTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.articleSum = articleSum;
        this.questionTitle = questionTitle;
    }

    @NonNull
    public static ItemThumbQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is fetched on every call and may be null; it is forwarded
        // unchanged.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemThumbQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the new tree is added to root; with false, root only supplies
        // layout params.
        return ViewDataBinding.<ItemThumbQuestionBinding>inflateInternal(inflater, R.layout.item_thumb_question, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemThumbQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes to the parentless overload, so the inflated root is not attached anywhere.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemThumbQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the caller adds the root view itself.
        return ViewDataBinding.<ItemThumbQuestionBinding>inflateInternal(inflater, R.layout.item_thumb_question, null, false, bindingComponent);
    }
    @NonNull
    public static ItemThumbQuestionBinding bind(@NonNull View view) {
        // Same default-component fallback as inflate, applied to a view inflated elsewhere.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemThumbQuestionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to be the root of a item_thumb_question layout, or the mapper rejects it.
        return (ItemThumbQuestionBinding)bind(bindingComponent, view, R.layout.item_thumb_question);
    }
}
