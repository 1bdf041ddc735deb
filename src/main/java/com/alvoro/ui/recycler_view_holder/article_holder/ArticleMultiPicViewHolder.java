/*
 * Multi-picture article row. The constructor fills the frame's stub with a layout of three image
 * slots and keeps those views. Each bind copies up to the first three attachment URLs into the
 * slots, shows or hides the slots and the image area to match the count, and then binds the whole
 * model to the sub-layout.
 */
package com.alvoro.ui.recycler_view_holder.article_holder;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvoro.BR;
import com.alvoro.R;
import com.alvoro.bean.ArticleAttachment;
import com.alvoro.bean.ArticleBean;
import com.alvoro.bean.ArticleMultiPicBean;
import com.library.widget.GlidImageView;

import java.util.List;

public class ArticleMultiPicViewHolder extends ArticleFrameHolder {
    private View mImageLay;
    public ArticleMultiPicViewHolder(@NonNull ViewGroup parent) {
        super(parent);
        ViewStub viewStub = itemView.findViewById(R.id.view_stub);
        viewStub.setLayoutResource(R.layout.list_item_article_multi_pic);
        View inflated = viewStub.inflate();
        mImageLay = inflated.findViewById(R.id.image_lay);
        // These assignments work because field initializers run once the super constructor
        // returns, so the three-slot array already exists here even though it is declared below.
        mImages[0] = mImageLay.findViewById(R.id.image1);
        mImages[1] = mImageLay.findViewById(R.id.image2);
        mImages[2] = mImageLay.findViewById(R.id.image3);
        mSubBinding = DataBindingUtil.bind(inflated);
    }

    private ViewDataBinding mSubBinding;
    /**
     * Fixed at three slots; attachments past the third are never shown.
     */
    private GlidImageView[] mImages = new GlidImageView[3];
    @Override
    public void bind(ArticleBean data) {
        super.bind(data);
        ArticleMultiPicBean model = data.getMultiPicModel();
        List<ArticleAttachment> attachments = model.getAttachments();
        // With no attachments, or a null list, the whole image area is removed from layout.
        // Otherwise the first slot always gets the first URL.
        if (attachments != null && attachments.size() > 0) {
            mImages[0].setImagePath(attachments.get(0).getImageUrl());
            if (attachments.size() > 1) {
                mImages[1].setImagePath(attachments.get(1).getImageUrl());
                mImages[1].setVisibility(View.VISIBLE);
            } else {
                // Visibility is reset on every bind because holders are recycled; a row that once
                // showed three images must hide the unused slots. INVISIBLE keeps their space, so
                // with two attachments slots one and two show and slot three stays as an empty
                // gap.
                mImages[1].setVisibility(View.INVISIBLE);
            }
            if (attachments.size() > 2) {
                mImages[2].setImagePath(attachments.get(2).getImageUrl());
                mImages[2].setVisibility(View.VISIBLE);
            } else {
                mImages[2].setVisibility(View.INVISIBLE);
            }
            mImageLay.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the image area from layout, so a row without images takes no space for
            // it.
            mImageLay.setVisibility(View.GONE);
        }

        // data binding variable id of the multi picture model
        mSubBinding.setVariable(BR.ArticleMultiPicBean, model);
        mSubBinding.executePendingBindings();
    }
}
