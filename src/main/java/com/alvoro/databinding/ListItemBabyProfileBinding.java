/*
 * Declares the single bindable variable of a baby profile row and the static ways to get a binding
 * for it. The inflate and bind overloads without a component argument forward to their deprecated
 * counterparts with DataBindingUtil's default component. Those counterparts either inflate
 * list_item_baby_profile or attach to an existing view of it, then cast the result to this type.
 * The concrete subclass supplies setIBaby, which stores the model and schedules a rebind.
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
import com.alvoro.ui.interfaces.databinding.IBaby;

/**
 * Base binding for list_item_baby_profile: one baby row bound to an IBaby.
 */
public abstract class ListItemBabyProfileBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @Bindable
    protected IBaby mIBaby;

    /**
     * localFieldCount is how many observable fields the subclass watches;
     * ListItemBabyProfileBindingImpl passes 0.
     */
    protected ListItemBabyProfileBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * Implementations store the value, mark it dirty and ask for a rebind.
     */
    public abstract void setIBaby(@Nullable IBaby IBaby);

    @Nullable
    public IBaby getIBaby() {
        // Returns the model from the last setIBaby call, or null if none was set; reading it
        // changes nothing on screen.
        return mIBaby;
    }

    @NonNull
    public static ListItemBabyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the row is added to root; with false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemBabyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ListItemBabyProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_baby_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemBabyProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemBabyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the row is inflated detached and gets no layout parameters from a
        // container.
        return (ListItemBabyProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_baby_profile, null, false, bindingComponent);
    }
    @NonNull
    public static ListItemBabyProfileBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemBabyProfileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to be the root of a list_item_baby_profile layout, or the cast fails.
        return (ListItemBabyProfileBinding)bind(bindingComponent, view, R.layout.list_item_baby_profile);
    }
}
