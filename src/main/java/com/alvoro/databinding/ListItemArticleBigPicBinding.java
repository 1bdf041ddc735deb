/*
 * Abstract binding for list_item_article_big_pic that holds one ArticleBigPicBean in a bindable
 * field and exposes no views. Instances come from the inflate or bind factories. The overloads
 * without a component fetch DataBindingUtil's default component and pass it to the deprecated
 * overloads, which inflate or look up the layout by id and cast the result. Subclasses implement
 * setBigPicBean, and getBigPicBean returns the last stored bean.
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
import com.alvoro.bean.ArticleBigPicBean;

/**
 * Base binding for list_item_article_big_pic, holding one ArticleBigPicBean and declaring no
 * public views.
 */
public abstract class ListItemArticleBigPicBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @Bindable
    protected ArticleBigPicBean mBigPicBean;

    /**
     * No view parameters follow localFieldCount, because this base class exposes no views.
     */
    protected ListItemArticleBigPicBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * Implementations store the value, mark it dirty and ask for a rebind.
     */
    public abstract void setBigPicBean(@Nullable ArticleBigPicBean BigPicBean);

    @Nullable
    public ArticleBigPicBean getBigPicBean() {
        // Null before any bean is stored, or after null is set.
        return mBigPicBean;
    }

    @NonNull
    public static ListItemArticleBigPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is forwarded as is, even when it is null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemArticleBigPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the inflated tree to root; false uses root only for layout
        // params.
        return (ListItemArticleBigPicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_article_big_pic, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemArticleBigPicBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes to the parentless overload with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemArticleBigPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the caller adds the returned root where it is needed.
        return (ListItemArticleBigPicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_article_big_pic, null, false, bindingComponent);
    }
    @NonNull
    public static ListItemArticleBigPicBinding bind(@NonNull View view) {
        // Wraps an existing view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemArticleBigPicBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to be the root of a list_item_article_big_pic layout, or the cast fails.
        return (ListItemArticleBigPicBinding)bind(bindingComponent, view, R.layout.list_item_article_big_pic);
    }
}
