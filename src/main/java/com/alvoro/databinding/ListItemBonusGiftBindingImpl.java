/*
 * Keeps a bonus gift row's picture, name and cost views in step with its ICommodity model through
 * two dirty bits; the exchange view is only collected and exposed. The constructor builds the view
 * array, passes the exchange view up to the base class and calls invalidateAll so a first pass
 * runs. setIBonusGift, or setVariable with id 7, stores the model, sets bit 0x1 and requests a
 * rebind. executeBindings takes and clears the bits under the object's lock, then writes the
 * model's image URL, name and cost into the views.
 */
package com.alvoro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a gift row: picture, name and points cost of the commodity. The exchange button has
 * no binding expression; BonusGiftHolder handles its clicks.
 */
public class ListItemBonusGiftBindingImpl extends ListItemBonusGiftBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // R.id.exchange maps to slot 4, so mapBindings also collects that view even though no
        // expression targets it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.alvoro.R.id.exchange, 4);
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

    public ListItemBonusGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slots are 0 for the root LinearLayout, 1 for the image view, 2 and 3 for the text
        // views, and 4 for the exchange view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemBonusGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.library.widget.GlidImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Tags are cleared only on the four views kept here; exchange is not touched.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2, which still passes the 0x3 test in
                // executeBindings.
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
        // Only id 7 is accepted; all other ids return false.
        if (7 == variableId) {
            setIBonusGift((com.alvoro.ui.interfaces.databinding.ICommodity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIBonusGift(@Nullable com.alvoro.ui.interfaces.databinding.ICommodity IBonusGift) {
        this.mIBonusGift = IBonusGift;
        synchronized(this) {
            // Setting a commodity right after construction turns 0x2 into 0x3; one executeBindings
            // pass clears it to 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
            // The flags are read and zeroed in one locked step, so a bit set by a concurrent
            // setter survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String iBonusGiftImageUrl = null;
        java.lang.String iBonusGiftCommodityName = null;
        java.lang.String iBonusGiftCostValue = null;
        com.alvoro.ui.interfaces.databinding.ICommodity iBonusGift = mIBonusGift;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null commodity leaves the URL, name and cost null.
                if (iBonusGift != null) {
                    // read iBonusGift.getImageUrl()
                    iBonusGiftImageUrl = iBonusGift.getImageUrl();
                    // read iBonusGift.getCommodityName()
                    iBonusGiftCommodityName = iBonusGift.getCommodityName();
                    // read iBonusGift.getCostValue()
                    iBonusGiftCostValue = iBonusGift.getCostValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every bound view is rewritten whenever either bit was set.
            this.mboundView1.setImagePath(iBonusGiftImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, iBonusGiftCommodityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, iBonusGiftCostValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iBonusGift
        flag 1 (0x2L): null
    flag mapping end*/
}
