/*
 * Shows an IAddress on the order confirmation screen, with phone-and-name in addressNamePhone and
 * the full address in addressDetail. setIAddress sets bit 0x1 and invalidateAll sets bit 0x2, both
 * under the object lock, then each requests a rebind. executeBindings takes and clears the bits
 * and, if either is set, reads both getters once and writes both texts.
 */
package com.alvoro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvoro.R;
import com.alvoro.ui.interfaces.databinding.IAddress;

public class ActivityOrderConfirmBindingImpl extends ActivityOrderConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the right arrow is found by id, in slot 3; the two texts come from binding tags.
        sViewsWithIds.put(R.id.right_arrow, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOrderConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, addressNamePhone 1, addressDetail 2 and rightArrow 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityOrderConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.addressDetail.setTag(null);
        this.addressNamePhone.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the refresh bit; both bits lead through the same
                // 0x3 checks, so nothing is skipped.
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
        // 12 is the only accepted id; other ids change nothing and return false.
        if (12 == variableId) {
            setIAddress((IAddress) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIAddress(@Nullable IAddress IAddress) {
        this.mIAddress = IAddress;
        // Only the dirty bit is guarded by the lock; the field is written just before it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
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
            mDirtyFlags = 0;
        }
        java.lang.String iAddressPhoneAndName = null;
        com.alvoro.ui.interfaces.databinding.IAddress iAddress = mIAddress;
        java.lang.String iAddressFullAddress = null;

        // For example, flags 0x1 or 0x2 give a nonzero result with 0x3; a null IAddress leaves
        // both strings null, so both texts are cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (iAddress != null) {
                    // read IAddress.phoneAndName
                    iAddressPhoneAndName = iAddress.getPhoneAndName();
                    // read IAddress.fullAddress
                    iAddressFullAddress = iAddress.getFullAddress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Full address goes to addressDetail and phone-and-name to addressNamePhone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressDetail, iAddressFullAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressNamePhone, iAddressPhoneAndName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): IAddress
        flag 1 (0x2L): null
    flag mapping end*/
}
