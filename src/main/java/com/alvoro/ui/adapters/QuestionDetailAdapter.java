/*
 * Shows the thumbnails of a list of attachments as image rows. Each row is inflated from
 * item_question_detail_img and bound by loading the attachment's thumbnail into its ImageView
 * through GlideUtils. The list is kept by reference, not copied, so changes made by the caller
 * appear only after the adapter is notified.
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

public class QuestionDetailAdapter  extends RecyclerView.Adapter<QuestionDetailAdapter.ImageViewHolder>{

    /**
     * Kept by reference and may be null, in which case getItemCount reports no rows.
     */
    private List<Attachment> attachments;
    private Context mContext;

    public QuestionDetailAdapter(Context mContext,List<Attachment> attachments) {
        this.mContext = mContext;
        this.attachments = attachments;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context. attachToRoot is false so that RecyclerView adds
        // the row itself.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_question_detail_img,parent,false);
        return new ImageViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // The thumbnail is loaded with the image view's own context rather than the stored one.
        GlideUtils.load(holder.image.getContext(),attachments.get(position).getThumbnail(),holder.image);
    }

    @Override
    public int getItemCount() {
        return attachments == null ? 0 : attachments.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public ImageViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.image);
        }

    }

}
