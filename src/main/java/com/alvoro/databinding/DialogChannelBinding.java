/*
 * Holds the views of the dialog_channel layout as final fields, among them two RecyclerViews,
 * several TextViews, a close ImageView and two plain Views. There are no bindable variables, so
 * callers only reach it through inflate or bind. The component-free overloads pass
 * DataBindingUtil.getDefaultComponent() to deprecated overloads, which call ViewDataBinding with
 * R.layout.dialog_channel. The concrete subclass resolves every field from the inflated tree
 * before this class's constructor stores it.
 */
package com.alvoro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.R;

public abstract class DialogChannelBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView addChannel;

  @NonNull
  public final TextView addChannelTxt;

  @NonNull
  public final View bg;

  @NonNull
  public final TextView clickEnterChannel;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView currentChannel;

  @NonNull
  public final TextView currentChannelTxt;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView editChannel;

  @NonNull
  public final TextView endChannel;

  /**
   * The subclass resolves each argument from the inflated tree before calling this, so this
   * constructor only assigns fields.
   */
  protected DialogChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView addChannel, TextView addChannelTxt, View bg, TextView clickEnterChannel,
      ImageView closeBtn, RecyclerView currentChannel, TextView currentChannelTxt, View divider,
      TextView editChannel, TextView endChannel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addChannel = addChannel;
    this.addChannelTxt = addChannelTxt;
    this.bg = bg;
    this.clickEnterChannel = clickEnterChannel;
    this.closeBtn = closeBtn;
    this.currentChannel = currentChannel;
    this.currentChannelTxt = currentChannelTxt;
    this.divider = divider;
    this.editChannel = editChannel;
    this.endChannel = endChannel;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root; a non-null root supplies
   * layout parameters either way.
   */
  @NonNull
  public static DialogChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChannelBinding>inflateInternal(inflater, R.layout.dialog_channel, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned root is detached and gets no layout parameters
   * from a container.
   */
  @NonNull
  @Deprecated
  public static DialogChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogChannelBinding>inflateInternal(inflater, R.layout.dialog_channel, null, false, component);
  }

  public static DialogChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind result, which assumes view is the root of an inflated dialog_channel
   * layout.
   */
  @Deprecated
  public static DialogChannelBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogChannelBinding)bind(component, view, R.layout.dialog_channel);
  }
}
