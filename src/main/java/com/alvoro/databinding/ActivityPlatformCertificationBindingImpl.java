/*
 * Binding flow for the platform certification layout: the public constructor has mapBindings fill
 * a two-slot view array, the private constructor passes content_lay up and tags the root, and
 * invalidateAll schedules a first pass. setPlatform, or setVariable with id 5, stores the
 * activity, sets bit 0x1 and requests a rebind. executeBindings takes the flags and zeroes them
 * under the same lock the setters use.
 */
package com.alvoro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the platform certification screen. The activity is held as the platform variable; the
 * layout binds no expression to it, so a pass only clears the flags.
 */
public class ActivityPlatformCertificationBindingImpl extends ActivityPlatformCertificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the bindings array is the content_lay view handed to the base constructor;
        // mapBindings puts the root in slot 0.
        sViewsWithIds.put(com.alvoro.R.id.content_lay, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPlatformCertificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the array size: the root in slot 0 and content_lay in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityPlatformCertificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable object is tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag on the root; setRootTag then stores this binding on the root so
        // that a later bind() call can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that a first pass runs even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, the invalidate-all bit, instead of OR-ing it in; this also replaces
                // the all-ones start value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set counts as pending, including the start value before the constructor
            // calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5: binding id of Platform; any other id returns false.
        if (5 == variableId) {
            setPlatform((com.alvoro.ui.activitys.usercenter.PlatformCertificationActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlatform(@Nullable com.alvoro.ui.activitys.usercenter.PlatformCertificationActivity Platform) {
        this.mPlatform = Platform;
        synchronized(this) {
            // Sets bit 0x1 under the lock that executeBindings uses to read and clear the flags,
            // so a set arriving during a pass is not lost.
            mDirtyFlags |= 0x1L;
        }
        // 5 matches the id that setVariable checks, so listeners on the Platform property are told
        // about the change.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags in one locked step; any later set marks them dirty again for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): platform
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
