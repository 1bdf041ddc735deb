/*
 * Abstract base for the list_item_share_file binding. It holds the bound ArticleShareFileBean in
 * mArticleShareFileBean, returns it from getArticleShareFileBean and leaves the setter to
 * ListItemShareFileBindingImpl. The static inflate and bind overloads route through
 * ViewDataBinding with R.layout.list_item_share_file. The overloads without a component argument
 * pass DataBindingUtil's default component.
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
import com.alvoro.bean.ArticleShareFileBean;

/**
 * Base binding for list_item_share_file: the body of a shared file row, bound to one
 * ArticleShareFileBean.
 */
public abstract class ListItemShareFileBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @Bindable
    protected ArticleShareFileBean mArticleShareFileBean;

    /**
     * ListItemShareFileBindingImpl passes 0 for localFieldCount, because it observes no fields.
     */
    protected ListItemShareFileBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * Implementations store the value, mark it dirty and ask for a rebind.
     */
    public abstract void setArticleShareFileBean(@Nullable ArticleShareFileBean ArticleShareFileBean);

    @Nullable
    public ArticleShareFileBean getArticleShareFileBean() {
        // Null until a bean has been set through the subclass setter.
        return mArticleShareFileBean;
    }

    @NonNull
    public static ListItemShareFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout params and the new view stays detached.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemShareFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on the binding created for list_item_share_file being a
        // ListItemShareFileBinding.
        return (ListItemShareFileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_share_file, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemShareFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemShareFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflated without a parent, so the caller must attach the root view itself.
        return (ListItemShareFileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_share_file, null, false, bindingComponent);
    }
    @NonNull
    public static ListItemShareFileBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemShareFileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to be the root of a list_item_share_file layout, or the cast fails.
        return (ListItemShareFileBinding)bind(bindingComponent, view, R.layout.list_item_share_file);
    }
}
