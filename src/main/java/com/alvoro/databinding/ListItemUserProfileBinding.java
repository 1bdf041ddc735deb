/*
 * Declares the public view fields and the single IUser variable that the generated implementation
 * fills and binds, plus static factories that inflate list_item_user_profile or attach to a view
 * already inflated from it. The overloads without a component argument pass DataBindingUtil's
 * default component on to their deprecated counterparts, which do the work through
 * ViewDataBinding. Subclasses receive the views already looked up and must implement setIUser.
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
import com.alvoro.ui.interfaces.databinding.IUser;

/**
 * Base binding for list_item_user_profile: a user bar with avatar, nickname, a fans line, a
 * second text line and an action button, bound to one IUser.
 */
public abstract class ListItemUserProfileBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final com.library.widget.GlidImageView avatar;
    /**
     * The view fields are public and final: they are fixed at construction and read directly by
     * callers.
     */
    @NonNull
    public final android.widget.TextView btn;
    @NonNull
    public final android.widget.TextView originalFans;
    @NonNull
    public final android.widget.TextView text2;
    // variables
    @Bindable
    protected IUser mIUser;

    /**
     * localFieldCount is the number of observable fields the subclass tracks; the implementation
     * passes 0.
     */
    protected ListItemUserProfileBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , com.library.widget.GlidImageView avatar
        , android.widget.TextView btn
        , android.widget.TextView originalFans
        , android.widget.TextView text2
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.btn = btn;
        this.originalFans = originalFans;
        this.text2 = text2;
    }
    /**
     * Implementations store the value, mark it dirty and ask for a rebind.
     */
    public abstract void setIUser(@Nullable IUser IUser);

    @Nullable
    public IUser getIUser() {
        // Returns the value last stored by setIUser, possibly null; the views may not show it
        // until the pending rebind has run.
        return mIUser;
    }

    @NonNull
    public static ListItemUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, the parent only supplies layout params to the inflated root.
        return (ListItemUserProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_user_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // There is no parent here, so the layout params written on the root in XML are not
        // applied.
        return (ListItemUserProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_user_profile, null, false, bindingComponent);
    }
    @NonNull
    public static ListItemUserProfileBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemUserProfileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to be the root of a list_item_user_profile layout, or the cast fails.
        return (ListItemUserProfileBinding)bind(bindingComponent, view, R.layout.list_item_user_profile);
    }
}
