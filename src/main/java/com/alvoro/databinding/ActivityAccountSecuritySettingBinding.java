/*
 * Abstract binding for the activity_account_security_setting layout, with an
 * AccountSecuritySettingActivity as the layout's data variable. All the static inflate and bind
 * methods resolve to the same layout resource through ViewDataBinding. They differ only in whether
 * the root is attached and which binding component is passed. The concrete subclass stores the
 * variable and pushes its values into the views.
 */
package com.alvoro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvoro.R;
import com.alvoro.ui.activitys.AccountSecuritySettingActivity;

public abstract class ActivityAccountSecuritySettingBinding extends ViewDataBinding {

    /**
     * Read by the subclass during executeBindings; when it is null the bound views receive false
     * and null values.
     */
    @Bindable
    protected AccountSecuritySettingActivity mSecuritySetting;

    protected ActivityAccountSecuritySettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass implements this; it also marks the binding dirty and schedules a rebind.
     */
    public abstract void setSecuritySetting(@Nullable AccountSecuritySettingActivity accountSecuritySetting);

    @Nullable
    public AccountSecuritySettingActivity getSecuritySetting() {
        return mSecuritySetting;
    }

    /**
     * Uses DataBindingUtil's default component; attachToRoot decides whether the inflated view is
     * added to root.
     */
    @NonNull
    public static ActivityAccountSecuritySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountSecuritySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityAccountSecuritySettingBinding>inflateInternal(inflater, R.layout.activity_account_security_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAccountSecuritySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the result is never attached and gets no layout parameters from
     * a container.
     */
    @NonNull
    @Deprecated
    public static ActivityAccountSecuritySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityAccountSecuritySettingBinding>inflateInternal(inflater, R.layout.activity_account_security_setting, null, false, bindingComponent);
    }

    public static ActivityAccountSecuritySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from activity_account_security_setting.
     */
    @Deprecated
    public static ActivityAccountSecuritySettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityAccountSecuritySettingBinding)bind(bindingComponent, view, R.layout.activity_account_security_setting);
    }
}
