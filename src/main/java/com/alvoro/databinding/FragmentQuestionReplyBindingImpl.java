/*
 * Builds the reply-screen binding and forwards its work to the included question card. The static
 * tables tell mapBindings where each view and the include go in an 11-slot array, and the private
 * constructor casts those slots into the base fields. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding and then on questionCard, so the
 * card's state follows the outer one. A change reported by the card sets flag 0x1L, and
 * invalidateAll sets 0x2L.
 */
package com.alvoro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Finds the reply detail views by id and binds the included item_card_question into slot 2; a
 * pass only runs the card's own pending bindings.
 */
public class FragmentQuestionReplyBindingImpl extends FragmentQuestionReplyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1 are the ScrollView and the LinearLayout, slot 2 is the included card, and
        // the id views take slots 3 to 10, giving 11 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Inside the view in slot 1, the item_card_question include is bound into slot 2, so
        // bindings[2] holds an ItemCardQuestionBinding rather than a view.
        sIncludes.setIncludes(1, 
            new String[] {"item_card_question"},
            new int[] {2},
            new int[] {com.alvoro.R.layout.item_card_question});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.alvoro.R.id.iv_avatar, 3);
        sViewsWithIds.put(com.alvoro.R.id.nick_name, 4);
        sViewsWithIds.put(com.alvoro.R.id.reply_avatar, 5);
        sViewsWithIds.put(com.alvoro.R.id.reply_nick_name, 6);
        sViewsWithIds.put(com.alvoro.R.id.reply_auth, 7);
        sViewsWithIds.put(com.alvoro.R.id.tv_content, 8);
        sViewsWithIds.put(com.alvoro.R.id.reply_imgs, 9);
        sViewsWithIds.put(com.alvoro.R.id.tv_like_count, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentQuestionReplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentQuestionReplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as localFieldCount, reserving one observed-field slot, which onFieldChange
        // handles as slot 0 for the card.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.alvoro.databinding.ItemCardQuestionBinding) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the card as well, so a full rebind of this screen also refreshes the card.
        questionCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the card counts as pending here, even when this binding's own flags are
        // 0.
        if (questionCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so no id is accepted.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the card on the same lifecycle owner as this binding.
        questionCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQuestionCard((com.alvoro.databinding.ItemCardQuestionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuestionCard(com.alvoro.databinding.ItemCardQuestionBinding QuestionCard, int fieldId) {
        // Only field id 0 marks the card dirty and returns true; any other id is ignored and
        // returns false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The card's bindings run within this pass, after this binding's own flags have been
        // cleared.
        executeBindingsOn(questionCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): questionCard
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
