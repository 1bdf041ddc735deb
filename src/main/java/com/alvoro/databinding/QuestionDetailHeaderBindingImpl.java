/*
 * Concrete binding for the question detail header that has no variables or expressions of its own
 * and mainly drives the included question card binding. The constructor maps 8 slots, with slot 2
 * holding the item_card_question binding and slot 1 the layout that contains it. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to questionCard, so the
 * child stays in step with this parent. The card is observed as local field 0, and a whole-object
 * change on it sets dirty flag 0x1.
 */
package com.alvoro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvoro.R;

public class QuestionDetailHeaderBindingImpl extends QuestionDetailHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 8 is the slot count. setIncludes(1, ...) says the group in slot 1 holds an include
        // tagged item_card_question, whose binding goes in slot 2 with layout item_card_question.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"item_card_question"},
            new int[] {2},
            new int[] { R.layout.item_card_question});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that carry ids but no expressions get slots 3 to 7, which the constructor passes
        // up in the parent's parameter order.
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.nick_name, 4);
        sViewsWithIds.put(R.id.catalog_label, 5);
        sViewsWithIds.put(R.id.question_title_sticky_lay, 6);
        sViewsWithIds.put(R.id.question_title_sticky, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public QuestionDetailHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private QuestionDetailHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the included card, which onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.alvoro.databinding.ItemCardQuestionBinding) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The card is invalidated too, so a full refresh of the header also refreshes the nested
        // card.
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
        // Work is pending if either this binding or the included card has any. This keeps callers
        // from assuming the header is settled while the card still needs a pass.
        if (questionCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The card gets the same lifecycle owner as the header.
        questionCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included card, matching the single field reserved in the
                // constructor.
                return onChangeQuestionCard((com.alvoro.databinding.ItemCardQuestionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuestionCard(com.alvoro.databinding.ItemCardQuestionBinding QuestionCard, int fieldId) {
        // Field id 0 is the all-properties id of data binding. Only that id marks flag 0x1, and
        // changes to single properties of the card return false.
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
        // With no expressions of its own, the pass only runs the card's pending bindings through
        // executeBindingsOn.
        executeBindingsOn(questionCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): questionCard
        flag 1 (0x2L): null
    flag mapping end*/
}
