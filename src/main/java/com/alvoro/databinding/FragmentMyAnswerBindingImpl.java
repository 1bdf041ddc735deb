/*
 * Wires the my-answer fragment's views and passes rebind work on to the included question card
 * binding. The id map and the include table tell mapBindings where each view goes. questionCard is
 * observed as local field 0, so a change report from it sets bit 0x1. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to questionCard, so the
 * child is invalidated, queried, given the same owner and bound in the same pass as its parent.
 */
package com.alvoro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvoro.R;

public class FragmentMyAnswerBindingImpl extends FragmentMyAnswerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven slots in all; setIncludes on root slot 0 means the included
        // item_thumb_question layout is bound into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"item_thumb_question"},
            new int[] {2},
            new int[] {R.layout.item_thumb_question});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 is missing from this map because the include table fills it.
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.question, 3);
        sViewsWithIds.put(R.id.add_image_text, 4);
        sViewsWithIds.put(R.id.imagelist, 5);
        sViewsWithIds.put(R.id.publish, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMyAnswerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMyAnswerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for observing questionCard, which matches case
        // 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (com.alvoro.databinding.ItemThumbQuestionBinding) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so a full refresh reaches the included views.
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
        // A pending pass in the child keeps this binding pending even when its own flags are
        // clear.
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
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        questionCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQuestionCard((com.alvoro.databinding.ItemThumbQuestionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuestionCard(com.alvoro.databinding.ItemThumbQuestionBinding QuestionCard, int fieldId) {
        // Only field id 0 marks the card dirty; any other id is declined.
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
        // Runs the child's pending bindings within this pass. This layout has no expressions of
        // its own, so the copied flags are not read further.
        executeBindingsOn(questionCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): questionCard
        flag 1 (0x2L): invalidate all
    */
}
