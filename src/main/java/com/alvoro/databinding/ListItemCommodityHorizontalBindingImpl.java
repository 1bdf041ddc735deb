/*
 * Keeps a horizontal commodity row's image and three text views in step with its ICommodity model
 * through two dirty bits. The constructor takes the root layout and the four bound views from the
 * mapped array, then calls invalidateAll so a first pass runs. setICommodity, or setVariable with
 * id 10, stores the model, sets bit 0x1 and requests a rebind. executeBindings takes and clears
 * the bits under the object's lock, then writes the image URL, name, description and cost into the
 * views.
 */
package com.alvoro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a horizontal commodity row: picture, name, description and points cost.
 */
public class ListItemCommodityHorizontalBindingImpl extends ListItemCommodityHorizontalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no includes and no views found only by id, so all five views come from their
        // binding tags.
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

    public ListItemCommodityHorizontalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slots are 0 for the root LinearLayout, 1 for the image view and 2 to 4 for the name,
        // description and cost texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemCommodityHorizontalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's binding tag is reset to null after capture.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.library.widget.GlidImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view, where DataBindingUtil.getBinding can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x2; a lost 0x1 does not matter, as 0x2 alone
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
        // Only id 10 is accepted; all other ids return false.
        if (10 == variableId) {
            setICommodity((com.alvoro.ui.interfaces.databinding.ICommodity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setICommodity(@Nullable com.alvoro.ui.interfaces.databinding.ICommodity ICommodity) {
        this.mICommodity = ICommodity;
        synchronized(this) {
            // After construction the flags are 0x2; this OR makes them 0x3, and one
            // executeBindings pass brings them to 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing inside the same lock as the read lets a setter call during the pass set a
            // bit that the next pass sees.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String iCommodityImageUrl = null;
        java.lang.String iCommodityCommodityName = null;
        java.lang.String iCommodityDescription = null;
        java.lang.String iCommodityCostValue = null;
        com.alvoro.ui.interfaces.databinding.ICommodity iCommodity = mICommodity;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model keeps all four strings null, leaving the texts empty.
                if (iCommodity != null) {
                    // read iCommodity.getImageUrl()
                    iCommodityImageUrl = iCommodity.getImageUrl();
                    // read iCommodity.getCommodityName()
                    iCommodityCommodityName = iCommodity.getCommodityName();
                    // read iCommodity.getDescription()
                    iCommodityDescription = iCommodity.getDescription();
                    // read iCommodity.getCostValue()
                    iCommodityCostValue = iCommodity.getCostValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four views are rewritten whenever either bit was set.
            this.mboundView1.setImagePath(iCommodityImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, iCommodityCommodityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, iCommodityDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, iCommodityCostValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iCommodity
        flag 1 (0x2L): null
    flag mapping end*/
}
