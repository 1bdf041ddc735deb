/*
 * Abstract base for the list_item_subject_follow binding. It exposes the GridView as a public
 * final field handed in by the subclass constructor and keeps the bound ISubjectFollow in
 * mISubjectFollow for the subclass setter. Filling the grid is left to code outside the binding.
 * The static inflate and bind overloads go through ViewDataBinding with
 * R.layout.list_item_subject_follow, and those without a component argument use DataBindingUtil's
 * default component.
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
import com.alvoro.ui.interfaces.databinding.ISubjectFollow;

/**
 * Base binding for list_item_subject_follow: a catalog label over the grid of followed subjects;
 * the grid is filled by SubjectFollowHolder.
 */
public abstract class ListItemSubjectFollowBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.GridView gridView;
    // variables
    @Bindable
    protected ISubjectFollow mISubjectFollow;

    /**
     * The subclass passes the mapped GridView here, so the field is set before any binding pass
     * runs.
     */
    protected ListItemSubjectFollowBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.GridView gridView
    ) {
        super(bindingComponent, root, localFieldCount);
        // Public and final: holders reach the grid directly, but they cannot replace it.
        this.gridView = gridView;
    }
    /**
     * Implementations store the value, mark it dirty and ask for a rebind.
     */
    public abstract void setISubjectFollow(@Nullable ISubjectFollow ISubjectFollow);

    @Nullable
    public ISubjectFollow getISubjectFollow() {
        // Null until the subclass setter has stored a value.
        return mISubjectFollow;
    }

    @NonNull
    public static ListItemSubjectFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the view stays detached.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemSubjectFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal creating the binding class for this layout.
        return (ListItemSubjectFollowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_subject_follow, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemSubjectFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemSubjectFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attaching, so the caller places the root view itself.
        return (ListItemSubjectFollowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_subject_follow, null, false, bindingComponent);
    }
    @NonNull
    public static ListItemSubjectFollowBinding bind(@NonNull View view) {
        // Wraps an existing view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemSubjectFollowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to be the root of a list_item_subject_follow layout, or the cast fails.
        return (ListItemSubjectFollowBinding)bind(bindingComponent, view, R.layout.list_item_subject_follow);
    }
}
