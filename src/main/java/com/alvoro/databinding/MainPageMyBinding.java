/*
 * Abstract binding for the main_page_my layout. It holds the fake status bar view, the binding of
 * the included header, and two bindable variables. The variables are set only through abstract
 * setters and read back by plain getters. The static inflate and bind methods build an instance
 * from layout id main_page_my through ViewDataBinding. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated overload that takes one.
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
import com.alvoro.ui.fragments.MyPageFragment;

/**
 * Base binding for the "my" page: the fake status bar and the included user header, bound to
 * the signed-in IUser and to the MyPageFragment that handles the entry clicks.
 */
public abstract class MainPageMyBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final View fakeStatusBar;
    /**
     * This is a nested binding rather than a View, so the header's own views and variables are
     * reached through it.
     */
    @NonNull
    public final com.alvoro.databinding.MainPageMyHeaderBinding userProfileLay;
    // variables
    @Bindable
    protected IUser mIUser;
    @Bindable
    protected MyPageFragment mMyPageFragment;

    /**
     * The view references are final and set only here, so they stay the same for the binding's
     * whole life.
     */
    protected MainPageMyBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , View fakeStatusBar
        , com.alvoro.databinding.MainPageMyHeaderBinding userProfileLay
    ) {
        super(bindingComponent, root, localFieldCount);
        this.fakeStatusBar = fakeStatusBar;
        this.userProfileLay = userProfileLay;
    }
    /**
     * The subclass decides how the value reaches mIUser and the views; until it is called,
     * getIUser returns null.
     */
    public abstract void setIUser(@Nullable IUser IUser);

    @Nullable
    public IUser getIUser() {
        return mIUser;
    }
    /**
     * Like setIUser, the fragment only becomes visible to getMyPageFragment once the subclass
     * stores it.
     */
    public abstract void setMyPageFragment(@Nullable MyPageFragment MyPageFragment);

    @Nullable
    public MyPageFragment getMyPageFragment() {
        return mMyPageFragment;
    }

    @NonNull
    public static MainPageMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainPageMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller must add
        // the view itself.
        return (MainPageMyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_page_my, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainPageMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainPageMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (MainPageMyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_page_my, null, false, bindingComponent);
    }
    @NonNull
    public static MainPageMyBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainPageMyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to be the root of a main_page_my layout, or the cast fails.
        return (MainPageMyBinding)bind(bindingComponent, view, R.layout.main_page_my);
    }
}
