/*
 * Binds an ArticleMultiPicBean to a row whose only data-driven view is a title text. The three
 * image views and their layout are looked up and exposed, but executeBindings never writes them.
 * Setting the bean marks dirty bit 0 and invalidateAll sets bit 1. executeBindings takes and
 * clears those bits under the lock before writing the title.
 */
package com.alvoro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListItemArticleMultiPicBindingImpl extends ListItemArticleMultiPicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The images are found by id and keep their tags. Slots 3 to 5 feed image1 to image3.
        sViewsWithIds.put(com.alvoro.R.id.image1, 3);
        sViewsWithIds.put(com.alvoro.R.id.image2, 4);
        sViewsWithIds.put(com.alvoro.R.id.image3, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ListItemArticleMultiPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 the root, 1 the title, 2 the image layout, 3 to 5 the images.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemArticleMultiPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            );
        // imageLay and the title were found through binding tags, so those tags are cleared. The
        // id-found images are left alone.
        this.imageLay.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the bits with 0x2 makes the next pass rewrite the title whether or not
                // a bean is set.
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
        // 17 must match the id setArticleMultiPicBean passes to notifyPropertyChanged. Other ids
        // return false.
        if (17 == variableId) {
            setArticleMultiPicBean((com.alvoro.bean.ArticleMultiPicBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticleMultiPicBean(@Nullable com.alvoro.bean.ArticleMultiPicBean ArticleMultiPicBean) {
        this.mArticleMultiPicBean = ArticleMultiPicBean;
        synchronized(this) {
            // OR keeps a pending 0x2 from being dropped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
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
            // Copying then zeroing under the lock lets a set made during the update start a fresh
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String articleMultiPicBeanTitle = null;
        com.alvoro.bean.ArticleMultiPicBean articleMultiPicBean = mArticleMultiPicBean;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves the title null. It is still written below, which clears the
                // text.
                if (articleMultiPicBean != null) {
                    // read articleMultiPicBean.title
                    articleMultiPicBeanTitle = articleMultiPicBean.getTitle();
                }
        }
        // Runs only when bit 0 or 1 was set. For example, 0x1 & 0x3 = 1, while a pass with no
        // dirty bits writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, articleMultiPicBeanTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): articleMultiPicBean
        flag 1 (0x2L): null
    flag mapping end*/
}
