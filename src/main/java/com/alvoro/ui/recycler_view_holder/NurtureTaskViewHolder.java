/*
 * Shows a nurture item's task list in a ListView that is itself the item view, through a
 * TaskAdapter fed with the list and the item's label. Tapping a row opens that task's detail
 * screen by its id. While attached to a window, the holder listens for a task-complete broadcast.
 * On receiving one, it sets the matching task's state to 1 in the bound item's list and rebinds,
 * so the adapter shows the change.
 */
package com.alvoro.ui.recycler_view_holder;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alvoro.R;
import com.alvoro.bean.NurtureItemBean;
import com.alvoro.bean.TaskBean;
import com.alvoro.ui.activitys.TaskDetailActivity;
import com.alvoro.ui.adapters.TaskAdapter;
import com.library.uicontroller.RecyclerViewController;

public class NurtureTaskViewHolder extends RecyclerViewController.BindableViewHolder<NurtureItemBean> {
    private TaskAdapter mAdapter;
    /**
     * Looks the task up through mAdapter by position, and a null result skips the tap; the cast
     * requires the list's context to be an Activity.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

            TaskBean bean = (TaskBean) mAdapter.getItem(position);
            if (bean != null) {
                TaskDetailActivity.open((Activity) adapterView.getContext(), bean.getTaskId());
            }
        }
    };
    // Marks the completed task as done and rebinds
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("com.alvoro.action.ACTION_COMPLETE_TASK".equals(action)) {
                String id = intent.getStringExtra("EXTRA_ID");

                // Only the first task whose non-empty id equals the broadcast id is updated; a
                // missing id or no match changes nothing.
                if (mData != null
                        && mData.getTaskList() != null
                        && mData.getTaskList().size() > 0) {

                    for (TaskBean beanem : mData.getTaskList()
                    ) {
                        if (!TextUtils.isEmpty(beanem.getTaskId())
                                && beanem.getTaskId().equals(id)) {
                            beanem.setState(1);
                            // The bean is changed in place, so rebinding hands the same list back
                            // to the adapter with the new state.
                            bind(mData);
                            break;
                        }
                    }
                }
            }
        }
    };

    /**
     * The inflated layout root must be a ListView, since it is cast directly.
     */
    public NurtureTaskViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_nurture_task, parent, false));
        mAdapter = new TaskAdapter();
        ((ListView) itemView).setAdapter(mAdapter);
        ((ListView) itemView).setOnItemClickListener(mItemClickListener);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and unregistered on detach, so only holders on screen react to the
        // broadcast.
        itemView.getContext().registerReceiver(mReceiver, new IntentFilter("com.alvoro.action.ACTION_COMPLETE_TASK"));
    }

    @Override
    public void onDetachedFromWindow() {
        itemView.getContext().unregisterReceiver(mReceiver);
        super.onDetachedFromWindow();
    }

    @Override
    public void onRecycled() {
        try {
            // Wrapped in try because the receiver may already have been unregistered on detach,
            // and unregisterReceiver throws for a receiver that isn't registered.
            itemView.getContext().unregisterReceiver(mReceiver);
        } catch (Exception e) {
        }

        super.onRecycled();
    }

    @Override
    public void bind(NurtureItemBean data) {
        super.bind(data);
        mAdapter.setData(data.getTaskList(), data.getTypeLabel());
    }
}
