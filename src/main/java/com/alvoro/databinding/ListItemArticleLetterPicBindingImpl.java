/*
 * Binds an ArticleLetterPicBean to a row made of a container layout, a title text view and an
 * image view. setHyperLinkBean stores the bean, sets dirty bit 0 and requests a rebind;
 * invalidateAll sets bit 1 instead. executeBindings takes and clears those bits under the lock,
 * then writes the title and image URL. The image is hidden whenever StringUtil.isEmpty reports the
 * URL empty.
 */
package com.alvoro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListItemArticleLetterPicBindingImpl extends ListItemArticleLetterPicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null, so the three views are found only through their binding tags.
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

    public ListItemArticleLetterPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root layout, 1 the title, 2 the image, cast in that order below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemArticleLetterPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags were used only for lookup and are cleared. setRootTag records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.library.widget.GlidImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // This overwrites the all-ones start value with 0x2, so the first pass writes every view
        // even with no bean set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs because any bit inside 0x3 already causes a full
                // rewrite.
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
        // 4 must match the id setHyperLinkBean passes to notifyPropertyChanged. Other ids return
        // false so the caller can try elsewhere.
        if (4 == variableId) {
            setHyperLinkBean((com.alvoro.bean.ArticleLetterPicBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHyperLinkBean(@Nullable com.alvoro.bean.ArticleLetterPicBean HyperLinkBean) {
        this.mHyperLinkBean = HyperLinkBean;
        synchronized(this) {
            // OR keeps a pending 0x2 from a concurrent invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            dirtyFlags = mDirtyFlags;
            // Zeroing right after the copy lets a set made during the view writes start another
            // pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String hyperLinkBeanTitle = null;
        java.lang.String hyperLinkBeanImageUrl = null;
        com.alvoro.bean.ArticleLetterPicBean hyperLinkBean = mHyperLinkBean;
        boolean androidTextTextUtilsIsEmpty = false;
        int mboundView2AndroidViewViewGONEAndroidViewViewVISIBLE = 0;

        // For example, after setHyperLinkBean alone, 0x1 & 0x3 = 1, so the values are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves the title and URL null. Both are still written, clearing the
                // text, and StringUtil.isEmpty(null) alone decides visibility.
                if (hyperLinkBean != null) {
                    // read hyperLinkBean.imageUrl
                    hyperLinkBeanImageUrl = hyperLinkBean.getImageUrl();
                    // read hyperLinkBean.title
                    hyperLinkBeanTitle = hyperLinkBean.getTitle();
                }
                // read StringUtil.isEmpty(hyperLinkBean.imageUrl)
                androidTextTextUtilsIsEmpty = com.library.utils.StringUtil.isEmpty(hyperLinkBeanImageUrl);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidTextTextUtilsIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read StringUtil.isEmpty(hyperLinkBean.imageUrl) ? View.GONE : View.VISIBLE
                mboundView2AndroidViewViewGONEAndroidViewViewVISIBLE = ((androidTextTextUtilsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Views are written only when a bit in 0x3 was set, so a pass with no dirty bits
            // leaves them untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, hyperLinkBeanTitle);
            this.mboundView2.setImagePath(hyperLinkBeanImageUrl);
            // The view is GONE for an empty URL and VISIBLE otherwise. setImagePath has already
            // received the URL in either case.
            this.mboundView2.setVisibility(mboundView2AndroidViewViewGONEAndroidViewViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hyperLinkBean
        flag 1 (0x2L): null
        flag 2 (0x4L): StringUtil.isEmpty(hyperLinkBean.imageUrl) ? View.GONE : View.VISIBLE
        flag 3 (0x8L): StringUtil.isEmpty(hyperLinkBean.imageUrl) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
