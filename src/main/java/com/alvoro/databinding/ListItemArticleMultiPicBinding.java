/*
 * Abstract base for the multi-picture row binding. It exposes three image views and the layout
 * that holds them, and holds an ArticleMultiPicBean. Its static factories inflate or bind
 * list_item_article_multi_pic. The non-deprecated factories pass DataBindingUtil's default
 * component to the deprecated overloads, and setArticleMultiPicBean is left to a subclass.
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
import com.alvoro.bean.ArticleMultiPicBean;

public abstract class ListItemArticleMultiPicBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final View image1;
    @NonNull
    public final View image2;
    @NonNull
    public final View image3;
    /**
     * The only exposed view typed as a layout, so children can be read or added through it.
     */
    @NonNull
    public final android.widget.LinearLayout imageLay;
    // variables
    @Bindable
    protected ArticleMultiPicBean mArticleMultiPicBean;

    protected ListItemArticleMultiPicBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , View image1
        , View image2
        , View image3
        , android.widget.LinearLayout imageLay
    ) {
        // The four views are stored after the super call, in the order the subclass passes them.
        super(bindingComponent, root, localFieldCount);
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.imageLay = imageLay;
    }
    public abstract void setArticleMultiPicBean(@Nullable ArticleMultiPicBean ArticleMultiPicBean);

    @Nullable
    public ArticleMultiPicBean getArticleMultiPicBean() {
        // Returns the last value given to setArticleMultiPicBean, or null before any call.
        return mArticleMultiPicBean;
    }

    @NonNull
    public static ListItemArticleMultiPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemArticleMultiPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false the parent only supplies layout parameters, and the caller adds
        // the root view.
        return (ListItemArticleMultiPicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_article_multi_pic, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemArticleMultiPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemArticleMultiPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflating with no parent means the root gets no layout parameters from a container.
        return (ListItemArticleMultiPicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_article_multi_pic, null, false, bindingComponent);
    }
    @NonNull
    public static ListItemArticleMultiPicBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemArticleMultiPicBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from list_item_article_multi_pic.
        return (ListItemArticleMultiPicBinding)bind(bindingComponent, view, R.layout.list_item_article_multi_pic);
    }
}
