/*
 * Concrete binding that fills the address row from the IAddress variable. The constructor maps the
 * root and three text views, then calls invalidateAll. setIAddress, reached directly or through
 * setVariable with id 12, stores the value, sets bit 0x1 and requests a rebind; invalidateAll sets
 * bit 0x2. executeBindings takes and clears the bits under the lock, then reads the name and
 * phone, full address and default flag once. It writes two texts and one visibility.
 */
package com.alvoro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a mail address row: name and phone, the full address and the default mark shown only
 * for the default address.
 */
public class ListItemAddressBindingImpl extends ListItemAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is registered by id; the mapper fills all four slots itself.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ListItemAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root LinearLayout and the three text views it contains.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) clears the tag the mapper used to place the view in its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The pass this schedules draws the row even if setIAddress is never called, with null
        // texts and the mark hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll uses bit 0x2, not 0x1, but executeBindings tests the mask 0x3, so
                // either bit causes the same full update.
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
        // Only id 12 is accepted; all other ids return false.
        if (12 == variableId) {
            // A non-IAddress object fails this cast with a ClassCastException; null passes and
            // clears the row.
            setIAddress((com.alvoro.ui.interfaces.databinding.IAddress) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIAddress(@Nullable com.alvoro.ui.interfaces.databinding.IAddress IAddress) {
        this.mIAddress = IAddress;
        synchronized(this) {
            // OR keeps any pending invalidate-all bit, so for example 0x2 becomes 0x3 rather than
            // 0x1.
            mDirtyFlags |= 0x1L;
        }
        // Callbacks are notified with the same id 12 that setVariable accepts.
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
        // These defaults stay in effect when the address is null: no text for either view and
        // View.GONE for the mark.
        java.lang.String iAddressPhoneAndName = null;
        java.lang.String iAddressFullAddress = null;
        boolean iAddressDefaultAddress = false;
        int iAddressDefaultAddressViewVISIBLEViewGONE = 0;
        // The field is read once into a local so all three reads use the same object even if
        // setIAddress runs during the pass.
        com.alvoro.ui.interfaces.databinding.IAddress iAddress = mIAddress;

        // For example, after setIAddress alone the flags are 0x1, and 0x1 & 0x3 is 1, so the
        // values are read; a pass with no bits set does nothing.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null address clears both texts and hides the default mark.
                if (iAddress != null) {
                    // read iAddress.getPhoneAndName()
                    iAddressPhoneAndName = iAddress.getPhoneAndName();
                    // read iAddress.getFullAddress()
                    iAddressFullAddress = iAddress.getFullAddress();
                    // read iAddress.isDefaultAddress()
                    iAddressDefaultAddress = iAddress.isDefaultAddress();
                }
                // read ((iAddressDefaultAddress) ? (android.view.View.VISIBLE) : (android.view.View.GONE))
                iAddressDefaultAddressViewVISIBLEViewGONE = ((iAddressDefaultAddress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same mask as above, so the views are written exactly when the values were just
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, iAddressPhoneAndName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, iAddressFullAddress);
            // mboundView3 is the default mark; only its visibility changes and its text is left
            // alone.
            this.mboundView3.setVisibility(iAddressDefaultAddressViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iAddress
        flag 1 (0x2L): null
    flag mapping end*/
}
