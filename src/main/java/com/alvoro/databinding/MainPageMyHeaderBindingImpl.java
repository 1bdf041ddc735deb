/*
 * Binds a user header layout to one IUser value and pushes the user's avatar, nickname, coin text
 * and four identify flags into the views. setIUser stores the user, sets dirty bit 0x1 and asks
 * for a rebind. executeBindings later takes and clears the dirty bits under the object's lock,
 * reads the user once, and updates every view. A null user hides the account row, the commodity
 * button and the nickname and shows the login text, and a present user does the reverse. The long
 * mDirtyFlags, guarded by synchronized(this), is the only state shared between setters and the
 * binding pass.
 */
package com.alvoro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alvoro.R;

public class MainPageMyHeaderBindingImpl extends MainPageMyHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // baby_coin_count is the only view looked up by id. It lands in slot 11 of the 12-slot
        // bindings array, and the constructor passes that slot to the superclass as its second
        // view.
        sViewsWithIds.put(R.id.baby_coin_count, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * These views are bound here but not exposed by the parent class. They come from fixed slots
     * 0, 4 to 7 and 9 of the bindings array.
     */
    @NonNull
    private final android.widget.ImageView weixinIcon;
    @NonNull
    private final android.widget.ImageView douyinIcon;
    @NonNull
    private final android.widget.ImageView toutiaoIcon;
    @NonNull
    private final android.widget.ImageView appIcon;
    @NonNull
    private final android.widget.TextView vCoinText;

    public MainPageMyHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view into a 12-element array. The private constructor then
        // casts fixed slot indices, so each index must match the layout's view positions or the
        // casts fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MainPageMyHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched. The six views come from
        // slots 8, 11, 10, 1, 2 and 3, in the order of the parent constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (com.library.widget.GlidImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Tags used while mapping are cleared so the views keep no leftover tag values.
        this.accountLay.setTag(null);
        this.commodityBtn.setTag(null);
        this.imageViewAvatar.setTag(null);
        this.loginText.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.weixinIcon = (android.widget.ImageView) bindings[4];
        this.weixinIcon.setTag(null);
        this.douyinIcon = (android.widget.ImageView) bindings[5];
        this.douyinIcon.setTag(null);
        this.toutiaoIcon = (android.widget.ImageView) bindings[6];
        this.toutiaoIcon.setTag(null);
        this.appIcon = (android.widget.ImageView) bindings[7];
        this.appIcon.setTag(null);
        this.vCoinText = (android.widget.TextView) bindings[9];
        this.vCoinText.setTag(null);
        this.nickName.setTag(null);
        setRootTag(root);
        // The first pass runs with mIUser still null, so the header starts with the login text
        // shown and the account views hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit no setter uses, so it forces a full pass. Assigning rather than
                // OR-ing is enough because the 0x3 mask in executeBindings treats it like a user
                // change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial all-ones value before the first
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the id this binding uses for the IUser variable, and the same id goes to
        // notifyPropertyChanged. Any other id returns false so the caller knows the variable was
        // not taken.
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
            // Bit 0x1 is flag 0 (iUser), which the 0x3 mask in executeBindings picks up.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about id 19 first, and requestRebind then schedules
        // executeBindings rather than updating views here.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no local field id can arrive, so this always
        // reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock. A setIUser racing with the view
            // updates below then sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String iUserAvatar = null;
        // The user is read once into a local so the whole pass works from one object even if
        // setIUser runs meanwhile.
        com.alvoro.ui.interfaces.databinding.IUser iUser = mIUser;
        int iUserAppIdentifyViewVISIBLEViewGONE = 0;
        java.lang.String iUserVCoinStr = null;
        boolean iUserDouyinIdentify = false;
        int iUserVisibilityViewGONEViewVISIBLE = 0;
        boolean iUserWeixinIdentify = false;
        int iUserVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String iUserNickname = null;
        int iUserToutiaoIdentifyViewVISIBLEViewGONE = 0;
        boolean iUserAppIdentify = false;
        boolean iUserToutiaoIdentify = false;
        int iUserDouyinIdentifyViewVISIBLEViewGONE = 0;
        int iUserWeixinIdentifyViewVISIBLEViewGONE = 0;

        // 0x3 covers flag 0 (user set) and flag 1 (invalidateAll), so either one recomputes every
        // value below.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null user the locals keep their defaults: strings null and booleans
                // false, so all four identify icons end up GONE.
                if (iUser != null) {
                    // read iUser.avatar
                    iUserAvatar = iUser.getAvatar();
                    // read iUser.appIdentify
                    iUserAppIdentify = iUser.getAppIdentify();
                    // read iUser.vCoinStr
                    iUserVCoinStr = iUser.getVCoinStr();
                    // read iUser.douyinIdentify
                    iUserDouyinIdentify = iUser.getDouyinIdentify();
                    // read iUser.weixinIdentify
                    iUserWeixinIdentify = iUser.getWeixinIdentify();
                    // read iUser.nickname
                    iUserNickname = iUser.getNickname();
                    // read iUser.toutiaoIdentify
                    iUserToutiaoIdentify = iUser.getToutiaoIdentify();
                }
            // Each boolean records which branch it took in the local flag copy, following the
            // mapping at the end of the class. For example, appIdentify true adds 0x80 (flag 7)
            // and false adds 0x40 (flag 6).
            if((dirtyFlags & 0x3L) != 0) {
                if(iUserAppIdentify) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(iUserDouyinIdentify) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(iUserWeixinIdentify) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(iUserToutiaoIdentify) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read !iUser
            boolean iUserInt0 = !(iUser != null);
            // iUserInt0 is true when the user is null. That case adds flags 11 and 13 (0x800,
            // 0x2000), and a present user adds flags 10 and 12 (0x400, 0x1000).
            if((dirtyFlags & 0x3L) != 0) {
                if(iUserInt0) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }


                // read iUser.appIdentify ? View.VISIBLE : View.GONE
                iUserAppIdentifyViewVISIBLEViewGONE = ((iUserAppIdentify) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read iUser.douyinIdentify ? View.VISIBLE : View.GONE
                iUserDouyinIdentifyViewVISIBLEViewGONE = ((iUserDouyinIdentify) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read iUser.weixinIdentify ? View.VISIBLE : View.GONE
                iUserWeixinIdentifyViewVISIBLEViewGONE = ((iUserWeixinIdentify) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read iUser.toutiaoIdentify ? View.VISIBLE : View.GONE
                iUserToutiaoIdentifyViewVISIBLEViewGONE = ((iUserToutiaoIdentify) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read iUser == null ? View.GONE : View.VISIBLE
                iUserVisibilityViewGONEViewVISIBLE = ((iUserInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read iUser == null ? View.VISIBLE : View.GONE
                iUserVisibilityViewVISIBLEViewGONE = ((iUserInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Example: a non-null user with weixinIdentify true and the other three flags false shows
        // the weixin icon, hides the other three icons and the login text, and shows the account
        // row, commodity button and nickname.
        if ((dirtyFlags & 0x3L) != 0) {
            this.accountLay.setVisibility(iUserVisibilityViewGONEViewVISIBLE);
            this.commodityBtn.setVisibility(iUserVisibilityViewGONEViewVISIBLE);
            // The avatar path is null when there is no user.
            this.imageViewAvatar.setImagePath(iUserAvatar);
            this.loginText.setVisibility(iUserVisibilityViewVISIBLEViewGONE);
            this.weixinIcon.setVisibility(iUserWeixinIdentifyViewVISIBLEViewGONE);
            this.douyinIcon.setVisibility(iUserDouyinIdentifyViewVISIBLEViewGONE);
            this.toutiaoIcon.setVisibility(iUserToutiaoIdentifyViewVISIBLEViewGONE);
            this.appIcon.setVisibility(iUserAppIdentifyViewVISIBLEViewGONE);
            // Both texts go through the library's TextViewBindingAdapter. They receive null when
            // there is no user.
            TextViewBindingAdapter.setText(this.vCoinText, iUserVCoinStr);
            TextViewBindingAdapter.setText(this.nickName, iUserNickname);
            this.nickName.setVisibility(iUserVisibilityViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iUser
        flag 1 (0x2L): null
        flag 2 (0x4L), flag 3 (0x8L): iUser.douyinIdentify false / true
        flag 4 (0x10L), flag 5 (0x20L): iUser.toutiaoIdentify false / true
        flag 6 (0x40L), flag 7 (0x80L): iUser.appIdentify false / true
        flag 8 (0x100L), flag 9 (0x200L): iUser.weixinIdentify false / true
        flag 10 (0x400L), flag 12 (0x1000L): iUser != null
        flag 11 (0x800L), flag 13 (0x2000L): iUser == null
    flag mapping end*/
}
