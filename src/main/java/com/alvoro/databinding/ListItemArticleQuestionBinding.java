/*
 * Abstract base for the question row binding. It holds an IArticleQuestion variable and offers
 * static factories that inflate or bind list_item_article_question. It exposes no views. The
 * non-deprecated factories pass DataBindingUtil's default component to the deprecated overloads,
 * and setIArticleQuestion is left to a subclass.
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
import com.alvoro.ui.interfaces.databinding.IArticleQuestion;

public abstract class ListItemArticleQuestionBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @Bindable
    protected IArticleQuestion mIArticleQuestion;

    protected ListItemArticleQuestionBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    ) {
        // No views are passed up, so the superclass receives only the root and the field count.
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setIArticleQuestion(@Nullable IArticleQuestion IArticleQuestion);

    @Nullable
    public IArticleQuestion getIArticleQuestion() {
        // Returns the last value given to setIArticleQuestion, or null before any call.
        return mIArticleQuestion;
    }

    @NonNull
    public static ListItemArticleQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemArticleQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false the parent only supplies layout parameters, and the caller adds
        // the root view itself.
        return (ListItemArticleQuestionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_article_question, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemArticleQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemArticleQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflating with no parent means the root gets no layout parameters from a container.
        return (ListItemArticleQuestionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_article_question, null, false, bindingComponent);
    }
    @NonNull
    public static ListItemArticleQuestionBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemArticleQuestionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from list_item_article_question.
        return (ListItemArticleQuestionBinding)bind(bindingComponent, view, R.layout.list_item_article_question);
    }
}
