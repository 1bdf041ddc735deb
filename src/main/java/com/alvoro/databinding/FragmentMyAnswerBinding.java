/*
 * Holds the views of the fragment_my_answer layout, plus the binding of an included
 * item_thumb_question layout, as final fields. The static inflate and bind overloads wrap
 * R.layout.fragment_my_answer. The component-free overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. The concrete subclass resolves the
 * views and keeps the included binding in step with its own rebinds.
 */
package com.alvoro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.R;

public abstract class FragmentMyAnswerBinding extends ViewDataBinding {
  @NonNull
  public final TextView addImageText;

  @NonNull
  public final RecyclerView imagelist;

  @NonNull
  public final FrameLayout publish;

  @NonNull
  public final EditText question;

  /**
   * This is a full binding for the included layout rather than a plain view, so the included
   * layout's own fields are reached through it.
   */
  @NonNull
  public final ItemThumbQuestionBinding questionCard;

  @NonNull
  public final View topBar;

  protected FragmentMyAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addImageText, RecyclerView imagelist, FrameLayout publish, EditText question,
      ItemThumbQuestionBinding questionCard, View topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImageText = addImageText;
    this.imagelist = imagelist;
    this.publish = publish;
    this.question = question;
    this.questionCard = questionCard;
    // Registers the included binding as a child of this one, after the field is assigned and
    // before any rebind can run.
    setContainedBinding(this.questionCard);
    this.topBar = topBar;
  }

  @NonNull
  public static FragmentMyAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload that takes a parent ends here.
   */
  @NonNull
  @Deprecated
  public static FragmentMyAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyAnswerBinding>inflateInternal(inflater, R.layout.fragment_my_answer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyAnswerBinding>inflateInternal(inflater, R.layout.fragment_my_answer, null, false, component);
  }

  /**
   * Expects view to be the root of an inflated fragment_my_answer layout.
   */
  public static FragmentMyAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyAnswerBinding)bind(component, view, R.layout.fragment_my_answer);
  }
}
