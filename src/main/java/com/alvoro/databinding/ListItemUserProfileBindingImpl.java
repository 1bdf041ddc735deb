/*
 * Fills a user bar from one IUser. setIUser, or setVariable with id 19, stores the user, sets bit
 * 0x1 and requests a rebind, and invalidateAll sets bit 0x2 to force the same pass.
 * executeBindings then reads the avatar and nickname and pushes them to the image view and the
 * nickname text view. The three views known only by id are passed to the base class and never
 * touched here.
 */
package com.alvoro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a user bar: avatar and nickname come from the IUser; the fans line, the second text
 * and the action button are set by the holders.
 */
public class ListItemUserProfileBindingImpl extends ListItemUserProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.alvoro.R.id.original_fans, 3);
        sViewsWithIds.put(com.alvoro.R.id.text2, 4);
        // The avatar and nickname carry binding tags and land at indices 1 and 2; these three have
        // none, so they are mapped by id to indices 3 to 5, with the root at 0.
        sViewsWithIds.put(com.alvoro.R.id.btn, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ListItemUserProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemUserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order (avatar, btn, originalFans, text2), so
        // the indices are out of order and each cast must stay matched to its position.
        super(bindingComponent, root, 0
            , (com.library.widget.GlidImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the views that carried binding tags, the root, avatar and nickname, are cleared.
        this.avatar.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so the avatar and nickname are written once even if no user is
        // ever set.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 19 is accepted; all other ids return false.
        if (19 == variableId) {
            setIUser((com.alvoro.ui.interfaces.databinding.IUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIUser(@Nullable com.alvoro.ui.interfaces.databinding.IUser IUser) {
        this.mIUser = IUser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 19 is the same id setVariable accepts.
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
        synchronized(this) {
            // Reading and zeroing the flags together lets a user set during this pass schedule a
            // new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String iUserAvatar = null;
        java.lang.String iUserNickname = null;
        com.alvoro.ui.interfaces.databinding.IUser iUser = mIUser;

        // Both getters run only for a non-null user; with a null user both values stay null and
        // are still written below, which clears the nickname.
        if ((dirtyFlags & 0x3L) != 0) {

                if (iUser != null) {
                    // read iUser.getAvatar()
                    iUserAvatar = iUser.getAvatar();
                    // read iUser.getNickname()
                    iUserNickname = iUser.getNickname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are rewritten together whenever the bit is set, since a single dirty bit
            // covers the whole user.
            this.avatar.setImagePath(iUserAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, iUserNickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iUser
        flag 1 (0x2L): null
    flag mapping end*/
}
