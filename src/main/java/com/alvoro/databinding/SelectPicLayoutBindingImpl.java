/*
 * Wires the six buttons of three picture slots to one ISelectPic handler. setISelectPic, or
 * setVariable with id 22, stores the handler, sets bit 0x1 and requests a rebind; invalidateAll
 * sets bit 0x2. executeBindings then points two cached listener objects at the current handler,
 * one per action, and attaches the pick listener to all three pick buttons and the delete listener
 * to all three delete buttons. Each listener forwards the clicked view to the handler. The frames
 * and picture views are only passed to the base class.
 */
package com.alvoro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the three upload slots: every pick button calls ISelectPic.selectPicBtnClick and every
 * delete button calls ISelectPic.delPicBtnClick; the controller tells the slots apart by id.
 */
public class SelectPicLayoutBindingImpl extends SelectPicLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.alvoro.R.id.first_upload_pic, 1);
        sViewsWithIds.put(com.alvoro.R.id.pic_first, 2);
        sViewsWithIds.put(com.alvoro.R.id.second_upload_pic, 5);
        sViewsWithIds.put(com.alvoro.R.id.pic_second, 6);
        sViewsWithIds.put(com.alvoro.R.id.third_upload_pic, 9);
        // Only the three frames and three pictures are found by id, at indices 1, 2, 5, 6, 9 and
        // 10; the six buttons carry binding tags and fill indices 3, 4, 7, 8, 11 and 12, with the
        // root at 0.
        sViewsWithIds.put(com.alvoro.R.id.pic_third, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // cached listeners
    private SelectPicLayoutBindingImpl.OnClickListenerImpl mISelectPicSelectPicBtnClickAndroidViewViewOnClickListener;
    /**
     * Both cached listeners are created on the first pass with a non-null handler and reused
     * afterwards; only their handler reference changes, so a handler swap keeps the same listener
     * objects on the buttons.
     */
    private SelectPicLayoutBindingImpl.OnClickListenerImpl1 mISelectPicDelPicBtnClickAndroidViewViewOnClickListener;

    public SelectPicLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus twelve child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SelectPicLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor's parameter list, not index order, so
        // each cast must stay matched to its position.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The six buttons are the only children with binding expressions, so only they carried
        // binding tags to clear.
        this.pickPicBtnFirst.setTag(null);
        this.delPicBtnFirst.setTag(null);
        this.pickPicBtnSecond.setTag(null);
        this.delPicBtnSecond.setTag(null);
        this.pickPicBtnThird.setTag(null);
        this.delPicBtnThird.setTag(null);
        setRootTag(root);
        // Forces a first pass; with no handler yet, every button gets a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces the flags outright, since it alone already makes executeBindings
                // rebuild and reattach both listeners.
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
        // Only id 22 is accepted; all other ids return false.
        if (22 == variableId) {
            setISelectPic((com.alvoro.ui.interfaces.databinding.ISelectPic) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setISelectPic(@Nullable com.alvoro.ui.interfaces.databinding.ISelectPic ISelectPic) {
        this.mISelectPic = ISelectPic;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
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
            // Reading and zeroing the flags together lets a handler set during this pass schedule
            // another one.
            mDirtyFlags = 0;
        }
        SelectPicLayoutBindingImpl.OnClickListenerImpl iSelectPicSelectPicBtnClickAndroidViewViewOnClickListener = null;
        SelectPicLayoutBindingImpl.OnClickListenerImpl1 iSelectPicDelPicBtnClickAndroidViewViewOnClickListener = null;
        com.alvoro.ui.interfaces.databinding.ISelectPic iSelectPic = mISelectPic;

        // Example: setISelectPic(h) leaves the flags at 0x1, and 0x1 & 0x3 is non-zero, so both
        // cached listeners are pointed at h and attached to their three buttons each.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null handler leaves every button without a click listener.
                if (iSelectPic != null) {
                    // read iSelectPic::selectPicBtnClick
                    iSelectPicSelectPicBtnClickAndroidViewViewOnClickListener = (((mISelectPicSelectPicBtnClickAndroidViewViewOnClickListener == null) ? (mISelectPicSelectPicBtnClickAndroidViewViewOnClickListener = new SelectPicLayoutBindingImpl.OnClickListenerImpl()) : mISelectPicSelectPicBtnClickAndroidViewViewOnClickListener).setValue(iSelectPic));
                    // read iSelectPic::delPicBtnClick
                    iSelectPicDelPicBtnClickAndroidViewViewOnClickListener = (((mISelectPicDelPicBtnClickAndroidViewViewOnClickListener == null) ? (mISelectPicDelPicBtnClickAndroidViewViewOnClickListener = new SelectPicLayoutBindingImpl.OnClickListenerImpl1()) : mISelectPicDelPicBtnClickAndroidViewViewOnClickListener).setValue(iSelectPic));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Attaching a non-null listener also makes each button clickable.
            this.delPicBtnFirst.setOnClickListener(iSelectPicDelPicBtnClickAndroidViewViewOnClickListener);
            this.delPicBtnSecond.setOnClickListener(iSelectPicDelPicBtnClickAndroidViewViewOnClickListener);
            this.delPicBtnThird.setOnClickListener(iSelectPicDelPicBtnClickAndroidViewViewOnClickListener);
            this.pickPicBtnFirst.setOnClickListener(iSelectPicSelectPicBtnClickAndroidViewViewOnClickListener);
            this.pickPicBtnSecond.setOnClickListener(iSelectPicSelectPicBtnClickAndroidViewViewOnClickListener);
            this.pickPicBtnThird.setOnClickListener(iSelectPicSelectPicBtnClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards clicks to the handler's pick action; setValue returns the listener itself, or null
     * when given null, so a caller would attach nothing in that case.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.alvoro.ui.interfaces.databinding.ISelectPic value;
        public OnClickListenerImpl setValue(com.alvoro.ui.interfaces.databinding.ISelectPic value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This runs only while the listener is attached, and it is attached only after
            // setValue received a non-null handler, so value is set.
            this.value.selectPicBtnClick(arg0); 
        }
    }
    /**
     * Same pattern for the delete action, forwarding to delPicBtnClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.alvoro.ui.interfaces.databinding.ISelectPic value;
        public OnClickListenerImpl1 setValue(com.alvoro.ui.interfaces.databinding.ISelectPic value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.delPicBtnClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iSelectPic
        flag 1 (0x2L): null
    flag mapping end*/
}
