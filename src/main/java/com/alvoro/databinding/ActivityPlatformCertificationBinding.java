/*
 * Declares the platform certification layout's binding: a typed handle to the contentLay
 * LinearLayout and a bindable PlatformCertificationActivity variable named platform. A concrete
 * subclass implements setPlatform. The static factories inflate
 * R.layout.activity_platform_certification or attach to an existing view of it. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package com.alvoro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvoro.R;
import com.alvoro.ui.activitys.usercenter.PlatformCertificationActivity;

public abstract class ActivityPlatformCertificationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLay;

  /**
   * Holds the activity reference for the layout; getPlatform returns it and it stays null until
   * setPlatform is called.
   */
  @Bindable
  protected PlatformCertificationActivity mPlatform;

  /**
   * contentLay is assigned once from the subclass's mapped views and is final.
   */
  protected ActivityPlatformCertificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLay = contentLay;
  }

  /**
   * Implementations store the activity and schedule a rebind so the layout picks it up.
   */
  public abstract void setPlatform(@Nullable PlatformCertificationActivity platform);

  @Nullable
  public PlatformCertificationActivity getPlatform() {
    return mPlatform;
  }

  @NonNull
  public static ActivityPlatformCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlatformCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlatformCertificationBinding>inflateInternal(inflater, R.layout.activity_platform_certification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlatformCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlatformCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is unattached.
    return ViewDataBinding.<ActivityPlatformCertificationBinding>inflateInternal(inflater, R.layout.activity_platform_certification, null, false, component);
  }

  @NonNull
  public static ActivityPlatformCertificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlatformCertificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return (ActivityPlatformCertificationBinding) bind(component, view, R.layout.activity_platform_certification);
  }
}
