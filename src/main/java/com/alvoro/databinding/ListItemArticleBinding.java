/*
 * Abstract base for the article row binding. It exposes the container layout, a touch mask view
 * and a proxy for a view stub, and holds the IArticle variable. Its static factories inflate or
 * bind list_item_article and cast the result. The non-deprecated factories pass DataBindingUtil's
 * default component to the deprecated overloads, which do the actual work; setIArticle is left to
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
import com.alvoro.ui.interfaces.databinding.IArticle;

public abstract class ListItemArticleBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout articleContainerLay;
    @NonNull
    public final View itemTouchMask;
    @NonNull
    public final androidx.databinding.ViewStubProxy viewStub;
    // variables
    @Bindable
    protected IArticle mIArticle;

    protected ListItemArticleBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.LinearLayout articleContainerLay
        , View itemTouchMask
        , androidx.databinding.ViewStubProxy viewStub
    ) {
        // localFieldCount tells the superclass how many observable fields to track; the
        // implementation passes 0.
        super(bindingComponent, root, localFieldCount);
        this.articleContainerLay = articleContainerLay;
        this.itemTouchMask = itemTouchMask;
        this.viewStub = viewStub;
    }
    public abstract void setIArticle(@Nullable IArticle IArticle);

    @Nullable
    public IArticle getIArticle() {
        // Returns the last value stored by setIArticle, or null before any call.
        return mIArticle;
    }

    @NonNull
    public static ListItemArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false the parent only supplies layout parameters, and the caller must
        // add the returned root view itself.
        return (ListItemArticleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_article, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflating with no parent means the root gets no layout parameters from a container.
        return (ListItemArticleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_article, null, false, bindingComponent);
    }
    @NonNull
    public static ListItemArticleBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemArticleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated elsewhere. The cast assumes that view came from
        // list_item_article.
        return (ListItemArticleBinding)bind(bindingComponent, view, R.layout.list_item_article);
    }
}
