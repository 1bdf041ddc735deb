/*
 * Question article row. The constructor fills the frame's stub with the question layout and keeps
 * its binding. Each bind lets the frame bind the shared article fields first, then sets the
 * question model on the sub-layout binding and applies it.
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

public class ArticleQuestionViewHolder extends ArticleFrameHolder {

    private ViewDataBinding mSubBinding;
    public ArticleQuestionViewHolder(@NonNull ViewGroup parent) {
        super(parent);
        ViewStub viewStub = itemView.findViewById(R.id.view_stub);
        viewStub.setLayoutResource(R.layout.list_item_article_question);
        View inflated = viewStub.inflate();
        // Inflating the stub is a one-time step, so it belongs in the constructor; bind only
        // updates the bound variable afterwards.
        mSubBinding = DataBindingUtil.bind(inflated);
    }

    @Override
    public void bind(ArticleBean data) {
        super.bind(data);
        // data binding variable id of the question model
        mSubBinding.setVariable(BR.IArticleQuestion, data.getQuestionModel());
        // Applies the change immediately so the recycled row shows the current question before it
        // is drawn.
        mSubBinding.executePendingBindings();
    }
}
