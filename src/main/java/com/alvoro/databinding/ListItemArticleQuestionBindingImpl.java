/*
 * Concrete binding that fills the question part of an article row from its IArticleQuestion
 * variable. The constructor maps the root and three text views from a four-slot array and
 * schedules a first pass. setIArticleQuestion, reached directly or through setVariable with id 3,
 * stores the value and sets bit 0x1; invalidateAll sets 0x2. executeBindings takes the bits under
 * the lock, reads the question, answer-count string and answer once, and writes the three texts.
 */
package com.alvoro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the question body of an article row: the question, the answer count and the first
 * answer.
 */
public class ListItemArticleQuestionBindingImpl extends ListItemArticleQuestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; the mapper fills every slot itself.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ListItemArticleQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root LinearLayout and the three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemArticleQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The root is kept in slot 0 and the text views in slots 1 to 3, matching the setText
        // calls in executeBindings.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // With no variable set yet, the first pass writes null into all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for invalidate-all; the 0x3 mask in executeBindings makes it
                // trigger the same updates as bit 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including the all-ones value the field starts with before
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
        // Only id 3 is accepted; all other ids return false.
        if (3 == variableId) {
            // Objects of another type fail this cast with a ClassCastException; null is accepted
            // and blanks the texts.
            setIArticleQuestion((com.alvoro.ui.interfaces.databinding.IArticleQuestion) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIArticleQuestion(@Nullable com.alvoro.ui.interfaces.databinding.IArticleQuestion IArticleQuestion) {
        this.mIArticleQuestion = IArticleQuestion;
        synchronized(this) {
            // OR keeps an invalidate-all bit that is already pending; for example 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Callbacks are told about id 3, the same id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change inside the object is shown only after it is set
        // again or invalidated.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each string stays null when the variable is null, and those nulls are written to the
        // views below.
        java.lang.String iArticleQuestionQuestion = null;
        java.lang.String iArticleQuestionAnswerCountStr = null;
        java.lang.String iArticleQuestionAnswer = null;
        // One read of the field, so all three getters see the same object.
        com.alvoro.ui.interfaces.databinding.IArticleQuestion iArticleQuestion = mIArticleQuestion;

        // For example, after setIArticleQuestion the flags are 0x1, and 0x1 & 0x3 is nonzero, so
        // the getters run; with 0 nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {

                if (iArticleQuestion != null) {
                    // read iArticleQuestion.getQuestion()
                    iArticleQuestionQuestion = iArticleQuestion.getQuestion();
                    // read iArticleQuestion.getAnswerCountStr()
                    iArticleQuestionAnswerCountStr = iArticleQuestion.getAnswerCountStr();
                    // read iArticleQuestion.getAnswer()
                    iArticleQuestionAnswer = iArticleQuestion.getAnswer();
                }
        }
        // The same mask gates the writes, so the views change only in a pass that just recomputed
        // the strings.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, iArticleQuestionQuestion);
            // mboundView2 shows whatever getAnswerCountStr returns, without any formatting here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, iArticleQuestionAnswerCountStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, iArticleQuestionAnswer);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iArticleQuestion
        flag 1 (0x2L): null
    flag mapping end*/
}
