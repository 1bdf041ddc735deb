/*
 * Holds the views of the fragment_myqa layout as final fields: three TextViews, a TabLayout, a
 * ShadowFrameLayout and a ViewPager. There are no variables. The inflate and bind overloads wrap
 * R.layout.fragment_myqa; the component-free versions pass DataBindingUtil.getDefaultComponent()
 * to deprecated ones that call ViewDataBinding.
 */
package com.alvoro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.alvoro.R;
import com.google.android.material.tabs.TabLayout;
import com.library.widget.ShadowFrameLayout;

public abstract class FragmentMyqaBinding extends ViewDataBinding {
  @NonNull
  public final TextView monthPraiseNum;

  @NonNull
  public final TextView praiseNum;

  @NonNull
  public final TextView questionNum;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ShadowFrameLayout topLayout;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only stores references; nothing here connects tablayout to viewpager or attaches adapters.
   */
  protected FragmentMyqaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView monthPraiseNum, TextView praiseNum, TextView questionNum, TabLayout tablayout,
      ShadowFrameLayout topLayout, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.monthPraiseNum = monthPraiseNum;
    this.praiseNum = praiseNum;
    this.questionNum = questionNum;
    this.tablayout = tablayout;
    this.topLayout = topLayout;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentMyqaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null root, no layout parameters come from a container and attachToRoot has no effect.
   */
  @NonNull
  @Deprecated
  public static FragmentMyqaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyqaBinding>inflateInternal(inflater, R.layout.fragment_myqa, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyqaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyqaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyqaBinding>inflateInternal(inflater, R.layout.fragment_myqa, null, false, component);
  }

  public static FragmentMyqaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind result, which assumes view is the root of an inflated fragment_myqa
   * layout.
   */
  @Deprecated
  public static FragmentMyqaBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyqaBinding)bind(component, view, R.layout.fragment_myqa);
  }
}
