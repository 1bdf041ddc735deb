/*
 * Fills a six-view order row from one IOrder. An image view receives getProductImageUrl() through
 * setImagePath, and four text views get the product name, delivery state, delivery company string
 * and delivery Sn string. setIOrder and setVariable store the order and set dirty bit 0x1,
 * invalidateAll sets bit 0x2, and each call requests a rebind. executeBindings swaps the bits out
 * under the lock and, if either bit is set, reads all five getters and rewrites every view. A null
 * order sends null to all five.
 */
package com.alvoro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds an order row: first product picture and name, delivery state, company and tracking
 * number.
 */
public class ListItemOrderBindingImpl extends ListItemOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts or id-only views, so mapBindings locates all six views
        // itself.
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
    private final android.widget.TextView mboundView5;

    public ListItemOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 6 covers the root LinearLayout at index 0 and five children at indexes 1 to
        // 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields are registered, so onFieldChange has nothing to handle.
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
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Runs the first bind with bit 0x2, so the row is filled even before setIOrder is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. Dropping a pending 0x1 does no harm because the 0x3
                // mask in executeBindings rebinds every view either way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while either bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6 is accepted; all other ids return false.
        if (6 == variableId) {
            // Id 6 is the same property id that setIOrder reports. A non-null value that is not an
            // IOrder makes this cast throw ClassCastException.
            setIOrder((com.alvoro.ui.interfaces.databinding.IOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIOrder(@Nullable com.alvoro.ui.interfaces.databinding.IOrder IOrder) {
        this.mIOrder = IOrder;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the same field there.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
            // The snapshot and the reset happen together, so a change arriving mid-pass keeps its
            // own bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String iOrderProductImageUrl = null;
        java.lang.String iOrderProductName = null;
        java.lang.String iOrderDeliveryState = null;
        java.lang.String iOrderDeliveryCompanyStr = null;
        java.lang.String iOrderDeliverySnStr = null;
        com.alvoro.ui.interfaces.databinding.IOrder iOrder = mIOrder;

        // Example: 0x1 & 0x3 = 0x1, so the getters are read. Only a zero snapshot skips both
        // blocks.
        if ((dirtyFlags & 0x3L) != 0) {

                if (iOrder != null) {
                    // read iOrder.getProductImageUrl()
                    iOrderProductImageUrl = iOrder.getProductImageUrl();
                    // read iOrder.getProductName()
                    iOrderProductName = iOrder.getProductName();
                    // read iOrder.getDeliveryState()
                    iOrderDeliveryState = iOrder.getDeliveryState();
                    // read iOrder.getDeliveryCompanyStr()
                    iOrderDeliveryCompanyStr = iOrder.getDeliveryCompanyStr();
                    // read iOrder.getDeliverySnStr()
                    iOrderDeliverySnStr = iOrder.getDeliverySnStr();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The URL goes to setImagePath as read, including null when no order is set.
            this.mboundView1.setImagePath(iOrderProductImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, iOrderProductName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, iOrderDeliveryState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, iOrderDeliveryCompanyStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, iOrderDeliverySnStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iOrder
        flag 1 (0x2L): null
    flag mapping end*/
}
