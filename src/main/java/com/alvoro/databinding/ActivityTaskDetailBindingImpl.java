/*
 * Concrete task-detail binding that turns one IDailyTask into three texts. Slots 1 to 3 of the
 * bindings array are the expression-bound text views, and slots 4 to 13 are the id-only views.
 * setIDailyTask, or setVariable with id 13, stores the task and sets bit 0x1. On the next pass
 * executeBindings reads the label, prize string and description and writes them with
 * TextViewBindingAdapter.setText; the 0x3 mask lets either a new task or invalidateAll start that
 * work.
 */
package com.alvoro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Writes the task's label, prize and description into views 1 to 3; the header, avatars and
 * button are found by id and filled by TaskDetailActivity.
 */
public class ActivityTaskDetailBindingImpl extends ActivityTaskDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 hold the title, prize and description views, which are found by binding tag
        // rather than by id, so the id-mapped views start at 4.
        sViewsWithIds.put(com.alvoro.R.id.gallery_banner_root, 4);
        sViewsWithIds.put(com.alvoro.R.id.top_media_container, 5);
        sViewsWithIds.put(com.alvoro.R.id.default_image, 6);
        sViewsWithIds.put(com.alvoro.R.id.avatar_1, 7);
        sViewsWithIds.put(com.alvoro.R.id.avatar_2, 8);
        sViewsWithIds.put(com.alvoro.R.id.avatar_3, 9);
        sViewsWithIds.put(com.alvoro.R.id.avatar_4, 10);
        sViewsWithIds.put(com.alvoro.R.id.avatar_5, 11);
        sViewsWithIds.put(com.alvoro.R.id.user_num, 12);
        sViewsWithIds.put(com.alvoro.R.id.task_btn, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTaskDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root, three bound text views and ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityTaskDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order; for example taskDesc is slot
        // 3, taskPrize slot 2 and taskTitle slot 1.
        super(bindingComponent, root, 0
            , (com.library.widget.GlidImageView) bindings[7]
            , (com.library.widget.GlidImageView) bindings[8]
            , (com.library.widget.GlidImageView) bindings[9]
            , (com.library.widget.GlidImageView) bindings[10]
            , (com.library.widget.GlidImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[12]
            );
        // Only the three expression-bound views and the root carry binding tags, so only they are
        // cleared here.
        this.taskDesc.setTag(null);
        this.taskPrize.setTag(null);
        this.taskTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so the three texts are written even if no task is ever set; in
        // that case they are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is invalidate-all; it falls inside the 0x3 mask, so a full pass also reads
                // the task again.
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
        // 13: binding id of IDailyTask; any other id returns false.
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
            // Bit 0x1 is the task bit; this lock pairs with the locked read-and-clear in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // 13 matches the id in setVariable, so any listener on the IDailyTask property is
        // notified.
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
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock means a set arriving during this pass
            // schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String iDailyTaskTaskLabel = null;
        java.lang.String iDailyTaskPrizeCoinStr = null;
        java.lang.String iDailyTaskDesc = null;
        // Read once into a local, so the three getter calls all use one task even if the field is
        // replaced meanwhile.
        com.alvoro.ui.interfaces.databinding.IDailyTask iDailyTask = mIDailyTask;

        // Example: after setIDailyTask the flags are 0x1, and 0x1 & 0x3 is non-zero, so the
        // getters run; with flags of 0 nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null task the three texts are cleared.
                if (iDailyTask != null) {
                    // read iDailyTask.taskLabel
                    iDailyTaskTaskLabel = iDailyTask.getTaskLabel();
                    // read iDailyTask.prizeCoinStr
                    iDailyTaskPrizeCoinStr = iDailyTask.getPrizeCoinStr();
                    // read iDailyTask.desc
                    iDailyTaskDesc = iDailyTask.getDesc();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText returns early when the text is unchanged, so repeated
            // passes with the same task do not reset the views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.taskDesc, iDailyTaskDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.taskPrize, iDailyTaskPrizeCoinStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.taskTitle, iDailyTaskTaskLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iDailyTask
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
