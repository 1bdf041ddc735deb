/*
 * ViewPager adapter that shows one tip per page, with its title, its description and a
 * position-of-total counter. Each page view is inflated fresh in instantiateItem and stores its
 * bean as the view tag. All pages share one click listener, which reads the tag back and forwards
 * it to the listener set through setOnItemClick.
 */
package com.alvoro.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.alvoro.R;
import com.alvoro.bean.NurtureCommonSenseBean;
import com.library.OnViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class NurtureCommonSenseAdapter extends PagerAdapter {

    private List<NurtureCommonSenseBean> mData = new ArrayList<>();
    private OnViewClickListener<NurtureCommonSenseBean> mItemClick;
    /**
     * Copies the given list, so later changes to the caller's list do not affect the pager. Null
     * gives no pages.
     */
    public void setData(List<NurtureCommonSenseBean> data) {
        this.mData.clear();
        if (data != null) {
            this.mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    private NurtureCommonSenseBean getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Returning POSITION_NONE makes ViewPager destroy and recreate every page after
     * notifyDataSetChanged, which also refreshes the counters when the count changes.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    /**
     * One listener for all pages. The bean comes from the clicked view's tag, and clicks are
     * ignored while no item listener is set.
     */
    private View.OnClickListener mInnerClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mItemClick != null) {
                mItemClick.onViewClick(v, (NurtureCommonSenseBean) v.getTag());
            }
        }
    };

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.list_item_nurture_common_sense_item, container, false);
        NurtureCommonSenseBean data = getItem(position);

        TextView textView = view.findViewById(R.id.sense_title);
        textView.setText(data.getTitle());

        TextView pageNum = view.findViewById(R.id.page_num);
        // The counter is one-based: position 0 of 5 pages reads 1/5.
        pageNum.setText(String.format("%d/%d", position +1 , getCount()));
        textView = view.findViewById(R.id.sense_content);
        textView.setText(data.getDescription());

        view.setTag(data);
        view.setOnClickListener(mInnerClick);

        container.addView(view);
        return view;
    }

    public void setOnItemClick(OnViewClickListener<NurtureCommonSenseBean> mItemClick) {
        this.mItemClick = mItemClick;
    }
}
