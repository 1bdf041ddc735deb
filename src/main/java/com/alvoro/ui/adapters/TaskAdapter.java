/*
 * Backs a ListView of tasks. setData copies the tasks and stores one type label that every row
 * shows. getView inflates or reuses a row, then writes the type label, the task label, the prize
 * text and the status text, and colors the status text and arrow by the task's state. Child views
 * are looked up with findViewById on each call, because no view holder caches them.
 */
package com.alvoro.ui.adapters;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.bean.TaskBean;
import com.library.utils.CompatibilityUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskAdapter extends BaseAdapter {

    /**
     * Never null, so getCount is 0 before setData.
     */
    private List<TaskBean> mData = new ArrayList<>();
    private String mTypeLabel;

    /**
     * taskTitle replaces the label for every row, even when data is null.
     */
    public void setData(List<TaskBean> data, String taskTitle) {
        mData.clear();
        mTypeLabel = taskTitle;
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * An out-of-range index returns null instead of throwing; getView then sets only the type
     * label.
     */
    @Override
    public Object getItem(int i) {
        if (i >= 0 && i < getCount()) {
            return mData.get(i);
        }
        return null;
    }

    /**
     * The position doubles as the id, so ids do not stay tied to a task across setData calls.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Reuses a recycled row when ListView passes one; otherwise inflates a new row with
        // attachToRoot false.
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_nurture_task_item, viewGroup, false);
        }
        TaskBean itemData = (TaskBean) getItem(i);

        ((TextView)convertView.findViewById(R.id.article_type_label)).setText(mTypeLabel);

        if (itemData != null) {
            ((TextView)convertView.findViewById(R.id.task_label)).setText(itemData.getTaskLabel());
            ((TextView)convertView.findViewById(R.id.task_score)).setText(viewGroup.getResources().getString(R.string.task_prize_prefix, itemData.getPrizeCoin()));

            // State 1 paints the status text and arrow tint with font_second_color; any other
            // state uses color_ff893d. Both branches set both views, so a reused row never keeps
            // the previous row's colors.
            if (itemData.getState() == 1) {
                ((TextView)convertView.findViewById(R.id.tast_status)).setTextColor(ColorStateList.valueOf(CompatibilityUtil.getColor(viewGroup.getContext(), R.color.font_second_color)));
                ((ImageView)convertView.findViewById(R.id.right_arrow)).setImageTintList(ColorStateList.valueOf(CompatibilityUtil.getColor(viewGroup.getContext(), R.color.font_second_color)));
            } else {
                ((TextView)convertView.findViewById(R.id.tast_status)).setTextColor(ColorStateList.valueOf(CompatibilityUtil.getColor(viewGroup.getContext(), R.color.color_ff893d)));
                ((ImageView)convertView.findViewById(R.id.right_arrow)).setImageTintList(ColorStateList.valueOf(CompatibilityUtil.getColor(viewGroup.getContext(), R.color.color_ff893d)));
            }
            ((TextView)convertView.findViewById(R.id.tast_status)).setText(itemData.getStateStr());
        }
        return convertView;
    }
}
