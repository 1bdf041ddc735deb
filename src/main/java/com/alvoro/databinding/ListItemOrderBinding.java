/*
 * Abstract base for the list_item_order binding. It holds the bound IOrder in mIOrder, exposes it
 * through getIOrder and leaves setIOrder to ListItemOrderBindingImpl. The static inflate and bind
 * methods go through ViewDataBinding.inflateInternal or bind with R.layout.list_item_order. The
 * overloads without a component pass DataBindingUtil's default component.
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
import com.alvoro.ui.interfaces.databinding.IOrder;

/**
 * Base binding for list_item_order: one mall order bound to an IOrder.
 */
public abstract class ListItemOrderBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @Bindable
    protected IOrder mIOrder;

    /**
     * localFieldCount is the number of observable fields the subclass tracks, and
     * ListItemOrderBindingImpl passes 0.
     */
    protected ListItemOrderBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * Implementations store the value, mark it dirty and ask for a rebind.
     */
    public abstract void setIOrder(@Nullable IOrder IOrder);

    @Nullable
    public IOrder getIOrder() {
        // Returns null until setIOrder has stored a value.
        return mIOrder;
    }

    @NonNull
    public static ListItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Follows LayoutInflater rules: with attachToRoot false, root only supplies layout params
        // and the new view is not added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ListItemOrderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller has to add the binding's
        // root view to a hierarchy.
        return (ListItemOrderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_order, null, false, bindingComponent);
    }
    @NonNull
    public static ListItemOrderBinding bind(@NonNull View view) {
        // Wraps a view already inflated from list_item_order instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemOrderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to be the root of a list_item_order layout, or the cast fails.
        return (ListItemOrderBinding)bind(bindingComponent, view, R.layout.list_item_order);
    }
}
