/*
 * Keeps a comment history row's seven views in step with its IComment model through two dirty
 * bits. The constructor takes the root layout, an avatar image view, four text views and an icon
 * ImageView from the mapped array, then calls invalidateAll so a first pass runs. setIComment, or
 * setVariable with id 2, stores the comment, sets bit 0x1 and requests a rebind. executeBindings
 * takes and clears the bits under the object's lock, reads five strings and one drawable resource
 * id from the comment, and writes them into the views.
 */
package com.alvoro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a comment history row: commenter avatar and name, time, comment text, and the
 * commented article with its type icon.
 */
public class ListItemCommentHistoryBindingImpl extends ListItemCommentHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no views found only by id, so mapBindings finds all seven
        // views by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.library.widget.GlidImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ListItemCommentHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slots are 0 for the root LinearLayout, 1 for the avatar image, 2 to 4 for texts, 5
        // for the icon ImageView and 6 for the article text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemCommentHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.library.widget.GlidImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view, where DataBindingUtil.getBinding can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 alone, dropping any pending 0x1; that is harmless because 0x2 also
                // passes the 0x3 test.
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
        // Only id 2 is accepted; all other ids return false.
        if (2 == variableId) {
            setIComment((com.alvoro.ui.interfaces.databinding.IComment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIComment(@Nullable com.alvoro.ui.interfaces.databinding.IComment IComment) {
        this.mIComment = IComment;
        synchronized(this) {
            // A new comment on a fresh row turns 0x2 into 0x3; executeBindings then returns the
            // flags to 0, and hasPendingBindings reports false.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock keeps a setter call that races the pass from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String iCommentAvatar = null;
        java.lang.String iCommentNickName = null;
        java.lang.String iCommentReadableCreateTime = null;
        java.lang.String iCommentComment = null;
        // Unlike the strings, the icon id is an int and defaults to 0 rather than null.
        int iCommentTypeIconRes = 0;
        java.lang.String iCommentArticleDesc = null;
        // A local copy makes all six reads come from one comment, even if setIComment runs during
        // the pass.
        com.alvoro.ui.interfaces.databinding.IComment iComment = mIComment;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null comment the icon resource stays 0, which clears the icon.
                if (iComment != null) {
                    // read iComment.getAvatar()
                    iCommentAvatar = iComment.getAvatar();
                    // read iComment.getNickName()
                    iCommentNickName = iComment.getNickName();
                    // read iComment.getReadableCreateTime()
                    iCommentReadableCreateTime = iComment.getReadableCreateTime();
                    // read iComment.getComment()
                    iCommentComment = iComment.getComment();
                    // read iComment.getTypeIconRes()
                    iCommentTypeIconRes = iComment.getTypeIconRes();
                    // read iComment.getArticleDesc()
                    iCommentArticleDesc = iComment.getArticleDesc();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All six bound views are rewritten together whenever either bit was set.
            this.mboundView1.setImagePath(iCommentAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, iCommentNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, iCommentReadableCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, iCommentComment);
            this.mboundView5.setImageResource(iCommentTypeIconRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, iCommentArticleDesc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iComment
        flag 1 (0x2L): null
    flag mapping end*/
}
