/*
 * Renders one nurture item as a titled header above a vertical list of guides, where each guide
 * row shows its title and a grid of up to four pictures. The holder owns one GuideAdapter for the
 * outer ListView, and bind pushes the item's guide list into it. Each guide row in turn owns a
 * GuideItemAdapter, which is reused when the row view is recycled. Tapping a guide row looks the
 * guide up through the outer adapter and opens its detail screen by id, while tapping the header
 * opens the article screen.
 */
package com.alvoro.ui.recycler_view_holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.bean.NurtureGuideBean;
import com.alvoro.bean.NurtureItemBean;
import com.alvoro.details.ui.activity.AbilityArticleActivity;
import com.alvoro.details.ui.activity.AbilityDetailActivity;
import com.library.OnViewClickListener;
import com.library.uicontroller.RecyclerViewController;
import com.library.widget.FunctionBar;
import com.library.widget.GlidImageView;

import java.util.ArrayList;
import java.util.List;

public class NurtureGuideViewHolder extends RecyclerViewController.BindableViewHolder<NurtureItemBean> implements AdapterView.OnItemClickListener {
    private GuideAdapter mAdapter;

    public NurtureGuideViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.nurture_guide_view_holder, parent, false));
        // The holder itself is the click listener; onClick below tells the header apart by id and
        // passes any other view to the base class.
        itemView.findViewById(R.id.guide_recommend).setOnClickListener(this);
        mAdapter = new GuideAdapter();
        ListView listView = itemView.findViewById(R.id.nurture_list_view);
        listView.setAdapter(mAdapter);
        // Row taps come back to onItemClick, which looks the guide up by position in mAdapter
        // rather than reading it from the tapped view.
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // getItem returns null for a position outside the current list, so the null check below
        // skips such taps.
        NurtureGuideBean data = (NurtureGuideBean) mAdapter.getItem(i);
        if (data != null) {
            AbilityDetailActivity.open(view.getContext(), data.getId());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.guide_recommend) {
            // Requires the item view's context to be an Activity, since it is cast before being
            // passed on.
            AbilityArticleActivity.show((Activity) itemView.getContext());
        } else {
            super.onClick(view);
        }

    }

    @Override
    public void bind(NurtureItemBean data) {
        super.bind(data);
        FunctionBar functionBar = itemView.findViewById(R.id.guide_recommend);
        functionBar.setFunctionTitle(data.getTypeLabel());
        List<NurtureGuideBean> guideList = data.getGuideList();

        // A null or empty guide list only hides the list view; setData runs only in the non-empty
        // branch, so the adapter keeps whatever rows it held before.
        if (guideList != null && !guideList.isEmpty()) {
            mAdapter.setData(guideList);
            itemView.findViewById(R.id.nurture_list_view).setVisibility(View.VISIBLE);
            // forceLayout marks the list view as needing a fresh layout pass, so it is measured
            // again for the new rows.
            itemView.findViewById(R.id.nurture_list_view).forceLayout();
        } else {
            itemView.findViewById(R.id.nurture_list_view).setVisibility(View.GONE);
        }

    }


    /**
     * Feeds one guide row's picture grid from a plain array of image paths, one GlidImageView per
     * entry.
     */
    private class GuideItemAdapter extends BaseAdapter {
        private String[] mDatas = null;

        // Keeps at most the first four pictures
        public void setData(String[] pics) {
            // Cleared first so a null array leaves the grid empty rather than showing the previous
            // row's pictures. Example: six paths give a four-slot copy of indices 0 to 3, and two
            // paths give a two-slot copy.
            mDatas = null;
            if (pics != null) {
                String[] strings = new String[Math.min(4, pics.length)];
                System.arraycopy(pics, 0, strings, 0, strings.length);
                mDatas = strings;
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mDatas != null ? mDatas.length : 0;
        }

        @Override
        public Object getItem(int position) {
            return mDatas != null && position >= 0 && position < mDatas.length ? mDatas[position] : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_nuture_guide_item, parent, false);
            }

            String str = (String) getItem(position);
            GlidImageView imageView = convertView.findViewById(R.id.image);
            imageView.setImagePath(str);

            return convertView;
        }
    }

    /**
     * Holds its own copy of the guide list for the outer ListView, and positions double as item
     * ids.
     */
    private class GuideAdapter extends BaseAdapter implements View.OnClickListener {
        private List<NurtureGuideBean> mData = new ArrayList<>();
        private OnViewClickListener<NurtureGuideBean> mItemClick;

        public void setOnItemClick(OnViewClickListener<NurtureGuideBean> listener) {
            this.mItemClick = listener;
        }

        public void setData(List<NurtureGuideBean> data) {
            // The incoming list is copied into mData, so later changes to the caller's list don't
            // reach the adapter until setData runs again; a null list just empties it.
            mData.clear();
            if (data != null) mData.addAll(data);

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return position >= 0 && position < mData.size() ? mData.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A newly inflated row gets its own picture adapter once; later binds of a recycled
            // row fetch that adapter back from the grid instead of creating a new one.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_nurture_guide, parent, false);
                GuideItemAdapter adapter = new GuideItemAdapter();
                GridView gridView = convertView.findViewById(R.id.grid_view);
                gridView.setAdapter(adapter);
                convertView.findViewById(R.id.grid_view).setClickable(false);
            }

            NurtureGuideBean bean = (NurtureGuideBean) getItem(position);
            TextView textView = convertView.findViewById(R.id.guide_title);
            textView.setText(bean.getTitle());
            // The cast holds because every row view reaching this point was given a
            // GuideItemAdapter in the inflate branch, either now or when it was first created.
            GuideItemAdapter adapter = (GuideItemAdapter) ((GridView) convertView.findViewById(R.id.grid_view)).getAdapter();
            adapter.setData(bean.getPics());

            return convertView;
        }

        @Override
        public void onClick(View view) {
            if (this.mItemClick != null) {
                this.mItemClick.onViewClick(view, (NurtureGuideBean) view.getTag());
            }

        }
    }
}
