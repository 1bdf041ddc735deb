/*
 * Hot-search adapter that reuses QuestionAdapter but creates HotSearchViewHolder rows that carry
 * the shared item click listener and fixed margins.
 */
package com.alvoro.ui.adapters;

import android.content.res.Resources;
import android.view.ViewGroup;

import com.alvoro.R;
import com.alvoro.bean.HotSearchBean;
import com.alvoro.ui.recycler_view_holder.HotSearchViewHolder;
import com.alvoro.ui.recycler_view_holder.QuestionViewHolder;

public class HotSearchAdapter extends QuestionAdapter<HotSearchBean> {

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HotSearchViewHolder holder = new HotSearchViewHolder(parent);
        holder.setOnItemViewClick(mItemClick);
        Resources resources = parent.getResources();
        int paddingH =  resources.getDimensionPixelSize(R.dimen.padding_8);
        int paddingV =  resources.getDimensionPixelSize(R.dimen.padding_6);
        // Sets padding_8 as the left and right margins and padding_6 as the top and bottom
        // margins. The cast needs the item view's layout params to be margin params.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        lp.topMargin = paddingV;
        lp.bottomMargin = paddingV;
        lp.leftMargin = paddingH;
        lp.rightMargin = paddingH;
        holder.itemView.setLayoutParams(lp);
        return holder;
    }
}
