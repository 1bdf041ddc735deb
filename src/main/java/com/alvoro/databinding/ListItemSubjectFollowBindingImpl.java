/*
 * Keeps one list row's label in step with an ISubjectFollow. setISubjectFollow, or setVariable
 * with id 21, stores the follow, sets bit 0x1 in the dirty flags and requests a rebind;
 * invalidateAll sets bit 0x2 instead. When the rebind runs, executeBindings takes the flags and
 * zeroes them under the lock, then reads the catalog label and writes it to the row's text view if
 * either bit was set. The grid view is only passed up to the base class; nothing here binds it.
 */
package com.alvoro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the catalog label of a followed subject group; the grid view has no binding
 * expression.
 */
public class ListItemSubjectFollowBindingImpl extends ListItemSubjectFollowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The grid has no binding tag, so mapBindings finds it by this id and stores it at index
        // 2; the root sits at index 0 and the tagged label at index 1.
        sViewsWithIds.put(com.alvoro.R.id.grid_view, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ListItemSubjectFollowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemSubjectFollowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.GridView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker once the view has been mapped; the root
        // instead gets this binding as its tag through setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: a pending 0x1 bit can be dropped because 0x2 on its own
                // already makes executeBindings redo the label.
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
        // Only id 21 is accepted; all other ids return false.
        if (21 == variableId) {
            setISubjectFollow((com.alvoro.ui.interfaces.databinding.ISubjectFollow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setISubjectFollow(@Nullable com.alvoro.ui.interfaces.databinding.ISubjectFollow ISubjectFollow) {
        this.mISubjectFollow = ISubjectFollow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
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
            // Taking and clearing the flags in one locked step means a setter call that lands
            // while bindings run sets a fresh bit and asks for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String iSubjectFollowCatalogLabel = null;
        com.alvoro.ui.interfaces.databinding.ISubjectFollow iSubjectFollow = mISubjectFollow;

        // Example: after setISubjectFollow the flags are 0x1, and 0x1 & 0x3 is non-zero, so the
        // label is read and written; a later pass with no change sees 0 and writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

                if (iSubjectFollow != null) {
                    // read iSubjectFollow.getCatalogLabel()
                    iSubjectFollowCatalogLabel = iSubjectFollow.getCatalogLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null follow the label stays null, so the text view shows no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, iSubjectFollowCatalogLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iSubjectFollow
        flag 1 (0x2L): null
    flag mapping end*/
}
