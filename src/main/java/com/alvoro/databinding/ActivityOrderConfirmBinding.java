/*
 * Declares typed handles for the order confirmation layout's address detail text, name-and-phone
 * text and right arrow image, plus a bindable IAddress. A concrete subclass implements setIAddress
 * and writes the address into the two texts. The static factories inflate
 * R.layout.activity_order_confirm or attach to an existing view of it. The overloads without a
 * component use the default component.
 */
package com.alvoro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvoro.R;
import com.alvoro.ui.interfaces.databinding.IAddress;

public abstract class ActivityOrderConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressDetail;

  @NonNull
  public final TextView addressNamePhone;

  @NonNull
  public final ImageView rightArrow;

  /**
   * Null until setIAddress runs; getIAddress returns the stored reference.
   */
  @Bindable
  protected IAddress mIAddress;

  /**
   * The three handles are assigned once and are final; _localFieldCount is forwarded to the base
   * class.
   */
  protected ActivityOrderConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addressDetail, TextView addressNamePhone,
      ImageView rightArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressDetail = addressDetail;
    this.addressNamePhone = addressNamePhone;
    this.rightArrow = rightArrow;
  }

  public abstract void setIAddress(@Nullable IAddress IAddress);

  @Nullable
  public IAddress getIAddress() {
    return mIAddress;
  }

  @NonNull
  public static ActivityOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderConfirmBinding>inflateInternal(inflater, R.layout.activity_order_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActivityOrderConfirmBinding>inflateInternal(inflater, R.layout.activity_order_confirm, null, false, component);
  }

  @NonNull
  public static ActivityOrderConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout and casts the base lookup's result.
    return (ActivityOrderConfirmBinding) bind(component, view, R.layout.activity_order_confirm);
  }
}
