/*
 * Declares the header binding's six view references and its bound user, and provides static
 * factories that inflate or bind the header layout. A concrete subclass supplies setIUser, and the
 * page binding pushes its user through that setter during executeBindings.
 */
package com.alvoro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvoro.R;
import com.alvoro.ui.interfaces.databinding.IUser;
import com.library.widget.GlidImageView;

/**
 * All the static inflate and bind methods resolve to the header layout resource, so they are the
 * ways to obtain an instance.
 */
public abstract class MainPageMyHeaderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout accountLay;
    @NonNull
    public final TextView babyCoinCount;
    @NonNull
    public final ImageView commodityBtn;
    @NonNull
    public final GlidImageView imageViewAvatar;
    @NonNull
    public final TextView loginText;
    @NonNull
    public final TextView nickName;
    @Bindable
    protected IUser mIUser;
    /**
     * The subclass passes the view references in after layout mapping; the fields are final, so
     * they never change afterwards.
     */
    protected MainPageMyHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout accountLay, TextView babyCoinCount, ImageView commodityBtn, GlidImageView imageViewAvatar, TextView loginText, TextView nickName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountLay = accountLay;
        this.babyCoinCount = babyCoinCount;
        this.commodityBtn = commodityBtn;
        this.imageViewAvatar = imageViewAvatar;
        this.loginText = loginText;
        this.nickName = nickName;
    }
    /**
     * The page binding calls this during executeBindings whenever its user bit or its
     * invalidate-all bit is dirty, passing null through unchanged.
     */
    public abstract void setIUser(@Nullable IUser userInfo);
    @Nullable
    public IUser getIUser() {
        return mIUser;
    }
    /**
     * Uses DataBindingUtil's default component and defers the actual inflation to the
     * four-argument overload.
     */
    @NonNull
    public static MainPageMyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainPageMyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainPageMyHeaderBinding>inflateInternal(inflater, R.layout.main_page_my_header, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, again using the default component.
     */
    @NonNull
    public static MainPageMyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainPageMyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MainPageMyHeaderBinding>inflateInternal(inflater, R.layout.main_page_my_header, null, false, component);
    }
    /**
     * Binds a view that is already inflated; the view must come from the header layout.
     */
    public static MainPageMyHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainPageMyHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (MainPageMyHeaderBinding)bind(component, view, R.layout.main_page_my_header);
    }
}
