/*
 * Inflates the daily task row and leaves all filling to the base bindable holder, which binds the
 * TaskBean into the layout through data binding with the variable id that getBR returns.
 */
package com.alvoro.ui.recycler_view_holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alvoro.R;
import com.alvoro.bean.TaskBean;
import com.library.uicontroller.RecyclerViewController;

public class TaskViewHolder extends RecyclerViewController.BindableViewHolder<TaskBean> {

    public TaskViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_daily_task
                ,parent,false));
    }

    // data-binding variable id
    @Override
    protected int getBR() {
        return 13;
    }
}
