package com.alvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.library.widget.BottomNaviBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Inflates the main screen and its pages' layouts the way MainActivity and its page fragments do,
 * and checks the views they look up are there with the types they cast to.
 */
@RunWith(RobolectricTestRunner.class)
public class MainLayoutsTest {

    private LayoutInflater inflater() {
        return LayoutInflater.from(new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme));
    }

    @Test
    public void mainScreenHasPagerNaviBarAndAssistantButton() {
        View root = inflater().inflate(R.layout.activity_main, null);
        BottomNaviBar bar = root.findViewById(R.id.main_navigation_view);
        ViewPager pager = root.findViewById(R.id.view_page);
        View assistant = root.findViewById(R.id.navi_tab_assistant);
        assertNotNull(pager);
        assertNotNull(assistant);
        // The assistant button is not a checkable tab, so the bar does not take over its click.
        assertFalse(assistant instanceof BottomNaviBar.NaviTab);

        // One checkable tab per pager page: selecting the last page (MY_PAGE) reaches the bar.
        bar.onPageSelected(3);
        assertEquals(3, bar.getSelectedIndex());
        bar.onPageSelected(4);
        assertEquals(3, bar.getSelectedIndex());
        // Each tab got its label from the tab content layout.
        TextView label = ((ViewGroup) bar.getChildAt(0)).findViewById(com.library.R.id.navi_tab_label);
        assertEquals("育儿", label.getText().toString());
    }

    @Test
    public void pageLayoutsHaveTheViewsTheirFragmentsUse() {
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme));
        View nurture = inflater().inflate(R.layout.main_page_nurture, parent, false);
        assertTrue(nurture.findViewById(R.id.nurture_container) instanceof ViewGroup);

        View launch = inflater().inflate(R.layout.main_page_launch, parent, false);
        assertNotNull(launch.findViewById(R.id.fake_status_bar));
        assertTrue(launch.findViewById(R.id.view_page) instanceof ViewPager);
        assertTrue(launch.findViewById(R.id.tab_layout) instanceof TabLayout);
        assertNotNull(launch.findViewById(R.id.fire_btn));
        assertNotNull(launch.findViewById(R.id.btn_channel_more));
        assertTrue(launch.findViewById(R.id.baby_switcher) instanceof BottomNaviBar.NaviTab);
        // LaunchPageFragment inserts the search bar at index 1 of this group.
        ViewGroup searchBarLay = launch.findViewById(R.id.search_bar_lay);
        View searchBar = inflater().inflate(R.layout.search_bar, searchBarLay, false);
        searchBarLay.addView(searchBar, 1);
        assertTrue(searchBar.findViewById(R.id.editor) instanceof android.widget.EditText);
    }
}
