/*
 * Declares the bindable commodity variable of a horizontal commodity row and the static ways to
 * get a binding. Overloads without a component argument forward to their deprecated counterparts
 * with DataBindingUtil's default component. Those counterparts inflate
 * list_item_commodity_horizontal or attach to an existing view of it, then cast the result. The
 * subclass supplies setICommodity, which stores the model and schedules a rebind.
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
import com.alvoro.ui.interfaces.databinding.ICommodity;

/**
 * Base binding for list_item_commodity_horizontal: picture left, texts right, bound to one
 * ICommodity.
 */
public abstract class ListItemCommodityHorizontalBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @Bindable
    protected ICommodity mICommodity;

    protected ListItemCommodityHorizontalBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    ) {
        // ListItemCommodityHorizontalBindingImpl passes 0 here, as it watches no observable
        // fields.
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * Implementations store the value, mark it dirty and ask for a rebind.
     */
    public abstract void setICommodity(@Nullable ICommodity ICommodity);

    @Nullable
    public ICommodity getICommodity() {
        // Returns the model from the last setICommodity call, or null if none was set.
        return mICommodity;
    }

    @NonNull
    public static ListItemCommodityHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the row to root; with false, root only provides layout
        // parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemCommodityHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ListItemCommodityHorizontalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_commodity_horizontal, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemCommodityHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemCommodityHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // There is no parent and no attaching, so the caller adds the returned root to a container
        // itself.
        return (ListItemCommodityHorizontalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_commodity_horizontal, null, false, bindingComponent);
    }
    @NonNull
    public static ListItemCommodityHorizontalBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemCommodityHorizontalBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to be the root of a list_item_commodity_horizontal layout, or the cast fails.
        return (ListItemCommodityHorizontalBinding)bind(bindingComponent, view, R.layout.list_item_commodity_horizontal);
    }
}
