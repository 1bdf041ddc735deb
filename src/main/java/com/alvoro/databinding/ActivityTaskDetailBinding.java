/*
 * Abstract binding type for the task detail layout: public final fields give callers direct access
 * to thirteen views, and the protected mIDailyTask field holds the task that the subclass renders.
 * Callers get an instance through the static inflate or bind factories, which resolve the default
 * component and pass R.layout.activity_task_detail to ViewDataBinding. After that, setIDailyTask
 * triggers the subclass's rebind and getIDailyTask reads back the stored value.
 */
package com.alvoro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alvoro.R;
import com.alvoro.ui.interfaces.databinding.IDailyTask;

/**
 * Base binding for activity_task_detail: the header media containers, the task texts bound to one
 * IDailyTask, the completer avatars and the complete button.
 */
public abstract class ActivityTaskDetailBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final com.library.widget.GlidImageView avatar1;
    /**
     * avatar1 to avatar5 are separate fields rather than an array, so code that fills them in a
     * loop must map each index to a field by hand.
     */
    @NonNull
    public final com.library.widget.GlidImageView avatar2;
    @NonNull
    public final com.library.widget.GlidImageView avatar3;
    @NonNull
    public final com.library.widget.GlidImageView avatar4;
    @NonNull
    public final com.library.widget.GlidImageView avatar5;
    @NonNull
    public final android.widget.ImageView defaultImage;
    @NonNull
    public final android.widget.FrameLayout galleryBannerRoot;
    @NonNull
    public final android.widget.TextView taskBtn;
    @NonNull
    public final android.widget.TextView taskDesc;
    @NonNull
    public final android.widget.TextView taskPrize;
    @NonNull
    public final android.widget.TextView taskTitle;
    @NonNull
    public final android.widget.FrameLayout topMediaContainer;
    @NonNull
    public final android.widget.TextView userNum;
    // variables
    @Bindable
    protected IDailyTask mIDailyTask;

    /**
     * The thirteen view parameters are in alphabetical field order, so a subclass must pass each
     * array slot in that order rather than by its position in the layout.
     */
    protected ActivityTaskDetailBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , com.library.widget.GlidImageView avatar1
        , com.library.widget.GlidImageView avatar2
        , com.library.widget.GlidImageView avatar3
        , com.library.widget.GlidImageView avatar4
        , com.library.widget.GlidImageView avatar5
        , android.widget.ImageView defaultImage
        , android.widget.FrameLayout galleryBannerRoot
        , android.widget.TextView taskBtn
        , android.widget.TextView taskDesc
        , android.widget.TextView taskPrize
        , android.widget.TextView taskTitle
        , android.widget.FrameLayout topMediaContainer
        , android.widget.TextView userNum
    ) {
        // The subclass passes 0 for localFieldCount, because no observable object is tracked.
        super(bindingComponent, root, localFieldCount);
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.avatar3 = avatar3;
        this.avatar4 = avatar4;
        this.avatar5 = avatar5;
        this.defaultImage = defaultImage;
        this.galleryBannerRoot = galleryBannerRoot;
        this.taskBtn = taskBtn;
        this.taskDesc = taskDesc;
        this.taskPrize = taskPrize;
        this.taskTitle = taskTitle;
        this.topMediaContainer = topMediaContainer;
        this.userNum = userNum;
    }
    /**
     * Implementations store the value, mark it dirty and ask for a rebind.
     */
    public abstract void setIDailyTask(@Nullable IDailyTask IDailyTask);

    /**
     * Returns only what was last set through setIDailyTask or setVariable; it is null until then
     * and is not read back from the views.
     */
    @Nullable
    public IDailyTask getIDailyTask() {
        return mIDailyTask;
    }

    @NonNull
    public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the views to root; false uses root only for layout parameters.
        // root may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The library creates the concrete binding registered for this layout id and runs its
        // constructor, which schedules the first pass.
        return ViewDataBinding.<ActivityTaskDetailBinding>inflateInternal(inflater, R.layout.activity_task_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and attachToRoot false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the caller adds the root view itself.
        return ViewDataBinding.<ActivityTaskDetailBinding>inflateInternal(inflater, R.layout.activity_task_detail, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityTaskDetailBinding bind(@NonNull View view) {
        // For a view already inflated from activity_task_detail; the default component is looked
        // up on each call.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTaskDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to be the root of a activity_task_detail layout, or the mapper rejects it.
        return (ActivityTaskDetailBinding)bind(bindingComponent, view, R.layout.activity_task_detail);
    }
}
