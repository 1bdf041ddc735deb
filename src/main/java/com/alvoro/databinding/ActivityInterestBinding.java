/*
 * Gives typed access to the interest screen's two prompt TextViews, tags RecyclerView and
 * openMyLove FrameLayout. No bindable variable is declared, so the binding only looks up views.
 * The static factories inflate R.layout.activity_interest or attach to an existing view of it. The
 * overloads without a component use DataBindingUtil's default component.
 */
package com.alvoro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.R;

public abstract class ActivityInterestBinding extends ViewDataBinding {
  @NonNull
  public final TextView atLeastSelectOne;

  @NonNull
  public final FrameLayout openMyLove;

  @NonNull
  public final TextView pleaseSelectTopic;

  @NonNull
  public final RecyclerView tags;

  /**
   * The four handles are set once from the subclass's mapped views and are final.
   */
  protected ActivityInterestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView atLeastSelectOne, FrameLayout openMyLove, TextView pleaseSelectTopic,
      RecyclerView tags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.atLeastSelectOne = atLeastSelectOne;
    this.openMyLove = openMyLove;
    this.pleaseSelectTopic = pleaseSelectTopic;
    this.tags = tags;
  }

  @NonNull
  public static ActivityInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInterestBinding>inflateInternal(inflater, R.layout.activity_interest, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is unattached and gets no parent layout parameters.
    return ViewDataBinding.<ActivityInterestBinding>inflateInternal(inflater, R.layout.activity_interest, null, false, component);
  }

  @NonNull
  public static ActivityInterestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInterestBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of creating a new one.
    return (ActivityInterestBinding) bind(component, view, R.layout.activity_interest);
  }
}
