/*
 * Binds one ISearchQuestion into a three-view row: a root LinearLayout held privately, plus the
 * base class's questionTitle and articleSum fields. setISearchQuestion, or setVariable with id 18,
 * stores the value and sets dirty bit 0x1; invalidateAll sets 0x2, and both request a rebind.
 * executeBindings takes and clears the bits under the lock. When either bit is set, it writes
 * getTitle() into questionTitle and getSearchResultNumStr() into articleSum, or null into both for
 * a null question.
 */
package com.alvoro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a question search result: the title and the result count text.
 */
public class ListItemQuestionSearchResultBindingImpl extends ListItemQuestionSearchResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemQuestionSearchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the root at index 0, questionTitle at 1 and articleSum at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemQuestionSearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes articleSum before questionTitle, hence index 2 before index
        // 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The base fields are already assigned by super, so their tags can be cleared here.
        this.questionTitle.setTag(null);
        this.articleSum.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and requests the first rebind, so both texts are written even with no
        // question.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment. Any pending 0x1 is replaced, but the 0x3 mask still rebinds
                // both views.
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
        // Only id 18 is accepted; all other ids return false.
        if (18 == variableId) {
            // A non-null object of another type throws ClassCastException at this cast.
            setISearchQuestion((com.alvoro.ui.interfaces.databinding.ISearchQuestion) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setISearchQuestion(@Nullable com.alvoro.ui.interfaces.databinding.ISearchQuestion ISearchQuestion) {
        this.mISearchQuestion = ISearchQuestion;
        synchronized(this) {
            // Locked because executeBindings clears mDirtyFlags under the same monitor.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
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
            // Taking and zeroing the flags together leaves later changes for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String iSearchQuestionTitle = null;
        java.lang.String iSearchQuestionSearchResultNumStr = null;
        com.alvoro.ui.interfaces.databinding.ISearchQuestion iSearchQuestion = mISearchQuestion;

        // Either bit triggers a full reread, because both getters feed the same two views.
        if ((dirtyFlags & 0x3L) != 0) {

                if (iSearchQuestion != null) {
                    // read iSearchQuestion.getTitle()
                    iSearchQuestionTitle = iSearchQuestion.getTitle();
                    // read iSearchQuestion.getSearchResultNumStr()
                    iSearchQuestionSearchResultNumStr = iSearchQuestion.getSearchResultNumStr();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionTitle, iSearchQuestionTitle);
            // A null question clears both views, since both locals stay null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.articleSum, iSearchQuestionSearchResultNumStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iSearchQuestion
        flag 1 (0x2L): null
    flag mapping end*/
}
