/*
 * Concrete binding that fills the Weixin FunctionBar from an IUser whenever the variable changes
 * or the binding is invalidated. Views take binding slots: the root is at 0, the Weixin row is at
 * 1 by its layout tag, and the other three rows are at 2 to 4 by view id through sViewsWithIds.
 * setIUser and invalidateAll set a dirty bit and request a rebind. executeBindings then takes and
 * clears the bits under the object lock and recomputes the row's text, arrow and clickability
 * together.
 */
package com.alvoro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvoro.R;

public class ActivityApplyCertificationBindingImpl extends ActivityApplyCertificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id-to-slot entries (fb_app_identify 4, fb_douyin_identify 3, fb_toutiao_identify 2)
        // must match the bindings indices passed to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fb_toutiao_identify, 2);
        sViewsWithIds.put(R.id.fb_douyin_identify, 3);
        sViewsWithIds.put(R.id.fb_app_identify, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityApplyCertificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root plus four rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityApplyCertificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order app, douyin, toutiao, weixin, so indices 4, 3, 2
        // and 1 land in fbAppIdentify, fbDouyinIdentify, fbToutiaoIdentify and fbWeixinIdentify.
        super(bindingComponent, root, 0
            , (com.library.widget.FunctionBar) bindings[4]
            , (com.library.widget.FunctionBar) bindings[3]
            , (com.library.widget.FunctionBar) bindings[2]
            , (com.library.widget.FunctionBar) bindings[1]
            );
        this.mDirtyFlags = -1;
        // Only the root and the Weixin row have their tags cleared; the other rows were found by
        // id.
        this.fbWeixinIdentify.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 1 (0x2) alone, which the 0x3 mask still matches, so the Weixin row is fully
     * rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only variable id 19 is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19: binding id of iUser
        if (19 == variableId) {
            setIUser((com.alvoro.ui.interfaces.databinding.IUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0 (0x1), notifies observers of property 19 and schedules a rebind, so the Weixin
     * row reflects the new user.
     */
    public void setIUser(@Nullable com.alvoro.ui.interfaces.databinding.IUser IUser) {
        this.mIUser = IUser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped out inside the lock, so a change made during binding sets fresh
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean iUserWeixinIdentifyLocalCastBooleanViewTrueViewFalse = false;
        boolean iUserWeixinIdentifyNot = false;
        boolean iUserNull = false;
        boolean iUserWeixinIdentify = false;
        com.alvoro.ui.interfaces.databinding.IUser iUser = mIUser;
        java.lang.String iUserWeixinIdentifyLocalCastBooleanViewTrueViewFalseFbWeixinIdentifyAndroidStringEmptyLetterFbWeixinIdentifyAndroidStringIdentified = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIUserNotNull = false;

        if ((dirtyFlags & 0x3L) != 0) {
                iUserNull = (iUser) == (null);
             if ((dirtyFlags & 0x3L) != 0) {
                if(iUserNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(iUser != null)
                androidxDatabindingViewDataBindingSafeUnboxIUserNotNull = androidx.databinding.ViewDataBinding.safeUnbox(iUser != null);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIUserNotNull) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
            }



                // With a null user these reads are skipped, so iUserWeixinIdentify and its
                // negation both stay false.
                if (iUser != null) {
                    // read iUser.weixinIdentify
                    iUserWeixinIdentify = iUser.getWeixinIdentify();


                    // read !iUser.weixinIdentify()
                    iUserWeixinIdentifyNot = !iUserWeixinIdentify;
                }


                // read iUser != null ? iUser.weixinIdentify : false
                iUserWeixinIdentifyLocalCastBooleanViewTrueViewFalse = androidxDatabindingViewDataBindingSafeUnboxIUserNotNull ? iUserWeixinIdentify : false;
                // read iUser.weixinIdentify() ? @string/identified : @string/empty_letter
                iUserWeixinIdentifyLocalCastBooleanViewTrueViewFalseFbWeixinIdentifyAndroidStringEmptyLetterFbWeixinIdentifyAndroidStringIdentified = ((iUserWeixinIdentifyLocalCastBooleanViewTrueViewFalse) ? (fbWeixinIdentify.getResources().getString(R.string.identified)) : (fbWeixinIdentify.getResources().getString(R.string.empty_letter)));
        }
        // Worked cases: a null user gives a row that is not clickable, shows the arrow and has the
        // empty_letter text. A user whose weixinIdentify is true gives a row that is not
        // clickable, has no arrow and shows the identified text. A user with false gives a
        // clickable row with the arrow and the empty_letter text.
        if ((dirtyFlags & 0x3L) != 0) {

            this.fbWeixinIdentify.setClickable((androidxDatabindingViewDataBindingSafeUnboxIUserNotNull) ? (iUserWeixinIdentifyNot) : (false));
            this.fbWeixinIdentify.setShowArrow((iUserNull) ? (true) : (iUserWeixinIdentifyNot));
            this.fbWeixinIdentify.setText(iUserWeixinIdentifyLocalCastBooleanViewTrueViewFalseFbWeixinIdentifyAndroidStringEmptyLetterFbWeixinIdentifyAndroidStringIdentified);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iUser
        flag 1 (0x2L): null
    flag mapping end*/
}
