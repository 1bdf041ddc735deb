/*
 * Connects a scrolling page layout to two bound variables, a user object and a MyPageFragment, and
 * passes the user on to an included header binding. Each setter stores its variable, sets a bit in
 * mDirtyFlags under the instance lock and requests a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose inputs changed. Ten click targets each get a
 * cached listener that holds the current fragment and calls one of its methods, so later passes
 * reuse those listener objects. The header binding's pending state, lifecycle owner and binding
 * pass are driven from here as well.
 */
package com.alvoro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvoro.R;
import com.alvoro.ui.fragments.MyPageFragment;
import com.alvoro.ui.interfaces.databinding.IUser;

/**
 * Views live in a 14-slot array filled by mapBindings: slot 12 holds the included header binding,
 * slot 13 the status bar view, and slots 0 to 11 the views kept in the mboundView fields.
 */
public class MainPageMyBindingImpl extends MainPageMyBinding  {

    /**
     * Describes the single included layout: the container in slot 1 includes the header layout,
     * whose binding is stored in slot 12.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 14 must match the slot count passed to mapBindings in the public constructor,
        // or the slot indexes used below would not fit.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"main_page_my_header"},
            new int[] {12},
            new int[] {R.layout.main_page_my_header});
        // Views found by id rather than by tag; the status bar view is placed in slot 13, which
        // the private constructor hands to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_status_bar, 13);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * The number in each field name is its slot index in the bindings array, so every cast in the
     * private constructor must agree with the view type at that slot.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.library.widget.FunctionBar mboundView10;
    @NonNull
    private final com.library.widget.FunctionBar mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final com.library.widget.FunctionBar mboundView5;
    @NonNull
    private final com.library.widget.FunctionBar mboundView6;
    @NonNull
    private final com.library.widget.FunctionBar mboundView7;
    @NonNull
    private final com.library.widget.FunctionBar mboundView8;
    @NonNull
    private final com.library.widget.FunctionBar mboundView9;
    // cached listeners
    private MainPageMyBindingImpl.OnClickListenerImpl3 mMyPageFragmentEditMailAddressAndroidViewViewOnClickListener;
    /**
     * Listener instances kept across binding passes; each is created the first time
     * executeBindings needs it and afterwards only re-pointed at the current fragment.
     */
    private MainPageMyBindingImpl.OnClickListenerImpl1 mMyPageFragmentOpenBrowseHistoryAndroidViewViewOnClickListener;
    private MainPageMyBindingImpl.OnClickListenerImpl6 mMyPageFragmentOpenCommentHistoryAndroidViewViewOnClickListener;
    private MainPageMyBindingImpl.OnClickListenerImpl5 mMyPageFragmentOpenArticleCollectionAndroidViewViewOnClickListener;
    private MainPageMyBindingImpl.OnClickListenerImpl2 mMyPageFragmentOpenMyQAAndroidViewViewOnClickListener;
    private MainPageMyBindingImpl.OnClickListenerImpl9 mMyPageFragmentOpenMyOrdersAndroidViewViewOnClickListener;
    private MainPageMyBindingImpl.OnClickListenerImpl7 mMyPageFragmentOpenSubjectFollowAndroidViewViewOnClickListener;
    private MainPageMyBindingImpl.OnClickListenerImpl4 mMyPageFragmentOpenBlockAuthorAndroidViewViewOnClickListener;
    private MainPageMyBindingImpl.OnClickListenerImpl8 mMyPageFragmentOpenSettingAndroidViewViewOnClickListener;
    private MainPageMyBindingImpl.OnClickListenerImpl mMyPageFragmentOpenManagerBabyAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to bit 3 alone.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view tree and returns the 14 slots that the private constructor
     * casts into fields.
     */
    public MainPageMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to the superclass is the local field count: one observed field, the header
     * binding, which onFieldChange later sees as local field 0.
     */
    private MainPageMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[13]
            , (com.alvoro.databinding.MainPageMyHeaderBinding) bindings[12]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.library.widget.FunctionBar) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.library.widget.FunctionBar) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.library.widget.FunctionBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.library.widget.FunctionBar) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.library.widget.FunctionBar) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.library.widget.FunctionBar) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.library.widget.FunctionBar) bindings[9];
        this.mboundView9.setTag(null);
        // Tags the root with this binding so DataBindingUtil can find the binding from the view
        // later.
        setRootTag(root);
        // Marks everything dirty so the first pass sets every click listener and pushes the user
        // into the header.
        invalidateAll();
    }

    /**
     * Sets only bit 3 (0x8). That bit is in both masks tested in executeBindings (0xc and 0xa), so
     * a full pass rebuilds the listeners and passes the user to the header. The header is
     * invalidated too, so its own views refresh in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        userProfileLay.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when this binding has any dirty bit or the header still has unapplied changes;
     * the header check runs outside the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (userProfileLay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Picks the setter by variable id; the ids are the same ones each setter passes to
     * notifyPropertyChanged. Any other id leaves all state unchanged and returns false, so callers
     * can tell an unknown variable from one that was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setIUser((IUser) variable);
        }
        else if (16 == variableId) {
            setMyPageFragment((MyPageFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 1 (0x2). Example: with only this bit dirty, 0x2 & 0xc is 0, so the click listeners
     * stay as they are, while 0x2 & 0xa is nonzero, so the header receives the new user. A null
     * user is passed to the header unchanged.
     */
    public void setIUser(@Nullable IUser IUser) {
        this.mIUser = IUser;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * Sets bit 2 (0x4), which is inside mask 0xc but not 0xa, so the next pass reassigns all ten
     * click listeners and leaves the header's user alone.
     */
    public void setMyPageFragment(@Nullable MyPageFragment MyPageFragment) {
        this.mMyPageFragment = MyPageFragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * The header is a separate ViewDataBinding, so the owner is passed to it explicitly as well as
     * to this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        userProfileLay.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the header binding counted in the superclass constructor; any other id is
     * reported as unhandled with false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserProfileLay((com.alvoro.databinding.MainPageMyHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks bit 0 and returns true, which asks for a rebind; other ids are
     * ignored. Bit 0 is outside both masks in executeBindings, so the pass that follows only runs
     * the header's own bindings.
     */
    private boolean onChangeUserProfileLay(MainPageMyHeaderBinding UserProfileLay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means a setter that runs while views
        // are being updated sets fresh bits for the next pass rather than losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass works with one consistent
        // pair of values.
        IUser iUser = mIUser;
        MyPageFragment myPageFragment = mMyPageFragment;
        MainPageMyBindingImpl.OnClickListenerImpl6 myPageFragmentOpenCommentHistoryAndroidViewViewOnClickListener = null;
        MainPageMyBindingImpl.OnClickListenerImpl3 myPageFragmentEditMailAddressAndroidViewViewOnClickListener = null;
        MainPageMyBindingImpl.OnClickListenerImpl1 myPageFragmentOpenBrowseHistoryAndroidViewViewOnClickListener = null;
        MainPageMyBindingImpl.OnClickListenerImpl4 myPageFragmentOpenBlockAuthorAndroidViewViewOnClickListener = null;
        MainPageMyBindingImpl.OnClickListenerImpl8 myPageFragmentOpenSettingAndroidViewViewOnClickListener = null;
        MainPageMyBindingImpl.OnClickListenerImpl5 myPageFragmentOpenArticleCollectionAndroidViewViewOnClickListener = null;
        MainPageMyBindingImpl.OnClickListenerImpl myPageFragmentOpenManagerBabyAndroidViewViewOnClickListener = null;
        MainPageMyBindingImpl.OnClickListenerImpl2 myPageFragmentOpenMyQAAndroidViewViewOnClickListener = null;
        MainPageMyBindingImpl.OnClickListenerImpl9 myPageFragmentOpenMyOrdersAndroidViewViewOnClickListener = null;
        MainPageMyBindingImpl.OnClickListenerImpl7 myPageFragmentOpenSubjectFollowAndroidViewViewOnClickListener = null;

        // Mask 0xc means bit 2 (fragment changed) or bit 3 (invalidate all). When the fragment is
        // null the inner block is skipped, the listener locals stay null, and the views below are
        // given null listeners.
        if ((dirtyFlags & 0xcL) != 0) {
            if(myPageFragment != null) {
                // read myPageFragment::openSetting
                myPageFragmentOpenSettingAndroidViewViewOnClickListener = (((mMyPageFragmentOpenSettingAndroidViewViewOnClickListener == null) ? (mMyPageFragmentOpenSettingAndroidViewViewOnClickListener = new MainPageMyBindingImpl.OnClickListenerImpl8()) : mMyPageFragmentOpenSettingAndroidViewViewOnClickListener).setValue(myPageFragment));
                // read myPageFragment::openMyQA
                myPageFragmentOpenMyQAAndroidViewViewOnClickListener = (((mMyPageFragmentOpenMyQAAndroidViewViewOnClickListener == null) ? (mMyPageFragmentOpenMyQAAndroidViewViewOnClickListener = new MainPageMyBindingImpl.OnClickListenerImpl2()) : mMyPageFragmentOpenMyQAAndroidViewViewOnClickListener).setValue(myPageFragment));
                // read myPageFragment::openMyOrders
                myPageFragmentOpenMyOrdersAndroidViewViewOnClickListener = (((mMyPageFragmentOpenMyOrdersAndroidViewViewOnClickListener == null) ? (mMyPageFragmentOpenMyOrdersAndroidViewViewOnClickListener = new MainPageMyBindingImpl.OnClickListenerImpl9()) : mMyPageFragmentOpenMyOrdersAndroidViewViewOnClickListener).setValue(myPageFragment));
                // read myPageFragment::editMailAddress
                myPageFragmentEditMailAddressAndroidViewViewOnClickListener = (((mMyPageFragmentEditMailAddressAndroidViewViewOnClickListener == null) ? (mMyPageFragmentEditMailAddressAndroidViewViewOnClickListener = new MainPageMyBindingImpl.OnClickListenerImpl3()) : mMyPageFragmentEditMailAddressAndroidViewViewOnClickListener).setValue(myPageFragment));
                // read myPageFragment::openBlockAuthor
                myPageFragmentOpenBlockAuthorAndroidViewViewOnClickListener = (((mMyPageFragmentOpenBlockAuthorAndroidViewViewOnClickListener == null) ? (mMyPageFragmentOpenBlockAuthorAndroidViewViewOnClickListener = new MainPageMyBindingImpl.OnClickListenerImpl4()) : mMyPageFragmentOpenBlockAuthorAndroidViewViewOnClickListener).setValue(myPageFragment));
                // read myPageFragment::openArticleCollection
                myPageFragmentOpenArticleCollectionAndroidViewViewOnClickListener = (((mMyPageFragmentOpenArticleCollectionAndroidViewViewOnClickListener == null) ? (mMyPageFragmentOpenArticleCollectionAndroidViewViewOnClickListener = new MainPageMyBindingImpl.OnClickListenerImpl5()) : mMyPageFragmentOpenArticleCollectionAndroidViewViewOnClickListener).setValue(myPageFragment));
                // read myPageFragment::openCommentHistory
                myPageFragmentOpenCommentHistoryAndroidViewViewOnClickListener = (((mMyPageFragmentOpenCommentHistoryAndroidViewViewOnClickListener == null) ? (mMyPageFragmentOpenCommentHistoryAndroidViewViewOnClickListener = new MainPageMyBindingImpl.OnClickListenerImpl6()) : mMyPageFragmentOpenCommentHistoryAndroidViewViewOnClickListener).setValue(myPageFragment));
                // read myPageFragment::openSubjectFollow
                myPageFragmentOpenSubjectFollowAndroidViewViewOnClickListener = (((mMyPageFragmentOpenSubjectFollowAndroidViewViewOnClickListener == null) ? (mMyPageFragmentOpenSubjectFollowAndroidViewViewOnClickListener = new MainPageMyBindingImpl.OnClickListenerImpl7()) : mMyPageFragmentOpenSubjectFollowAndroidViewViewOnClickListener).setValue(myPageFragment));
                // read myPageFragment::openManagerBaby
                myPageFragmentOpenManagerBabyAndroidViewViewOnClickListener = (((mMyPageFragmentOpenManagerBabyAndroidViewViewOnClickListener == null) ? (mMyPageFragmentOpenManagerBabyAndroidViewViewOnClickListener = new MainPageMyBindingImpl.OnClickListenerImpl()) : mMyPageFragmentOpenManagerBabyAndroidViewViewOnClickListener).setValue(myPageFragment));
                // read myPageFragment::openBrowseHistory
                myPageFragmentOpenBrowseHistoryAndroidViewViewOnClickListener = (((mMyPageFragmentOpenBrowseHistoryAndroidViewViewOnClickListener == null) ? (mMyPageFragmentOpenBrowseHistoryAndroidViewViewOnClickListener = new MainPageMyBindingImpl.OnClickListenerImpl1()) : mMyPageFragmentOpenBrowseHistoryAndroidViewViewOnClickListener).setValue(myPageFragment));
            }
        }
        // Uses the same mask as the block above, so views are updated exactly when the listeners
        // were recomputed; setting a null listener removes any earlier one.
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView10.setOnClickListener(myPageFragmentOpenCommentHistoryAndroidViewViewOnClickListener);
            this.mboundView11.setOnClickListener(myPageFragmentOpenSettingAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(myPageFragmentOpenManagerBabyAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(myPageFragmentOpenMyOrdersAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(myPageFragmentOpenMyQAAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(myPageFragmentEditMailAddressAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(myPageFragmentOpenSubjectFollowAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(myPageFragmentOpenArticleCollectionAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(myPageFragmentOpenBlockAuthorAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(myPageFragmentOpenBrowseHistoryAndroidViewViewOnClickListener);
        }
        // Mask 0xa means bit 1 (user changed) or bit 3 (invalidate all). Example: a pass with
        // flags 0x8 enters this block and both listener blocks.
        if ((dirtyFlags & 0xaL) != 0) {

            this.userProfileLay.setIUser(iUser);
        }
        // Runs on every pass, so the header applies its own dirty state, including a user just set
        // above, before this pass returns.
        executeBindingsOn(userProfileLay);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Fragment whose openManagerBaby handles clicks on the view in slot 2; it is replaced
         * whenever listeners are recomputed with a non-null fragment.
         */
        private MyPageFragment value;
        /**
         * Returns null for a null fragment, so the caller ends up setting no listener; otherwise
         * it returns this, so the same instance is reused.
         */
        public OnClickListenerImpl setValue(MyPageFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Passes the clicked view to the fragment. A listener reaches a view only when setValue
         * returned it, which happens only with a non-null fragment.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openManagerBaby(arg0); 
        }
    }
    /**
     * Clicks on the view in slot 9 reach openBrowseHistory; setValue follows the same null rule as
     * OnClickListenerImpl.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MyPageFragment value;
        public OnClickListenerImpl1 setValue(MyPageFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openBrowseHistory(arg0); 
        }
    }
    /**
     * Clicks on the view in slot 4 reach openMyQA, with the same null rule in setValue.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private MyPageFragment value;
        public OnClickListenerImpl2 setValue(MyPageFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openMyQA(arg0); 
        }
    }
    /**
     * Clicks on the view in slot 5 reach editMailAddress, with the same null rule in setValue.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private MyPageFragment value;
        public OnClickListenerImpl3 setValue(MyPageFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.editMailAddress(arg0); 
        }
    }
    /**
     * Clicks on the view in slot 8 reach openBlockAuthor, with the same null rule in setValue.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private MyPageFragment value;
        public OnClickListenerImpl4 setValue(MyPageFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openBlockAuthor(arg0); 
        }
    }
    /**
     * Clicks on the view in slot 7 reach openArticleCollection, with the same null rule in
     * setValue.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private MyPageFragment value;
        public OnClickListenerImpl5 setValue(MyPageFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openArticleCollection(arg0); 
        }
    }
    /**
     * Clicks on the view in slot 10 reach openCommentHistory, with the same null rule in setValue.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private MyPageFragment value;
        public OnClickListenerImpl6 setValue(MyPageFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openCommentHistory(arg0); 
        }
    }
    /**
     * Clicks on the view in slot 6 reach openSubjectFollow, with the same null rule in setValue.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private MyPageFragment value;
        public OnClickListenerImpl7 setValue(MyPageFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openSubjectFollow(arg0); 
        }
    }
    /**
     * Clicks on the view in slot 11 reach openSetting, with the same null rule in setValue.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private MyPageFragment value;
        public OnClickListenerImpl8 setValue(MyPageFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openSetting(arg0); 
        }
    }
    /**
     * Clicks on the view in slot 3 reach openMyOrders, with the same null rule in setValue.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private MyPageFragment value;
        public OnClickListenerImpl9 setValue(MyPageFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openMyOrders(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): userProfileLay
        flag 1 (0x2L): iUser
        flag 2 (0x4L): myPageFragment
        flag 3 (0x8L): null
    flag mapping end*/
}
