/*
 * Adapter for a popup of users, each shown as an avatar above a nickname. The constructor copies
 * the given list. getView draws the last entry with a more icon instead of its avatar, while still
 * showing that entry's nickname.
 */
package com.alvoro.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.bean.VipUserBean;
import com.library.widget.GlidImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 大V列表
 */
public class BigVPopupDialogAdapter extends BaseAdapter {

    private List<VipUserBean> mData = new ArrayList<>();

    public BigVPopupDialogAdapter(List<VipUserBean> data) {
        if (data != null) {
            mData.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        if (position < 0 || position >= mData.size()) {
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
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_icon_text_vertical, parent, false);
        }

        VipUserBean data = (VipUserBean) getItem(position);
        GlidImageView icon = view.findViewById(R.id.icon);
        // The last position gets the more placeholder and an empty image path. Every other row
        // loads its avatar, with the default avatar as placeholder.
        if (position == getCount() -1) {
            icon.setPlaceHolder(R.drawable.ic_circle_more_selector);
            icon.setImagePath("");
        } else {
            icon.setPlaceHolder(R.mipmap.ic_default_avatar);
            icon.setImagePath(data.getAvatar());
        }
        TextView textView = view.findViewById(R.id.text);
        textView.setText(data.getNickname());

        return view;
    }
}
