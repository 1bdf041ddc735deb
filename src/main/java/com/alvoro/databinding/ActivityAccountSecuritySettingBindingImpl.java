/*
 * Concrete binding that keeps dirty bits and copies three values from the
 * AccountSecuritySettingActivity into two FunctionBar rows. Setting the variable or calling
 * invalidateAll sets a bit and schedules a rebind. executeBindings then takes and clears the bits
 * under the object lock. When either bit is set, it reads the activity once and writes all three
 * view properties.
 */
package com.alvoro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAccountSecuritySettingBindingImpl extends ActivityAccountSecuritySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-mapped views; the three views fill binding slots
        // 0 to 2 from the layout's tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final com.library.widget.FunctionBar mboundView1;
    @NonNull
    private final com.library.widget.FunctionBar mboundView2;

    public ActivityAccountSecuritySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAccountSecuritySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields; nothing is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            );
        // Starting with every bit set means the first pass binds everything; invalidateAll then
        // replaces this with 0x2.
        this.mDirtyFlags = -1;
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.library.widget.FunctionBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.library.widget.FunctionBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 1 (0x2), which the 0x3 mask in executeBindings still matches, so every view
     * property is rewritten.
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
     * Accepts only variable id 14; any other id returns false, telling the caller the variable is
     * not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14: binding id of securitySetting
        if (14 == variableId) {
            setSecuritySetting((com.alvoro.ui.activitys.AccountSecuritySettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0 (0x1), then notifies observers of property 14 and requests a rebind, so the next
     * pass reads the new activity.
     */
    public void setSecuritySetting(@Nullable com.alvoro.ui.activitys.AccountSecuritySettingActivity SecuritySetting) {
        this.mSecuritySetting = SecuritySetting;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed inside the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modifyPwdLabelSecuritySettingGetModifyPwdLabel = null;
        java.lang.String bindedPhoneSecuritySettingGetBindedPhone = null;
        boolean securitySettingShowBindPhoneBarArrow = false;
        com.alvoro.ui.activitys.AccountSecuritySettingActivity securitySetting = mSecuritySetting;

        // Example: after setSecuritySetting(null) the mask still matches but the reads are
        // skipped, so the arrow is hidden and both texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (securitySetting != null) {
                    // read securitySetting.showBindPhoneBarArrow()
                    securitySettingShowBindPhoneBarArrow = securitySetting.showBindPhoneBarArrow();
                    // read securitySetting.modifyPwdLabel
                    modifyPwdLabelSecuritySettingGetModifyPwdLabel = securitySetting.getModifyPwdLabel();
                    // read securitySetting.bindedPhone
                    bindedPhoneSecuritySettingGetBindedPhone = securitySetting.getBindedPhone();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setShowArrow(securitySettingShowBindPhoneBarArrow);
            this.mboundView1.setText(bindedPhoneSecuritySettingGetBindedPhone);
            this.mboundView2.setFunctionTitle(modifyPwdLabelSecuritySettingGetModifyPwdLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): securitySetting
        flag 1 (0x2L): null
    flag mapping end*/
}
