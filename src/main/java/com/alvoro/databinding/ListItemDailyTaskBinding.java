/*
 * Declares the bindable daily task variable of a task row and the static ways to get a binding for
 * it. Overloads without a component argument forward to their deprecated counterparts with
 * DataBindingUtil's default component. Those counterparts inflate list_item_daily_task or attach
 * to an existing view of it, then cast the result. The subclass supplies setIDailyTask, which
 * stores the task and schedules a rebind.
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
import com.alvoro.ui.interfaces.databinding.IDailyTask;

/**
 * Base binding for list_item_daily_task: one daily task bound to an IDailyTask.
 */
public abstract class ListItemDailyTaskBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @Bindable
    protected IDailyTask mIDailyTask;

    /**
     * localFieldCount is the number of observable fields the subclass watches.
     */
    protected ListItemDailyTaskBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * Implementations store the value, mark it dirty and ask for a rebind.
     */
    public abstract void setIDailyTask(@Nullable IDailyTask IDailyTask);

    @Nullable
    public IDailyTask getIDailyTask() {
        // Returns the task from the last setIDailyTask call, or null if none was set; reading it
        // triggers nothing.
        return mIDailyTask;
    }

    @NonNull
    public static ListItemDailyTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the row joins root; with false, root only lends layout
        // parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemDailyTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ListItemDailyTaskBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_daily_task, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemDailyTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The row is inflated with no parent and not attached, so it has no container layout
        // parameters until added.
        return (ListItemDailyTaskBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_daily_task, null, false, bindingComponent);
    }
    @NonNull
    public static ListItemDailyTaskBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemDailyTaskBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to be the root of a list_item_daily_task layout, or the cast fails.
        return (ListItemDailyTaskBinding)bind(bindingComponent, view, R.layout.list_item_daily_task);
    }
}
