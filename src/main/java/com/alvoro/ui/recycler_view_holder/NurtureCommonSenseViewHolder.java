/*
 * Row that shows common-sense entries in a ViewPager. Every bind builds a fresh adapter with the
 * item's list and the holder's click listener, and a page click opens the detail screen using the
 * entry's id.
 */
package com.alvoro.ui.recycler_view_holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.alvoro.R;
import com.alvoro.bean.NurtureCommonSenseBean;
import com.alvoro.bean.NurtureItemBean;
import com.alvoro.details.ui.activity.AbilityDetailActivity;
import com.alvoro.ui.adapters.NurtureCommonSenseAdapter;
import com.library.OnViewClickListener;
import com.library.uicontroller.RecyclerViewController;

public class NurtureCommonSenseViewHolder extends RecyclerViewController.BindableViewHolder<NurtureItemBean> {

    public NurtureCommonSenseViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_nurture_common_sense, parent, false));
    }

    @Override
    public void bind(NurtureItemBean data) {
        super.bind(data);
        // A new adapter on each bind replaces the old one, so a recycled holder does not keep the
        // previous item's pages.
        NurtureCommonSenseAdapter adapter = new NurtureCommonSenseAdapter();
        adapter.setData(data.getCommonSenseList());
        adapter.setOnItemClick(mItemClick);
        ((ViewPager)itemView.findViewById(R.id.common_sense_view_page)).setAdapter(adapter);
    }

    /**
     * One listener per holder is created at construction, before any bind, so mItemClick is
     * already set when bind hands it to the adapter.
     */
    private OnViewClickListener<NurtureCommonSenseBean> mItemClick=new OnViewClickListener<NurtureCommonSenseBean>() {
        @Override
        public void onViewClick(View view, NurtureCommonSenseBean data) {
            AbilityDetailActivity.open(view.getContext(),data.getId());
        }
    };

}
