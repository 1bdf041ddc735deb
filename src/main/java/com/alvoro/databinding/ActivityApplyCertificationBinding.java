/*
 * Abstract binding for the activity_apply_certification layout, with an IUser as its data variable
 * and four FunctionBar rows exposed as fields. The subclass hands the rows in through the
 * protected constructor and fills only the Weixin row from the IUser. The other three rows just
 * get their view references here. All static inflate and bind overloads reach the same layout
 * resource and differ only in parent handling and binding component.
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
import com.alvoro.ui.interfaces.databinding.IUser;
import com.library.widget.FunctionBar;

public abstract class ActivityApplyCertificationBinding extends ViewDataBinding {

    /**
     * The current IUser, or null; the subclass derives the Weixin row's text, arrow and
     * clickability from it.
     */
    @Bindable
    protected IUser mIUser;

    @NonNull
    public final FunctionBar fbAppIdentify;

    @NonNull
    public final FunctionBar fbDouyinIdentify;

    @NonNull
    public final FunctionBar fbToutiaoIdentify;

    @NonNull
    public final FunctionBar fbWeixinIdentify;

    /**
     * Each row argument is stored in the field of the same position, so the subclass must pass
     * them in exactly this order.
     */
    protected ActivityApplyCertificationBinding(Object _bindingComponent, View _root, int _localFieldCount, FunctionBar fbAppIdentify, FunctionBar fbDouyinIdentify, FunctionBar fbToutiaoIdentify, FunctionBar fbWeixinIdentify) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fbAppIdentify = fbAppIdentify;
        this.fbDouyinIdentify = fbDouyinIdentify;
        this.fbToutiaoIdentify = fbToutiaoIdentify;
        this.fbWeixinIdentify = fbWeixinIdentify;
    }

    public abstract void setIUser(@Nullable IUser IUser);

    @Nullable
    public IUser getIUser() {
        return mIUser;
    }

    /**
     * Delegates with DataBindingUtil's default component.
     */
    @NonNull
    public static ActivityApplyCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityApplyCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityApplyCertificationBinding>inflateInternal(inflater, R.layout.activity_apply_certification, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityApplyCertificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given, so the root is inflated unattached.
     */
    @NonNull
    @Deprecated
    public static ActivityApplyCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityApplyCertificationBinding>inflateInternal(inflater, R.layout.activity_apply_certification, null, false, bindingComponent);
    }

    public static ActivityApplyCertificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from activity_apply_certification.
     */
    @Deprecated
    public static ActivityApplyCertificationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityApplyCertificationBinding)bind(bindingComponent, view, R.layout.activity_apply_certification);
    }
}
