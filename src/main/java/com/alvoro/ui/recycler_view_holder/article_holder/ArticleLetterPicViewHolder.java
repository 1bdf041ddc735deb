/*
 * Letter-picture article row, and the default row chosen by the factory. The constructor fills the
 * frame's stub with the letter-picture layout and binds it. Each bind lets the frame bind the
 * shared article fields, then binds the letter-picture model to the sub-layout.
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
import com.alvoro.bean.ArticleBean;

public class ArticleLetterPicViewHolder extends ArticleFrameHolder {

    private ViewDataBinding mHyperBinding;

    public ArticleLetterPicViewHolder(@NonNull ViewGroup parent) {
        super(parent);
        ViewStub viewStub = itemView.findViewById(R.id.view_stub);
        viewStub.setLayoutResource(R.layout.list_item_article_letter_pic);
        View inflated = viewStub.inflate();
        // The binding for the inflated stub content is kept so that bind can set its variable on
        // every recycle without looking the views up again.
        mHyperBinding = DataBindingUtil.bind(inflated);
    }

    @Override
    public void bind(ArticleBean data) {
        super.bind(data);
        // data binding variable id of the letter picture model
        mHyperBinding.setVariable(BR.HyperLinkBean, data.getLetterPickModel());
        // Runs the binding at once instead of waiting for the next frame, so a recycled row is up
        // to date before it is drawn.
        mHyperBinding.executePendingBindings();
    }
}
