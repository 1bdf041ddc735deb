/*
 * Manages an editable list of picked images. An ImgBean with an empty path stands for the add
 * slot. Rows with an empty path show only the add button, which asks the hosting BaseActivity to
 * open its picture picker. Rows with a path show the image through GlideUtils, plus a delete
 * button. Deleting edits the caller's list in place, keeps an add slot at the end, and redraws
 * every row.
 */
package com.alvoro.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.R;
import com.alvoro.bean.ImgBean;
import com.alvoro.details.utils.GlideUtils;
import com.alvoro.ui.base.activits.BaseActivity;

import java.util.List;

public class UploadImgsAdapter extends RecyclerView.Adapter<UploadImgsAdapter.ImageViewHolder>{

    /**
     * The caller's list, changed in place by the delete buttons; a null list yields zero rows.
     */
    private List<ImgBean> imgBeans;
    private Context mContext;
    public UploadImgsAdapter(Context mContext,List<ImgBean> imgBeans) {
        this.mContext = mContext;
        this.imgBeans = imgBeans;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_upload_img,parent,false);
        return new ImageViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        ImgBean bean = imgBeans.get(position);
        // A null or empty path marks the add slot.
        if(TextUtils.isEmpty(bean.path)){
            holder.addImage.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
            holder.delBtn.setVisibility(View.GONE);
            holder.addImage.setOnClickListener(v->{
                // The picker opens only when the constructor's context is a BaseActivity; with any
                // other context the tap does nothing.
                if(mContext instanceof BaseActivity){
                    ((BaseActivity) mContext).showPickPicSelector();
                }
            });
        }else{
            holder.addImage.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            holder.delBtn.setVisibility(View.VISIBLE);
            GlideUtils.load(holder.image.getContext(),bean.path,holder.image);
            // The listener captures the position from bind time. notifyDataSetChanged after each
            // change rebinds every row, so each listener gets a fresh position.
            holder.delBtn.setOnClickListener(v->{
                // Example: deleting a from [a, b, empty] gives [b, empty], whose last slot is
                // already empty. Deleting b from [a, b] gives [a], and an empty slot is appended,
                // giving [a, empty].
                if(imgBeans.size() > 1){
                    imgBeans.remove(position);
                    // keep an empty slot at the end for adding another picture
                    if(!TextUtils.isEmpty(imgBeans.get(imgBeans.size() - 1).path)){
                        imgBeans.add(new ImgBean());
                    }
                    notifyDataSetChanged();
                }else{
                    // A sole row is cleared rather than removed, turning it into the add slot, so
                    // the list never becomes empty.
                    imgBeans.get(0).path = null;
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return imgBeans ==null ? 0 : imgBeans.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView addImage;
        public ImageView image;
        public ImageView delBtn;

        public ImageViewHolder(View view) {
            super(view);
            addImage = view.findViewById(R.id.add_image);
            image = view.findViewById(R.id.image);
            delBtn = view.findViewById(R.id.del_btn);
        }

    }

}
