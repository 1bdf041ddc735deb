/*
 * Big-picture article row. The constructor fills the shared frame's stub with the big-picture
 * layout. Each bind lets the frame bind the common article fields first, then binds the
 * big-picture model to that sub-layout.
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

public class ArticleBigPicViewHolder extends ArticleFrameHolder {

    private ViewDataBinding mSubBinding;
    public ArticleBigPicViewHolder(@NonNull ViewGroup parent) {
        super(parent);
        ViewStub viewStub = itemView.findViewById(R.id.view_stub);
        viewStub.setLayoutResource(R.layout.list_item_article_big_pic);
        // A ViewStub can be inflated once and then replaces itself. That fits here because the
        // constructor runs once per holder, and the binding is kept for every later bind.
        View inflated = viewStub.inflate();
        mSubBinding = DataBindingUtil.bind(inflated);
    }

    @Override
    public void bind(ArticleBean data) {
        super.bind(data);
        // data binding variable id of the big picture model
        mSubBinding.setVariable(BR.BigPicBean, data.getBigPicModel());
        // Forces the pending binding to run now rather than on the next frame, so a recycled row
        // shows the new model before it is drawn.
        mSubBinding.executePendingBindings();
    }
}
