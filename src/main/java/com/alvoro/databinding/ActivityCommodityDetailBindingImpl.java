/*
 * Binds an ICommodity's name, cost value and description into three text views of the commodity
 * detail layout. The constructor maps the inflated view tree into a six-slot array, hands the
 * typed views to the parent class and marks everything dirty. setICommodity and invalidateAll set
 * bits in mDirtyFlags under the object lock and request a rebind. executeBindings later takes and
 * clears those bits, reads the three getters once and pushes the strings to the views.
 */
package com.alvoro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvoro.R;
import com.alvoro.ui.interfaces.databinding.ICommodity;

public class ActivityCommodityDetailBindingImpl extends ActivityCommodityDetailBinding {

    /**
     * Stays null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the exchange view is registered by id, in slot 5; the other slots are filled by
        // mapBindings from the views' binding tags.
        sViewsWithIds.put(R.id.exchange, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityCommodityDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root LinearLayout at 0, inner LinearLayout at 1, commodityName, cost and
        // description at 2 to 4, and exchange at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCommodityDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable fields are watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.alvoro.widgets.RichTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views, leaving
        // each tag free for other use.
        this.commodityName.setTag(null);
        this.cost.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Forces a first pass even if no ICommodity is ever set; with a null ICommodity all three
        // texts are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; dropping a pending 0x1 loses nothing, because both bits
                // lead through the same 0x3 checks in executeBindings.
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
        // 10 is the only variable id this binding accepts; any other id changes nothing and
        // returns false, and a value of the wrong type fails the cast.
        if (10 == variableId) {
            setICommodity((ICommodity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setICommodity(@Nullable com.alvoro.ui.interfaces.databinding.ICommodity ICommodity) {
        // Only the dirty bit is written under the lock; the field itself is assigned before it.
        this.mICommodity = ICommodity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells any callbacks observing this binding that property 10 changed, before the rebind
        // is queued.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits together means a setter that runs after this block sets a
        // fresh bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String icommodityCostValue = null;
        java.lang.String icommodityName = null;
        com.alvoro.ui.interfaces.databinding.ICommodity iCommodity = mICommodity;
        java.lang.String icommodityDescription = null;

        // For example, after setICommodity the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // getters are read; a null ICommodity leaves all three strings null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (iCommodity != null) {
                    // read ICommodity.costValue
                    icommodityCostValue = iCommodity.getCostValue();
                    // read ICommodity.commodityName
                    icommodityName = iCommodity.getCommodityName();
                    // read ICommodity.description
                    icommodityDescription = iCommodity.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commodityName, icommodityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cost, icommodityCostValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, icommodityDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ICommodity
        flag 1 (0x2L): null
    flag mapping end*/
}
