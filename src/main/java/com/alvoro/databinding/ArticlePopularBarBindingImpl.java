/*
 * Concrete binding for the counts row. Because sViewsWithIds is null, all six views are found by
 * binding tag and handed to the base constructor. setIArticlePopular, or setVariable with id 11,
 * stores the bean and sets bit 0x1. Under the 0x3 mask, executeBindings then reads four count
 * strings and two booleans, turns each boolean into VISIBLE or GONE, and writes the texts and
 * visibilities; a single flag drives both the comment and praise counts.
 */
package com.alvoro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Writes the four counts and shows the comment and praise counts only when the bean says they
 * are visible, and the more button only when more actions are.
 */
public class ArticlePopularBarBindingImpl extends ArticlePopularBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null means no view is looked up by id; each view in slots 0 to 5 carries a binding tag
        // instead.
        sViewsWithIds = null;
    }

    public ArticlePopularBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root layout plus the five child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ArticlePopularBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root layout is slot 0 and is also a public field, so it is passed up rather than
        // kept as a separate private view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // All six views carry binding tags, so all of them are cleared before setRootTag tags the
        // root with this binding.
        this.articlePopularBarRootLayout.setTag(null);
        this.commentNum.setTag(null);
        this.moreBtn.setTag(null);
        this.praiseNum.setTag(null);
        this.shareNum.setTag(null);
        this.watchNum.setTag(null);
        setRootTag(root);
        // The first pass with no bean sets the four texts to null and hides commentNum, praiseNum
        // and moreBtn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 11: binding id of IArticlePopular; any other id returns false.
        if (11 == variableId) {
            setIArticlePopular((com.alvoro.ui.interfaces.databinding.IArticlePopular) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIArticlePopular(@Nullable com.alvoro.ui.interfaces.databinding.IArticlePopular IArticlePopular) {
        // Only the reference is stored; because nothing observes the bean, changes inside it reach
        // the views only on a later set or invalidateAll.
        this.mIArticlePopular = IArticlePopular;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 11 is the same id that setVariable checks.
        notifyPropertyChanged(11);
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
            // Taken and zeroed in one locked step, so a set during this pass sets the flags again
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String iArticlePopularWatchNumStr = null;
        java.lang.String iArticlePopularCommentNumStr = null;
        java.lang.String iArticlePopularPraiseNumStr = null;
        java.lang.String iArticlePopularShareNumStr = null;
        // The starting 0 equals View.VISIBLE, but the write branch uses the same mask as the read
        // branch, so these values are always replaced before use.
        int iArticlePopularZanCommentVisiableViewVISIBLEViewGONE = 0;
        int iArticlePopularMoreActionVisibleViewVISIBLEViewGONE = 0;
        com.alvoro.ui.interfaces.databinding.IArticlePopular iArticlePopular = mIArticlePopular;

        // Example: invalidateAll leaves flags of 0x2, and 0x2 & 0x3 is 0x2, which is non-zero, so
        // the bean is read even though it was not just set.
        if ((dirtyFlags & 0x3L) != 0) {
                // These stay false when the bean is null, which is what makes the null case hide
                // the views.
                boolean iArticlePopularZanCommentVisiable = false;
                boolean iArticlePopularMoreActionVisible = false;

                // With a null bean the counts are cleared and both flags stay false, so the
                // comment and praise counts and the more button are hidden.
                if (iArticlePopular != null) {
                    // read iArticlePopular.watchNumStr
                    iArticlePopularWatchNumStr = iArticlePopular.getWatchNumStr();
                    // read iArticlePopular.commentNumStr
                    iArticlePopularCommentNumStr = iArticlePopular.getCommentNumStr();
                    // read iArticlePopular.praiseNumStr
                    iArticlePopularPraiseNumStr = iArticlePopular.getPraiseNumStr();
                    // read iArticlePopular.shareNumStr
                    iArticlePopularShareNumStr = iArticlePopular.getShareNumStr();
                    // read iArticlePopular.zanCommentVisiable
                    iArticlePopularZanCommentVisiable = iArticlePopular.isZanCommentVisiable();
                    // read iArticlePopular.moreActionVisible
                    iArticlePopularMoreActionVisible = iArticlePopular.isMoreActionVisible();
                }
                // read iArticlePopular.zanCommentVisiable ? View.VISIBLE : View.GONE
                iArticlePopularZanCommentVisiableViewVISIBLEViewGONE = iArticlePopularZanCommentVisiable ? android.view.View.VISIBLE : android.view.View.GONE;
                // read iArticlePopular.moreActionVisible ? View.VISIBLE : View.GONE
                iArticlePopularMoreActionVisibleViewVISIBLEViewGONE = iArticlePopularMoreActionVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Uses the same mask as above, so the computed values are always assigned before they
        // reach the views.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentNum, iArticlePopularCommentNumStr);
            // commentNum and praiseNum share one visibility value, so they show and hide together;
            // watchNum and shareNum are never hidden here.
            this.commentNum.setVisibility(iArticlePopularZanCommentVisiableViewVISIBLEViewGONE);
            // moreBtn has no text binding; only its visibility follows the bean.
            this.moreBtn.setVisibility(iArticlePopularMoreActionVisibleViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.praiseNum, iArticlePopularPraiseNumStr);
            this.praiseNum.setVisibility(iArticlePopularZanCommentVisiableViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shareNum, iArticlePopularShareNumStr);
            // Example: a bean with zanCommentVisiable false and moreActionVisible true keeps the
            // watch and share counts shown, hides the comment and praise counts, and shows the
            // more button.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.watchNum, iArticlePopularWatchNumStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iArticlePopular
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
