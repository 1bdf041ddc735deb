/*
 * Shows reply attachment thumbnails inflated from item_question_reply_detail_img, loading each one
 * through GlideUtils. The class extends the raw RecyclerView.Adapter, so holders are handled as
 * plain ViewHolder and cast back to the private ImageViewHolder when bound.
 */
package com.alvoro.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.R;
import com.alvoro.bean.Attachment;
import com.alvoro.details.utils.GlideUtils;

import java.util.List;

public class QuestionReplyDetailAdapter extends RecyclerView.Adapter{

    /**
     * Kept by reference, not copied; a null list yields zero rows.
     */
    private List<Attachment> attachments;
    private Context mContext;
    public QuestionReplyDetailAdapter(Context mContext,List<Attachment> attachments) {

        this.mContext = mContext;
        this.attachments = attachments;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_question_reply_detail_img,parent,false);
        return new ImageViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Attachment attachment = attachments.get(position);
        // The casts hold because onCreateViewHolder creates only ImageViewHolder instances.
        GlideUtils.load(((ImageViewHolder) holder).image.getContext(),attachments.get(position).getThumbnail(),((ImageViewHolder) holder).image);
    }

    @Override
    public int getItemCount() {
        return attachments == null ? 0 : attachments.size();
    }

    /**
     * Private, so only this adapter can create or read these holders.
     */
    private class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.image);
        }
    }

}
