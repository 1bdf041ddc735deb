/*
 * Keeps a baby profile row's views in step with its IBaby model through two dirty bits. The
 * constructor takes the root layout, the image view and three text views from the mapped array,
 * then calls invalidateAll so a first pass runs. setIBaby, or setVariable with id 20, stores the
 * model, sets bit 0x1 and requests a rebind. executeBindings later takes and clears the bits under
 * the object's lock, reads four values from the model and writes them into the image view and the
 * text views.
 */
package com.alvoro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a baby row: avatar, nickname, the birth state label and the age text.
 */
public class ListItemBabyProfileBindingImpl extends ListItemBabyProfileBinding {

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
    @NonNull
    private final com.library.widget.GlidImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ListItemBabyProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The five slots are 0 for the root LinearLayout, 1 for the image view and 2 to 4 for the
        // text views, as the casts below expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemBabyProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's binding tag is reset to null once the view has been captured in a
        // field.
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
                // Replaces any pending bits with 0x2 alone; dropping a set 0x1 bit costs nothing,
                // since 0x2 also passes the 0x3 test in executeBindings.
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
        // Only id 20 is accepted; all other ids return false.
        if (20 == variableId) {
            setIBaby((com.alvoro.ui.interfaces.databinding.IBaby) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIBaby(@Nullable com.alvoro.ui.interfaces.databinding.IBaby IBaby) {
        this.mIBaby = IBaby;
        synchronized(this) {
            // OR keeps a pending 0x2 bit: 0x2 right after construction becomes 0x3, and the next
            // executeBindings returns it to 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setter call during the pass
        // leaves a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String iBabyAvatar = null;
        java.lang.String iBabyNickname = null;
        java.lang.String iBabyStateStr = null;
        java.lang.String iBabyAge = null;
        com.alvoro.ui.interfaces.databinding.IBaby iBaby = mIBaby;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model all four strings stay null, so the text views end up empty.
                if (iBaby != null) {
                    // read iBaby.getAvatar()
                    iBabyAvatar = iBaby.getAvatar();
                    // read iBaby.getNickname()
                    iBabyNickname = iBaby.getNickname();
                    // read iBaby.getStateStr()
                    iBabyStateStr = iBaby.getStateStr();
                    // read iBaby.getAge()
                    iBabyAge = iBaby.getAge();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four views are rewritten together whenever either bit was set; there is no check
            // per value.
            this.mboundView1.setImagePath(iBabyAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, iBabyNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, iBabyStateStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, iBabyAge);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iBaby
        flag 1 (0x2L): null
    flag mapping end*/
}
