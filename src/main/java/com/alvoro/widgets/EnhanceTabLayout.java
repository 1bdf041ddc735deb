/*
 * Wraps a material TabLayout that fills this frame, so XML places one view. Callers add text tabs,
 * clear them or bind a ViewPager through thin delegating methods, and reach everything else via
 * getTabLayout.
 */
package com.alvoro.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * 包一层material的TabLayout：按文字增删标签并关联ViewPager；其余设置通过getTabLayout()直接作用于TabLayout.
 */
public class EnhanceTabLayout extends FrameLayout {

    private TabLayout mTabLayout;

    public EnhanceTabLayout(Context context) {
        this(context, null);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabLayout = new TabLayout(context);
        // Fixed mode spreads the tabs across the full width instead of scrolling them.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    public void addTab(String text) {
        mTabLayout.addTab(mTabLayout.newTab().setText(text));
    }

    public void clearAllTabs() {
        mTabLayout.removeAllTabs();
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // Once bound, the tabs come from the pager's adapter and follow page changes.
        mTabLayout.setupWithViewPager(viewPager);
    }
}
