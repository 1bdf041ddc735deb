/*
 * Abstract binding for the address list row that holds one IAddress in a bindable field. The
 * factory pairs mirror one another. Each short overload fetches DataBindingUtil's default
 * component and delegates to a deprecated one, which inflates or looks up list_item_address and
 * casts the result. The value changes only through setIAddress, which subclasses implement;
 * getIAddress returns what was last stored.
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
import com.alvoro.ui.interfaces.databinding.IAddress;

/**
 * Base binding for list_item_address: a mail address row bound to one IAddress.
 */
public abstract class ListItemAddressBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @Bindable
    protected IAddress mIAddress;

    /**
     * No public views are exposed, so only the component, root and field count go to
     * ViewDataBinding.
     */
    protected ListItemAddressBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * Implementations store the value, mark it dirty and ask for a rebind.
     */
    public abstract void setIAddress(@Nullable IAddress IAddress);

    @Nullable
    public IAddress getIAddress() {
        // Null until setIAddress or setVariable stores a value, and null again if null is stored.
        return mIAddress;
    }

    @NonNull
    public static ListItemAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null; it is forwarded without a check.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast narrows the generic result to this type, as the layout id is fixed to
        // list_item_address.
        return (ListItemAddressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_address, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Sends the parentless form on with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is passed, so the caller must attach the returned root itself.
        return (ListItemAddressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_address, null, false, bindingComponent);
    }
    @NonNull
    public static ListItemAddressBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemAddressBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to be the root of a list_item_address layout, or the cast fails.
        return (ListItemAddressBinding)bind(bindingComponent, view, R.layout.list_item_address);
    }
}
