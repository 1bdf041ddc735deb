/*
 * Declares three picture slots for the select_pic_layout layout, plus a bindable ISelectPic
 * variable. Each slot has a FrameLayout container, an image view, a pick button and a delete
 * button. A concrete subclass must implement setISelectPic, and getISelectPic reads back whatever
 * that setter left in mISelectPic. Static factories inflate or bind the layout, and the
 * no-component overloads fall back to DataBindingUtil's default component.
 */
package com.alvoro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvoro.R;
import com.alvoro.ui.interfaces.databinding.ISelectPic;

public abstract class SelectPicLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView delPicBtnFirst;
    @NonNull
    public final ImageView delPicBtnSecond;
    @NonNull
    public final ImageView delPicBtnThird;
    @NonNull
    public final FrameLayout firstUploadPic;
    @NonNull
    public final ImageView picFirst;
    @NonNull
    public final ImageView picSecond;
    @NonNull
    public final ImageView picThird;
    @NonNull
    public final ImageView pickPicBtnFirst;
    @NonNull
    public final ImageView pickPicBtnSecond;
    @NonNull
    public final ImageView pickPicBtnThird;
    @NonNull
    public final FrameLayout secondUploadPic;
    @NonNull
    public final FrameLayout thirdUploadPic;
    @Bindable
    protected ISelectPic mISelectPic;
    protected SelectPicLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull ImageView delPicBtnFirst, @NonNull ImageView delPicBtnSecond,
        @NonNull ImageView delPicBtnThird, @NonNull FrameLayout firstUploadPic,
        @NonNull ImageView picFirst, @NonNull ImageView picSecond, @NonNull ImageView picThird,
        @NonNull ImageView pickPicBtnFirst, @NonNull ImageView pickPicBtnSecond,
        @NonNull ImageView pickPicBtnThird, @NonNull FrameLayout secondUploadPic,
        @NonNull FrameLayout thirdUploadPic) {
        // The views are stored in the order of the parameter list, which the concrete subclass
        // must follow when passing its mapped slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.delPicBtnFirst = delPicBtnFirst;
        this.delPicBtnSecond = delPicBtnSecond;
        this.delPicBtnThird = delPicBtnThird;
        this.firstUploadPic = firstUploadPic;
        this.picFirst = picFirst;
        this.picSecond = picSecond;
        this.picThird = picThird;
        this.pickPicBtnFirst = pickPicBtnFirst;
        this.pickPicBtnSecond = pickPicBtnSecond;
        this.pickPicBtnThird = pickPicBtnThird;
        this.secondUploadPic = secondUploadPic;
        this.thirdUploadPic = thirdUploadPic;
    }

    /**
     * Subclasses supply the setter, and this class only keeps the field and reads it back.
     */
    public abstract void setISelectPic(@Nullable ISelectPic iSelectPic);

    @Nullable
    public ISelectPic getISelectPic() {
        // The getter returns null before any value has been set.
        return mISelectPic;
    }

    @NonNull
    public static SelectPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is looked up per call and handed to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelectPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot follow LayoutInflater's rules: root supplies layout parameters,
        // and attachToRoot decides whether the view is added to it.
        return ViewDataBinding.<SelectPicLayoutBinding>inflateInternal(inflater, R.layout.select_pic_layout, root, attachToRoot, component);
    }

    @NonNull
    public static SelectPicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelectPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and no attach, so the caller must add the returned root view to a hierarchy.
        return ViewDataBinding.<SelectPicLayoutBinding>inflateInternal(inflater, R.layout.select_pic_layout, null, false, component);
    }

    public static SelectPicLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectPicLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds for a view that was inflated from select_pic_layout.
        return (SelectPicLayoutBinding)bind(component, view, R.layout.select_pic_layout);
    }
}
