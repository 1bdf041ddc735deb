/*
 * Declares the floating action button, the coordinator layout and the recycler view of the
 * question_recycler_view layout, with static factories to inflate that layout or bind an existing
 * view. Each no-component overload fetches DataBindingUtil's default component and delegates to
 * the overload that takes one. That overload passes R.layout.question_recycler_view to
 * ViewDataBinding's internal inflate or bind.
 */
package com.alvoro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class QuestionRecyclerViewBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton floatActionBtn;
    @NonNull
    public final CoordinatorLayout listViewLay;
    @NonNull
    public final RecyclerView recyclerView;
    protected QuestionRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull FloatingActionButton floatActionBtn, @NonNull CoordinatorLayout listViewLay,
        @NonNull RecyclerView recyclerView) {
        // The superclass takes the component, the root and the count of observed fields. The three
        // views are then stored as public final references.
        super(_bindingComponent, _root, _localFieldCount);
        this.floatActionBtn = floatActionBtn;
        this.listViewLay = listViewLay;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static QuestionRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is looked up on each call and handed to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QuestionRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot follow LayoutInflater's rules: root supplies layout parameters,
        // and attachToRoot decides whether the view is added to it.
        return ViewDataBinding.<QuestionRecyclerViewBinding>inflateInternal(inflater, R.layout.question_recycler_view, root, attachToRoot, component);
    }

    @NonNull
    public static QuestionRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QuestionRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and no attach, so the caller must place the returned root view in a hierarchy.
        return ViewDataBinding.<QuestionRecyclerViewBinding>inflateInternal(inflater, R.layout.question_recycler_view, null, false, component);
    }

    public static QuestionRecyclerViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QuestionRecyclerViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds for a view that was inflated from question_recycler_view.
        return (QuestionRecyclerViewBinding)bind(component, view, R.layout.question_recycler_view);
    }
}
