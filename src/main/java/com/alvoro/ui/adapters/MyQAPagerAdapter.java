/*
 * Fragment pager that shows a given list of fragments with matching tab titles.
 */
package com.alvoro.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alvoro.ui.base.fragments.BaseFragment;

import java.util.List;

public class MyQAPagerAdapter extends FragmentPagerAdapter {

    List<BaseFragment> lists;
    List<String> titles;

    public MyQAPagerAdapter(FragmentManager fm, List<String> titles, List<BaseFragment> lists) {
        // With this behaviour only the current page's fragment is resumed, and the others stay at
        // most started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.lists = lists;
    }

    @Override
    public Fragment getItem(int position) {
        if (lists != null) {
            return lists.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        if (lists != null) {
            return lists.size();
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed like the fragments, so titles needs an entry for every fragment
        // position.
        return titles.get(position);
    }
}
