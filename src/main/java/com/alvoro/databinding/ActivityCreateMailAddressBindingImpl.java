/*
 * Fills the create-mail-address form from an IAddress: name, phone and administrative area into
 * FunctionBars, detail address into the EditText and the default flag into the CheckBox. Max
 * lengths from LengthLimit are applied to the name and phone bars. Bit 0x1 in mDirtyFlags marks a
 * new IAddress and bit 0x2 a full refresh. The address fields are rewritten when either bit is
 * set, but the length limits only on a full refresh. So the limits are applied when invalidateAll
 * runs, which includes construction, and a later setIAddress alone does not reapply them.
 */
package com.alvoro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvoro.R;
import com.alvoro.ui.interfaces.databinding.IAddress;

public class ActivityCreateMailAddressBindingImpl extends ActivityCreateMailAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the add button is found by id, in slot 6; the other slots come from binding tags.
        sViewsWithIds.put(R.id.add_btn, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCreateMailAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root 0, fbName 1, fbPhone 2, fbArea 3, detailAddress 4, radioBtn 5 and
        // addBtn 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCreateMailAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (com.library.widget.FunctionBar) bindings[3]
            , (com.library.widget.FunctionBar) bindings[1]
            , (com.library.widget.FunctionBar) bindings[2]
            , (android.widget.CheckBox) bindings[5]
            );
        // addBtn is left out of the tag clearing; it is reached through its id entry.
        this.detailAddress.setTag(null);
        this.fbArea.setTag(null);
        this.fbName.setTag(null);
        this.fbPhone.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, which passes both the 0x3 and the 0x2 checks.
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
        // Only id 12 is accepted; other ids return false with no change.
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
        // The field is assigned first, so the pass triggered by this bit reads the new address.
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
        int iAddressPhoneMaxLength = 0;
        java.lang.String iAddressAddress = null;
        java.lang.String iAddressPhone = null;
        // These defaults are what the views get when no address is set: null texts, an unchecked
        // box and zero lengths.
        boolean iAddressIsDefaultAddress = false;
        java.lang.String iAddressAdministrativeAddress = null;
        int iAddressMailNameMaxLength = 0;
        com.alvoro.ui.interfaces.databinding.IAddress iAddress = mIAddress;
        java.lang.String iAddressName = null;

        // Either bit reloads the five fields; a null IAddress leaves them at their defaults and
        // clears the form.
        if ((dirtyFlags & 0x3L) != 0) {



                if (iAddress != null) {
                    // read IAddress.address
                    iAddressAddress = iAddress.getAddress();
                    // read IAddress.phone
                    iAddressPhone = iAddress.getPhone();
                    // read IAddress.isDefaultAddress()
                    iAddressIsDefaultAddress = iAddress.isDefaultAddress();
                    // read IAddress.administrativeAddress
                    iAddressAdministrativeAddress = iAddress.getAdministrativeAddress();
                    // read IAddress.name
                    iAddressName = iAddress.getName();
                }
        }
        // For example, after setIAddress alone the flags are 0x1, and 0x1 & 0x2 is 0, so
        // LengthLimit is not read and the existing limits stay.
        if ((dirtyFlags & 0x2L) != 0) {

                // read PhoneMaxLength + MailNameMaxLength
                iAddressPhoneMaxLength = com.alvoro.configs.LengthLimit.getPhoneLength();
                iAddressMailNameMaxLength = com.alvoro.configs.LengthLimit.getMailNameLength();
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailAddress, iAddressAddress);
            // The FunctionBars are updated through their own setText, not through the TextView
            // adapter.
            this.fbArea.setText(iAddressAdministrativeAddress);
            this.fbName.setText(iAddressName);
            this.fbPhone.setText(iAddressPhone);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioBtn, iAddressIsDefaultAddress);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the name and phone bars get limits; the area bar and detail field have none.
            this.fbName.setMaxLength(iAddressMailNameMaxLength);
            this.fbPhone.setMaxLength(iAddressPhoneMaxLength);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): IAddress
        flag 1 (0x2L): null
    flag mapping end*/
}
