/*
 * Shows search results as one tab per article type. onCreateContentView binds a ViewPager to a
 * SearchPageAdapter and a TabLayout, then fills the adapter from buildSearchType. Every data-set
 * change of the adapter calls populate, which rebuilds the custom tab views. Each page is a
 * ChannelSearchFragment for one type filter, and it reads the keyword back from the adapter
 * through ChannelSearchInterface. search stores the keyword in the adapter and then sends the
 * ACTION_SEARCH broadcast.
 */
package com.alvoro.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvoro.R;
import com.alvoro.ui.base.fragments.MainPageBaseFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ArticleSearchByKeywordMultiFragment extends MainPageBaseFragment {
    private SearchPageAdapter mAdapter;
    private TabLayout mTabLayout;

    @Override
    public void onReSelected() {
        // FragmentPagerAdapter tags its pages as "android:switcher:<pager id>:<item id>", so this
        // finds the selected page; only RecommendFragment and AttentionFragment pages are
        // refreshed.
        Fragment fragment =  getChildFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.view_page + ":" + mAdapter.getItemId(mTabLayout.getSelectedTabPosition()));
        if(fragment instanceof RecommendFragment){
            ((RecommendFragment)fragment).onRefresh();
        }else if(fragment instanceof AttentionFragment){
            ((AttentionFragment)fragment).onRefresh();
        }
    }

    private class SearchPageAdapter extends FragmentPagerAdapter implements ChannelSearchFragment.ChannelSearchInterface{
        /**
         * Pairs of tab title and type filter; setSearchChannel appends to this list instead of
         * replacing it.
         */
        private List<Pair<String , String>> mChannels = new ArrayList<>();


        private String mKeyword ;
        public SearchPageAdapter(FragmentManager fm) {
            // With this behavior only the visible page reaches the resumed state, while the other
            // pages stop at started.
            super(fm ,  BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }


        /**
         * The keyword is kept here for the pages to read through onGetSearchKey; the broadcast
         * itself carries no extras.
         */
        public void search(Context context , String keyword){
            this.mKeyword = keyword;

            Intent intent = new Intent("com.alvoro.action.ACTION_SEARCH");
            context.sendBroadcast(intent);

        }


        public void setSearchChannel(List<Pair<String, String>> channels){
            this.mChannels.addAll(channels);
            notifyDataSetChanged();
        }


        @Override
        public String onGetSearchKey() {
            return mKeyword;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // An out-of-range position yields an empty title instead of throwing.
            if (position >= 0 && position < mChannels.size()) {
                return mChannels.get(position).first;
            } else {
                return "";
            }
        }

        @Override
        public int getCount() {
            return mChannels.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (position >= 0 && position < mChannels.size()) {
                // The second value of the pair is the type filter, and the adapter is registered
                // so the page can ask it for the keyword.
                ChannelSearchFragment fragment = ChannelSearchFragment.getInstance(mChannels.get(position).second);
                fragment.setChannelSearchListener(this);

                return  fragment;
            } else {
                return  null;
            }
        }
    }


    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_multi_type , container , false);
        ViewPager viewPage = rootView.findViewById(R.id.view_page);
        // Keeps one page on each side of the current page alive.
        viewPage.setOffscreenPageLimit(1);
        mAdapter = new SearchPageAdapter(getChildFragmentManager());
        viewPage.setAdapter(mAdapter);

        mTabLayout = rootView.findViewById(R.id.tab_layout);
        // With autoRefresh false the TabLayout does not rebuild tabs on adapter changes, so
        // populate, driven by the observer below, builds them.
        mTabLayout.setupWithViewPager(viewPage, false);
        // Swaps text styles on the custom tab views, which the default tab styling does not reach.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView v = (TextView) view.findViewById(R.id.tab_item_text);
                    v.setTextAppearance(mContext, R.style.TabLayoutTextSelectedRedStyle);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView v = (TextView) view.findViewById(R.id.tab_item_text);
                    v.setTextAppearance(mContext, R.style.NormalTabLayoutTextStyle);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Registered before setSearchChannel, so that call's notifyDataSetChanged already builds
        // the tabs.
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                populate();
            }

            @Override
            public void onInvalidated() {
                populate();
            }
        });
        mAdapter.setSearchChannel(buildSearchType());
        return rootView;
    }


    // Pairs of tab title and the article types searched in that tab (null means all types).
    private List<Pair<String, String>> buildSearchType() {
        List<Pair<String, String>> nameValues = new ArrayList<>();
        int[] titles = new int[]{R.string.all, R.string.pic_article, R.string.audio
                , R.string.video, R.string.question, R.string.share_file};
        // Matched to titles by index, so both arrays must stay the same length and order; the
        // first entry is null, the second lists several types with a trailing comma, and the rest
        // hold one type each.
        String[] values = new String[]{
                null
               ,0+","+1 +","+2+","+3+","
                ,""+4
                ,""+5
                ,""+6
                ,""+7
        };
        for (int i = 0; i < titles.length; i++) {
            nameValues.add(new Pair(getString(titles[i]), values[i]));
        }

        return nameValues;
    }
    /**
     * Rebuilds all tabs from the adapter. TabLayout selects the first tab added to an empty
     * layout, which is why index 0 gets the selected style. The previously selected index is then
     * restored if it still exists.
     */
    private void populate() {
        int currentIndex = mTabLayout.getSelectedTabPosition();
        mTabLayout.removeAllTabs();
        int tabSize = mAdapter.getCount();
        for (int i = 0; i < tabSize; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setCustomView(R.layout.launch_navi_tab_item);
            View v = tab.getCustomView();
            v.findViewById(R.id.tab_item_bg).setVisibility(View.GONE);
            TextView mClassNameTV = v.findViewById(R.id.tab_item_text);
            mClassNameTV.setGravity(Gravity.CENTER);
            if (i == 0) {
                mClassNameTV.setTextAppearance(mContext, R.style.TabLayoutTextSelectedRedStyle);
            } else {
                mClassNameTV.setTextAppearance(mContext, R.style.NormalTabLayoutTextStyle);
            }
            mClassNameTV.setText(mAdapter.getPageTitle(i));
            mTabLayout.addTab(tab);
        }
        // Clamps to the last tab: an old index 3 with 2 tabs gives 1; with no earlier selection
        // (-1) nothing is reselected.
        int pos = Math.min(currentIndex, tabSize - 1);
        if (pos >= 0 && pos < mTabLayout.getTabCount()) {
            mTabLayout.getTabAt(pos).select();
        }
    }

    public void search(String keyword ){
        mAdapter.search(getContext() , keyword);
    }


    @Override
    public void onDestroyView() {
        ViewPager viewPage = getView().findViewById(R.id.view_page);
        // Clears the pager's adapter before the view goes away, so the pager no longer holds the
        // adapter.
        viewPage.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    protected int getStatusbarColorRes() {
        return R.color.white;
    }
}
