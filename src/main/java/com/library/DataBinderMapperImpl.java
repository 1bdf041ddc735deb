/*
 * Answers the data-binding runtime's lookups for this module. Every layout query returns null or
 * 0, meaning no binding is known here. BR ids are turned back into property names from a static
 * table. collectDependencies adds the base adapters' mapper, so its mappings are reachable through
 * this one.
 */
package com.library;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Data-binding mapper of the library module. The module has no bound layouts of its own, so every
 * layout lookup answers "not mine" (null / 0); only its BR property names are known here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent componentRoot, View view,
      int layoutId) {
    // Null means no binding class exists here for this layout id; the multi-view overload below
    // answers the same way.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent componentRoot, View[] views,
      int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never put, so an unknown id maps to null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh instance is created on each call, and the list holds exactly this one dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names of com.library.BR, ids 0 to 22.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity matches the number of entries put in the static block below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.ArticleShareFileBean, "ArticleShareFileBean");
      sKeys.put(BR.IComment, "IComment");
      sKeys.put(BR.IArticleQuestion, "IArticleQuestion");
      sKeys.put(BR.HyperLinkBean, "HyperLinkBean");
      sKeys.put(BR.Platform, "Platform");
      sKeys.put(BR.IOrder, "IOrder");
      sKeys.put(BR.IBonusGift, "IBonusGift");
      sKeys.put(BR.ArticleTitle, "ArticleTitle");
      sKeys.put(BR.IArticle, "IArticle");
      sKeys.put(BR.ICommodity, "ICommodity");
      sKeys.put(BR.IArticlePopular, "IArticlePopular");
      sKeys.put(BR.IAddress, "IAddress");
      sKeys.put(BR.IDailyTask, "IDailyTask");
      sKeys.put(BR.SecuritySetting, "SecuritySetting");
      sKeys.put(BR.BigPicBean, "BigPicBean");
      sKeys.put(BR.MyPageFragment, "MyPageFragment");
      sKeys.put(BR.ArticleMultiPicBean, "ArticleMultiPicBean");
      sKeys.put(BR.ISearchQuestion, "ISearchQuestion");
      sKeys.put(BR.IUser, "IUser");
      sKeys.put(BR.IBaby, "IBaby");
      sKeys.put(BR.ISubjectFollow, "ISubjectFollow");
      sKeys.put(BR.ISelectPic, "ISelectPic");
    }
  }
}
