/*
 * Holds the three id-bearing views of a my-answer row as public final fields, and offers static
 * factories that inflate R.layout.item_my_answer or attach to a tree inflated elsewhere. Overloads
 * without a component pass DataBindingUtil's default component to the deprecated ones, which call
 * ViewDataBinding's inflateInternal or bind. The subclass finds the views by id and passes them to
 * the protected constructor.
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
 * Base binding for item_my_answer: the question title, the answer text and the praise count. The
 * layout declares no variables.
 */
public abstract class ItemMyAnswerBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView articleSum;
    @NonNull
    public final android.widget.TextView content;
    @NonNull
    public final android.widget.TextView questionTitle;

    /**
     * Parameters run alphabetically by field name. The subclass supplies slots 3, 2 and 1, so
     * articleSum comes from the article_sum id.
     */
    protected ItemMyAnswerBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.TextView articleSum
        , android.widget.TextView content
        , android.widget.TextView questionTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.articleSum = articleSum;
        this.content = content;
        this.questionTitle = questionTitle;
    }

    /**
     * With attachToRoot false, the parent only supplies layout parameters; with true, the row is
     * also added to it.
     */
    @NonNull
    public static ItemMyAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMyAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemMyAnswerBinding>inflateInternal(inflater, R.layout.item_my_answer, root, attachToRoot, bindingComponent);
    }
    /**
     * The row is inflated with no parent, so it gets no parent layout parameters.
     */
    @NonNull
    public static ItemMyAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMyAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the caller adds the root view itself.
        return ViewDataBinding.<ItemMyAnswerBinding>inflateInternal(inflater, R.layout.item_my_answer, null, false, bindingComponent);
    }
    /**
     * Wraps a tree inflated elsewhere, using the default component.
     */
    @NonNull
    public static ItemMyAnswerBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMyAnswerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to be the root of a item_my_answer layout, or the mapper rejects it.
        return (ItemMyAnswerBinding)bind(bindingComponent, view, R.layout.item_my_answer);
    }
}
