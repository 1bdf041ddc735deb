/*
 * Lists babies for a switcher popup, with an extra trailing row for adding a new one. setData
 * copies the given list and appends a placeholder bean, so the count is the list size plus one,
 * and getView treats the last position as that add row. The selected baby is set from outside with
 * onSelectedChanged and matched by baby id when rows are drawn.
 */
package com.alvoro.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.bean.BabyBean;
import com.alvoro.ui.interfaces.databinding.IBaby;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换宝宝的popup
 */
public class BabySwitcherPopupAdapter extends BaseAdapter {

    private List<IBaby> mData = new ArrayList<>();
    private IBaby mSelected;

    public void setData(List<IBaby> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // Placeholder for the add row. It always sits last, so a null or empty input still yields
        // one row.
        BabyBean add = new BabyBean();
        add.setBabyId("-1");
        mData.add(add);
        notifyDataSetChanged();
    }

    public IBaby getSelected() {
        return mSelected;
    }

    /**
     * No notify call is made here, so rows show the new selection only when they are next drawn.
     */
    public void onSelectedChanged(IBaby baby) {
        this.mSelected = baby;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_baby_switcher, parent, false);
        }

        TextView name = view.findViewById(R.id.baby_name);
        // The last row is the add entry: no check mark and the new-item label.
        if (position == getCount() - 1) {
            view.findViewById(R.id.check_mark).setVisibility(View.GONE);
            name.setText(name.getContext().getString(R.string.new_item));
            name.setSelected(false);
        } else {
            IBaby baby = (IBaby) getItem(position);
            name.setText(baby.getNickname());
            // Types 1 and 0 replace the nickname with fixed labels. Other types keep the nickname.
            if (baby.getType() == 1) {
                /* 判断是否是孕妈 */
                name.setText(R.string.in_pregnant);
            } else if (baby.getType() == 0) {
                /* 未怀孕 */
                name.setText(R.string.prepare_pregnant);
            }

            // Matches by babyId string, so a different object with the same id still counts as
            // selected.
            boolean isSelected = mSelected != null && baby.getBabyId().equals(mSelected.getBabyId());
            name.setSelected(isSelected);
            view.findViewById(R.id.check_mark).setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }

        return view;
    }
}
