/*
 * Holds the views of the article_title_banner layout and the ArticleTitleBean bound to it. Six
 * views are kept as final fields and the current bean is kept in mArticleTitle. The static inflate
 * and bind overloads either inflate R.layout.article_title_banner or wrap a view that is already
 * inflated. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, which call ViewDataBinding. The concrete subclass supplies setArticleTitle
 * and fills the fields through the protected constructor.
 */
package com.alvoro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvoro.R;
import com.alvoro.bean.ArticleTitleBean;
import com.library.widget.GlidImageView;

public abstract class ArticleTitleBannerBinding extends ViewDataBinding {
  @NonNull
  public final GlidImageView articleTitleBannerAvatar;

  @NonNull
  public final LinearLayout articleTitleCategory;

  @NonNull
  public final LinearLayout articleUserLay;

  @NonNull
  public final TextView firstTag;

  @NonNull
  public final TextView secondTag;

  @NonNull
  public final TextView userProfileSubTxt;

  /**
   * Only the subclass's setArticleTitle writes this field; null means no bean is bound, and
   * getArticleTitle returns it as stored.
   */
  @Bindable
  protected ArticleTitleBean mArticleTitle;

  /**
   * The subclass finds each view in the inflated tree before calling this, so the fields are only
   * assigned here.
   */
  protected ArticleTitleBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlidImageView articleTitleBannerAvatar, LinearLayout articleTitleCategory,
      LinearLayout articleUserLay, TextView firstTag, TextView secondTag,
      TextView userProfileSubTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleTitleBannerAvatar = articleTitleBannerAvatar;
    this.articleTitleCategory = articleTitleCategory;
    this.articleUserLay = articleUserLay;
    this.firstTag = firstTag;
    this.secondTag = secondTag;
    this.userProfileSubTxt = userProfileSubTxt;
  }

  /**
   * The shown implementation stores the bean and schedules a rebind rather than updating views at
   * once.
   */
  public abstract void setArticleTitle(@Nullable ArticleTitleBean articleTitle);

  @Nullable
  public ArticleTitleBean getArticleTitle() {
    return mArticleTitle;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout parameters and the inflated view
   * is not added to it.
   */
  @NonNull
  public static ArticleTitleBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleTitleBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArticleTitleBannerBinding>inflateInternal(inflater, R.layout.article_title_banner, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached.
   */
  @NonNull
  public static ArticleTitleBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleTitleBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ArticleTitleBannerBinding>inflateInternal(inflater, R.layout.article_title_banner, null, false, component);
  }

  /**
   * Expects view to be the root of an inflated article_title_banner layout; the cast assumes the
   * base bind returns this layout's binding.
   */
  public static ArticleTitleBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleTitleBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ArticleTitleBannerBinding)bind(component, view, R.layout.article_title_banner);
  }
}
