/*
 * Abstract base for the letter-picture row binding. It holds an ArticleLetterPicBean under the
 * name HyperLinkBean and offers static factories that inflate or bind
 * list_item_article_letter_pic. It exposes no views. The non-deprecated factories pass
 * DataBindingUtil's default component to the deprecated overloads, and setHyperLinkBean is left to
 * a subclass.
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
import com.alvoro.bean.ArticleLetterPicBean;

public abstract class ListItemArticleLetterPicBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @Bindable
    protected ArticleLetterPicBean mHyperLinkBean;

    protected ListItemArticleLetterPicBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    ) {
        // No views are passed up, so the superclass receives only the root and the field count.
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setHyperLinkBean(@Nullable ArticleLetterPicBean HyperLinkBean);

    @Nullable
    public ArticleLetterPicBean getHyperLinkBean() {
        // Returns the last value given to setHyperLinkBean, or null before any call.
        return mHyperLinkBean;
    }

    @NonNull
    public static ListItemArticleLetterPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemArticleLetterPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false the parent only supplies layout parameters, and the caller adds
        // the root view itself.
        return (ListItemArticleLetterPicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_article_letter_pic, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemArticleLetterPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemArticleLetterPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflating with no parent means the root gets no layout parameters from a container.
        return (ListItemArticleLetterPicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_article_letter_pic, null, false, bindingComponent);
    }
    @NonNull
    public static ListItemArticleLetterPicBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemArticleLetterPicBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from list_item_article_letter_pic.
        return (ListItemArticleLetterPicBinding)bind(bindingComponent, view, R.layout.list_item_article_letter_pic);
    }
}
