package com.alvoro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvoro.R;

/**
 * Base binding for item_upload_img, one cell of the upload grid: the picked image, the add slot and
 * the delete button. The layout declares no variables.
 */
public abstract class ItemUploadImgBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView addImage;
    @NonNull
    public final android.widget.ImageView delBtn;
    @NonNull
    public final android.widget.ImageView image;

    protected ItemUploadImgBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.ImageView addImage
        , android.widget.ImageView delBtn
        , android.widget.ImageView image
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addImage = addImage;
        this.delBtn = delBtn;
        this.image = image;
    }

    @NonNull
    public static ItemUploadImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemUploadImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemUploadImgBinding>inflateInternal(inflater, R.layout.item_upload_img, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemUploadImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemUploadImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the caller adds the root view itself.
        return ViewDataBinding.<ItemUploadImgBinding>inflateInternal(inflater, R.layout.item_upload_img, null, false, bindingComponent);
    }
    @NonNull
    public static ItemUploadImgBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemUploadImgBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to be the root of a item_upload_img layout, or the mapper rejects it.
        return (ItemUploadImgBinding)bind(bindingComponent, view, R.layout.item_upload_img);
    }
}
