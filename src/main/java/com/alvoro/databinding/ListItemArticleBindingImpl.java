/*
 * Binds an IArticle to an article row that embeds two included bindings, a title banner and a
 * popularity bar, plus a view stub and a touch mask. Setting the article marks a dirty bit.
 * executeBindings reads the article's title bean and popularity object and hands them to the child
 * bindings. It then runs those children and any inflated stub binding, so their own pending
 * changes are flushed in the same pass. invalidateAll, hasPendingBindings and setLifecycleOwner
 * all reach both children as well, keeping the row and its includes in step.
 */
package com.alvoro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public class ListItemArticleBindingImpl extends ListItemArticleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots in all: 0 the root, 1 the container layout, 2 and 3 the included bindings, 4
        // the view stub and 5 the touch mask.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Both layouts are included inside the view at slot 1. Their bindings land at slots 2 and
        // 3, in the order of the names.
        sIncludes.setIncludes(1, 
            new String[] {"article_title_banner", "article_popular_bar"},
            new int[] {2, 3},
            new int[] {com.alvoro.R.layout.article_title_banner, com.alvoro.R.layout.article_popular_bar});
        sViewsWithIds = new SparseIntArray();
        // These two views are found by id rather than by binding tag, which is why the constructor
        // never clears their tags.
        sViewsWithIds.put(com.alvoro.R.id.view_stub, 4);
        sViewsWithIds.put(com.alvoro.R.id.item_touch_mask, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.alvoro.databinding.ArticleTitleBannerBinding mboundView1;
    @NonNull
    private final com.alvoro.databinding.ArticlePopularBarBinding mboundView11;

    public ListItemArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[5]
            , new ViewStubProxy((ViewStub) bindings[4])
            );
        this.articleContainerLay.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.alvoro.databinding.ArticleTitleBannerBinding) bindings[2];
        // Registering each child as contained ties its rebinding to this parent binding.
        setContainedBinding(this.mboundView1);
        this.mboundView11 = (com.alvoro.databinding.ArticlePopularBarBinding) bindings[3];
        setContainedBinding(this.mboundView11);
        // Lets the stub's binding, once inflated, refer back to this binding as its container.
        this.viewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The children are invalidated too, so a full refresh redraws the banner and the bar even
        // when the article is unchanged.
        mboundView1.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row counts as pending if either child has unbound changes, even when its own dirty
        // bits are zero.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 must match the id setIArticle passes to notifyPropertyChanged. Other ids return false.
        if (9 == variableId) {
            setIArticle((com.alvoro.ui.interfaces.databinding.IArticle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIArticle(@Nullable com.alvoro.ui.interfaces.databinding.IArticle IArticle) {
        this.mIArticle = IArticle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner, so their observable data follows the row's lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvoro.bean.ArticleTitleBean iArticleGetArticleTitle = null;
        com.alvoro.ui.interfaces.databinding.IArticlePopular iArticleGetArticlePopularI = null;
        com.alvoro.ui.interfaces.databinding.IArticle iArticle = mIArticle;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null article sends null to both children, clearing their variables.
                if (iArticle != null) {
                    // read iArticle.getArticleTitle()
                    iArticleGetArticleTitle = iArticle.getArticleTitle();
                    // read iArticle.getArticlePopularI()
                    iArticleGetArticlePopularI = iArticle.getArticlePopularI();
                }
        }
        // The children receive new values only when bit 0 or bit 1 is set; otherwise they keep
        // their previous ones.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setArticleTitle(iArticleGetArticleTitle);
            this.mboundView11.setIArticlePopular(iArticleGetArticlePopularI);
        }
        // These calls run on every pass, so the children bind changes of their own even when this
        // row has none.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView11);
        androidx.databinding.ViewDataBinding viewStubBinding = this.viewStub.getBinding();
        // getBinding is null until the stub is inflated, so the stub is skipped before then.
        if (viewStubBinding != null) {
            executeBindingsOn(viewStubBinding);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iArticle
        flag 1 (0x2L): null
    flag mapping end*/
}
