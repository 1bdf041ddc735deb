/*
 * Gives typed access to a topic_select layout: the inflate overloads create it, with or without a
 * parent, and bind attaches to a view already inflated from it. The overloads that take no
 * component pass DataBindingUtil's default component on to their deprecated counterparts, which
 * call into ViewDataBinding.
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
 * Base binding for topic_select, which declares no variables and no views with ids.
 */
public abstract class TopicSelectBinding extends androidx.databinding.ViewDataBinding {


    protected TopicSelectBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    ) {
        // Only the root and the observed-field count reach the base class; the implementation
        // passes 0.
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static TopicSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TopicSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the new view is added to root or only takes its layout
        // params from it.
        return (TopicSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.topic_select, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TopicSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TopicSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Without a parent, the layout params written on the root in XML are not applied.
        return (TopicSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.topic_select, null, false, bindingComponent);
    }
    @NonNull
    public static TopicSelectBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TopicSelectBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to be the root of a topic_select layout, or the cast fails.
        return (TopicSelectBinding)bind(bindingComponent, view, R.layout.topic_select);
    }
}
