/*
 * Shared-file article row. The constructor fills the frame's stub with the share-file layout and
 * makes the profile subtitle visible. Each bind lets the frame bind the shared fields, then writes
 * an elapsed-time text for the file's creation time into that subtitle, and finally binds the
 * share-file model to the sub-layout.
 */
package com.alvoro.ui.recycler_view_holder.article_holder;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvoro.BR;
import com.alvoro.R;
import com.alvoro.bean.ArticleBean;
import com.alvoro.bean.ArticleShareFileBean;
import com.library.utils.DateUtil;

public class ShareFileViewHolder extends ArticleFrameHolder {

    private ViewDataBinding mSubBinding;

    public ShareFileViewHolder(@NonNull ViewGroup parent) {
        super(parent);
        ViewStub viewStub = itemView.findViewById(R.id.view_stub);
        viewStub.setLayoutResource(R.layout.list_item_share_file);
        View inflated = viewStub.inflate();
        mSubBinding = DataBindingUtil.bind(inflated);
        // The subtitle is made visible once here, so the branch of bind without a creation time
        // can set its text without changing visibility.
        itemView.findViewById(R.id.user_profile_sub_txt).setVisibility(View.VISIBLE);
    }

    @Override
    public void bind(ArticleBean data) {
        super.bind(data);
        ArticleShareFileBean model = data.getShareFileModel();
        // Only a positive creation time is formatted; the value is passed to DateUtil.getPassTime
        // with the pattern MM-dd HH:mm. A time of zero or below falls back to the fixed string
        // below.
        if(model.getCreateTime() > 0){
            TextView sub = itemView.findViewById(R.id.user_profile_sub_txt);
            sub.setText(DateUtil.getPassTime(itemView.getContext(),model.getCreateTime(), "MM-dd HH:mm"));
            sub.setVisibility(View.VISIBLE);
        }else{
            TextView sub = itemView.findViewById(R.id.user_profile_sub_txt);
            // Replaces the text on every bind so that a recycled row does not keep the previous
            // file's time.
            sub.setText(itemView.getResources().getString(R.string.just));
        }
        // data binding variable id of the shared file model
        mSubBinding.setVariable(BR.ArticleShareFileBean, model);
        mSubBinding.executePendingBindings();
    }
}
