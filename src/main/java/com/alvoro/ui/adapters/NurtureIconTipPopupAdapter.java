/*
 * Feeds a popup list in which each row pairs a parameter's icon with a line of text. setData
 * copies the given list into the adapter's own list and keeps an inflater from that context, so
 * setData must run before getView can inflate rows. Later changes to the caller's list are not
 * seen until setData is called again.
 */
package com.alvoro.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.bean.NurtureParameterBean;
import com.library.widget.GlidImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 育儿小贴士图标说明的popup：每行一个参数图标和它的说明
 */
public class NurtureIconTipPopupAdapter extends BaseAdapter {

    private List<NurtureParameterBean> mData = new ArrayList<>();
    private LayoutInflater mInflater;

    /**
     * A null list leaves the popup empty.
     */
    public void setData(Context context, ArrayList<NurtureParameterBean> data) {
        mInflater = LayoutInflater.from(context);
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions out of range return null instead of throwing.
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an item across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Recycled rows skip inflation and only have their icon and text rebound.
        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_nurture_icon_tip, parent, false);
        }
        NurtureParameterBean bean = mData.get(position);
        ((GlidImageView) view.findViewById(R.id.nurture_tip_icon)).setImagePath(bean.getParaImg());
        // The message explains the icon; without one the parameter's name and unit are shown.
        String text = !TextUtils.isEmpty(bean.getParaMsg()) ? bean.getParaMsg() : bean.getParameterDesc();
        ((TextView) view.findViewById(R.id.nurture_tip_text)).setText(text);
        return view;
    }
}
