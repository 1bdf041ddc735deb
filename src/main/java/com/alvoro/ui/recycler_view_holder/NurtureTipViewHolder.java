/*
 * Shows a nurture item's label and up to four tip rows, each filled from the parameter at the same
 * index with a description and an optional image. Rows are handled from the fourth down to the
 * first. Each row whose index lies past the end of the list is hidden. A null or empty list hides
 * the whole tips block.
 */
package com.alvoro.ui.recycler_view_holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.bean.NurtureItemBean;
import com.alvoro.bean.NurtureParameterBean;
import com.library.uicontroller.RecyclerViewController;
import com.library.widget.GlidImageView;

import java.util.List;

public class NurtureTipViewHolder extends RecyclerViewController.BindableViewHolder<NurtureItemBean> {

    public NurtureTipViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_nurture_tip, parent, false));
    }

    @Override
    public void bind(NurtureItemBean data) {
        super.bind(data);
        TextView typeLabel = itemView.findViewById(R.id.type_label);

        typeLabel.setText(data.getTypeLabel());
        List<NurtureParameterBean> parameterList = data.getParameterList();
        // Example: three parameters fill the rows for indices 0 to 2 and hide fourth_tip.
        if (parameterList != null && !parameterList.isEmpty()) {


            //内容
            if (parameterList.size() > 3) {
                GlidImageView fouIcon = itemView.findViewById(R.id.fourth_tip_icon);
                TextView fourTip = itemView.findViewById(R.id.fourth_tip_txt);

                fourTip.setText(parameterList.get(3).getParameterDesc());

                // A null or empty image path hides the icon instead of loading it, so the row
                // shows text only.
                if (!TextUtils.isEmpty(parameterList.get(3).getParaImg())) {
                    fouIcon.setImagePath(parameterList.get(3).getParaImg());
                    fouIcon.setVisibility(View.VISIBLE);
                } else {
                    fouIcon.setVisibility(View.GONE);
                }
                // Setting VISIBLE matters on a recycled holder, where this row may have been
                // hidden for an earlier, shorter list.
                itemView.findViewById(R.id.fourth_tip).setVisibility(View.VISIBLE);

            } else {
                itemView.findViewById(R.id.fourth_tip).setVisibility(View.GONE);
            }


            // Same steps as the fourth row, using index 2 and the third row's views.
            if (parameterList.size() > 2) {
                GlidImageView fouIcon = itemView.findViewById(R.id.third_tip_icon);
                TextView fourTip = itemView.findViewById(R.id.third_tip_txt);

                fourTip.setText(parameterList.get(2).getParameterDesc());

                if (!TextUtils.isEmpty(parameterList.get(2).getParaImg())) {
                    fouIcon.setImagePath(parameterList.get(2).getParaImg());
                    fouIcon.setVisibility(View.VISIBLE);
                } else {
                    fouIcon.setVisibility(View.GONE);
                }
                itemView.findViewById(R.id.third_tip).setVisibility(View.VISIBLE);

            } else {
                itemView.findViewById(R.id.third_tip).setVisibility(View.GONE);
            }


            // Same steps again, using index 1 and the second row's views.
            if (parameterList.size() > 1) {
                GlidImageView fouIcon = itemView.findViewById(R.id.second_tip_icon);
                TextView fourTip = itemView.findViewById(R.id.second_tip_txt);

                fourTip.setText(parameterList.get(1).getParameterDesc());

                if (!TextUtils.isEmpty(parameterList.get(1).getParaImg())) {
                    fouIcon.setImagePath(parameterList.get(1).getParaImg());
                    fouIcon.setVisibility(View.VISIBLE);
                } else {
                    fouIcon.setVisibility(View.GONE);
                }
                itemView.findViewById(R.id.second_tip).setVisibility(View.VISIBLE);

            } else {
                itemView.findViewById(R.id.second_tip).setVisibility(View.GONE);
            }


            if (parameterList.size() > 0) {
                GlidImageView fouIcon = itemView.findViewById(R.id.first_tip_icon);
                TextView fourTip = itemView.findViewById(R.id.first_tip_txt);

                fourTip.setText(parameterList.get(0).getParameterDesc());

                if (!TextUtils.isEmpty(parameterList.get(0).getParaImg())) {
                    fouIcon.setImagePath(parameterList.get(0).getParaImg());
                    fouIcon.setVisibility(View.VISIBLE);
                } else {
                    fouIcon.setVisibility(View.GONE);
                }
                itemView.findViewById(R.id.first_tip);

            } else {
                itemView.findViewById(R.id.first_tip).setVisibility(View.GONE);
            }


            // The block is shown again on each non-empty bind, because an earlier empty bind may
            // have hidden it.
            itemView.findViewById(R.id.tips_lay).setVisibility(View.VISIBLE);

        } else {
            // The tips layout is hidden when the list is null or
            // empty.
            itemView.findViewById(R.id.tips_lay).setVisibility(View.GONE);
        }
    }
}
