/*
 * Binds an article bean to a row of three views: a container layout, a title text view and an
 * image view. Setting the bean records a dirty bit and asks for a rebind. executeBindings later
 * snapshots and clears the dirty bits, reads the bean's title and image URL, and pushes them into
 * the views. The image is hidden when StringUtil.isEmpty reports the URL empty. The setter,
 * invalidateAll, hasPendingBindings and executeBindings share no state but mDirtyFlags, and each
 * touches it only inside the instance lock.
 */
package com.alvoro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListItemArticleBigPicBindingImpl extends ListItemArticleBigPicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null, so mapBindings finds the three views only by their binding tags,
        // with no included layouts.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.library.widget.GlidImageView mboundView2;

    public ListItemArticleBigPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 3 slots: index 0 is the root layout, 1 the title and 2 the
        // image. The private constructor casts them by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemArticleBigPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each binding tag has done its job once the view is found, so it is cleared. setRootTag
        // then records this binding on the root so it can be looked up again from the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.library.widget.GlidImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Starting at full invalidation makes the first executeBindings write every view even
        // before any bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs because bit 1 (0x2) means refresh everything, and
                // executeBindings treats any bit inside 0x3 the same way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 must match the id setBigPicBean passes to notifyPropertyChanged. Any other id returns
        // false, telling the caller the variable does not belong to this layout.
        if (15 == variableId) {
            setBigPicBean((com.alvoro.bean.ArticleBigPicBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBigPicBean(@Nullable com.alvoro.bean.ArticleBigPicBean BigPicBean) {
        this.mBigPicBean = BigPicBean;
        synchronized(this) {
            // Bit 0 marks the bean as changed. OR keeps a pending full invalidation (0x2) from
            // being lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during the view updates
            // sets a fresh bit and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String bigPicBeanImageUrl = null;
        boolean androidTextTextUtilsIsEmpty = false;
        java.lang.String bigPicBeanTitle = null;
        int mboundView2AndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        com.alvoro.bean.ArticleBigPicBean bigPicBean = mBigPicBean;

        // Either bit starts a full recompute. For example, after invalidateAll, 0x2 & 0x3 = 2,
        // which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the title and URL stay null but are still written, so the text
                // is cleared and StringUtil.isEmpty(null) alone decides visibility.
                if (bigPicBean != null) {
                    // read bigPicBean.imageUrl
                    bigPicBeanImageUrl = bigPicBean.getImageUrl();
                    // read bigPicBean.title
                    bigPicBeanTitle = bigPicBean.getTitle();
                }
                // read StringUtil.isEmpty(bigPicBean.imageUrl)
                androidTextTextUtilsIsEmpty = com.library.utils.StringUtil.isEmpty(bigPicBeanImageUrl);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidTextTextUtilsIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read StringUtil.isEmpty(bigPicBean.imageUrl) ? View.GONE : View.VISIBLE
                mboundView2AndroidViewViewGONEAndroidViewViewVISIBLE = ((androidTextTextUtilsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, bigPicBeanTitle);
            this.mboundView2.setImagePath(bigPicBeanImageUrl);
            // The view is GONE when the URL counts as empty and VISIBLE otherwise. setImagePath
            // still receives the URL first in both cases.
            this.mboundView2.setVisibility(mboundView2AndroidViewViewGONEAndroidViewViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bigPicBean
        flag 1 (0x2L): null
        flag 2 (0x4L): StringUtil.isEmpty(bigPicBean.imageUrl) ? View.GONE : View.VISIBLE
        flag 3 (0x8L): StringUtil.isEmpty(bigPicBean.imageUrl) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
