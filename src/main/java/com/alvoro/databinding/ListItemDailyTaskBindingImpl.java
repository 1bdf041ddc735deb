/*
 * Pushes one IDailyTask into a six-view row. Setting the task through setVariable or setIDailyTask
 * stores it, raises bit 0x1 in mDirtyFlags and requests a rebind, while invalidateAll raises bit
 * 0x2 instead. executeBindings later takes and clears those bits under the instance lock, reads
 * each getter once and rewrites all five child views, so one pass handles both triggers. A null
 * task leaves the texts null, the progress at 0 and the state view not activated.
 */
package com.alvoro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a daily task row: label, description, prize coins, progress bar and the state text,
 * which is activated once the task is complete (state 1).
 */
public class ListItemDailyTaskBindingImpl extends ListItemDailyTaskBinding {

    /**
     * Both statics stay null: the layout has no included layouts and no extra views looked up only
     * by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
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
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ListItemDailyTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the number of bound views. mapBindings returns them as an array indexed 0 to 5,
        // which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemDailyTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means the binding observes nothing, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so the first executeBindings fills the views even before a task
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped, but 0x2 alone still
                // passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether 0x1 from a new task or 0x2 from invalidateAll, means
            // executeBindings has not run since that change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 13 is accepted; all other ids return false.
        if (13 == variableId) {
            setIDailyTask((com.alvoro.ui.interfaces.databinding.IDailyTask) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIDailyTask(@Nullable com.alvoro.ui.interfaces.databinding.IDailyTask IDailyTask) {
        this.mIDailyTask = IDailyTask;
        synchronized(this) {
            // OR keeps a pending 0x2. The bit is set before the rebind request, so the scheduled
            // pass sees it.
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property id 13, the same id that setVariable accepts, are told the task
        // changed.
        notifyPropertyChanged(13);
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
            // Copying and clearing in one locked step means a setter that runs during this pass
            // raises a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String iDailyTaskTaskLabel = null;
        java.lang.String iDailyTaskDesc = null;
        java.lang.String iDailyTaskPrizeCoinStr = null;
        int iDailyTaskProgress = 0;
        java.lang.String iDailyTaskStateStr = null;
        int iDailyTaskState = 0;
        boolean iDailyTaskStateInt1 = false;
        com.alvoro.ui.interfaces.databinding.IDailyTask iDailyTask = mIDailyTask;

        // Example: after setIDailyTask the flags are 0x1 and after invalidateAll they are 0x2.
        // Either gives a non-zero result with 0x3, so any pending change rebinds every view.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null task the locals keep their defaults, so state 0 makes the activation
                // flag false.
                if (iDailyTask != null) {
                    // read iDailyTask.getTaskLabel()
                    iDailyTaskTaskLabel = iDailyTask.getTaskLabel();
                    // read iDailyTask.getDesc()
                    iDailyTaskDesc = iDailyTask.getDesc();
                    // read iDailyTask.getPrizeCoinStr()
                    iDailyTaskPrizeCoinStr = iDailyTask.getPrizeCoinStr();
                    // read iDailyTask.getProgress()
                    iDailyTaskProgress = iDailyTask.getProgress();
                    // read iDailyTask.getStateStr()
                    iDailyTaskStateStr = iDailyTask.getStateStr();
                    // read iDailyTask.getState()
                    iDailyTaskState = iDailyTask.getState();
                }
                // read iDailyTaskState == 1
                iDailyTaskStateInt1 = iDailyTaskState == 1;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, iDailyTaskTaskLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, iDailyTaskDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, iDailyTaskPrizeCoinStr);
            this.mboundView4.setProgress(iDailyTaskProgress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, iDailyTaskStateStr);
            // The view is activated only when getState() returned exactly 1. Any other value,
            // including the 0 used for a null task, deactivates it.
            this.mboundView5.setActivated(iDailyTaskStateInt1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iDailyTask
        flag 1 (0x2L): null
    flag mapping end*/
}
