/*
 * Declares typed handles for the create-mail-address layout's button, detail EditText, three
 * FunctionBars and default CheckBox, plus the bindable IAddress variable. A concrete subclass
 * supplies setIAddress and pushes the data into the views. The static factories either inflate
 * R.layout.activity_create_mail_address or attach to an already inflated view. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package com.alvoro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvoro.R;
import com.alvoro.ui.interfaces.databinding.IAddress;
import com.library.widget.FunctionBar;

public abstract class ActivityCreateMailAddressBinding extends ViewDataBinding {
  @NonNull
  public final TextView addBtn;

  @NonNull
  public final EditText detailAddress;

  @NonNull
  public final FunctionBar fbArea;

  @NonNull
  public final FunctionBar fbName;

  @NonNull
  public final FunctionBar fbPhone;

  @NonNull
  public final CheckBox radioBtn;

  /**
   * Holds the current address for the views; it is null until setIAddress is called, and
   * getIAddress returns it unchanged.
   */
  @Bindable
  protected IAddress mIAddress;

  /**
   * Each view handle is assigned once here and is final; _localFieldCount tells the base class how
   * many observable fields the subclass watches.
   */
  protected ActivityCreateMailAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addBtn, EditText detailAddress, FunctionBar fbArea, FunctionBar fbName,
      FunctionBar fbPhone, CheckBox radioBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.detailAddress = detailAddress;
    this.fbArea = fbArea;
    this.fbName = fbName;
    this.fbPhone = fbPhone;
    this.radioBtn = radioBtn;
  }

  /**
   * Implementations store the address, mark it dirty and schedule a rebind.
   */
  public abstract void setIAddress(@Nullable IAddress IAddress);

  @Nullable
  public IAddress getIAddress() {
    return mIAddress;
  }

  @NonNull
  public static ActivityCreateMailAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateMailAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateMailAddressBinding>inflateInternal(inflater, R.layout.activity_create_mail_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateMailAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateMailAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false means the new view is neither attached nor given a parent's layout
    // parameters.
    return ViewDataBinding.<ActivityCreateMailAddressBinding>inflateInternal(inflater, R.layout.activity_create_mail_address, null, false, component);
  }

  @NonNull
  public static ActivityCreateMailAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateMailAddressBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view of this layout instead of inflating a new one, casting the base
    // lookup's result to this type.
    return (ActivityCreateMailAddressBinding) bind(component, view, R.layout.activity_create_mail_address);
  }
}
