/*
 * Builds a BottomNaviBar with three NaviTab children and a ViewPager whose adapter makes three
 * empty pages, links them with setViewPage, then clicks the third tab. The test expects that click
 * to move the pager to page 2 and make tab 2 both the selected index and the selected view. It
 * also expects tab 0 to be unselected and the listener to be called exactly once with (0, 2). So a
 * freshly built bar must start with tab 0 selected.
 */
package com.library.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BottomNaviBarTest {

    @Test
    public void tappingTabSwitchesPagerPageAndReportsChange() {
        Context context = ApplicationProvider.getApplicationContext();
        BottomNaviBar bar = new BottomNaviBar(context);
        for (int i = 0; i < 3; i++) {
            bar.addView(new BottomNaviBar.NaviTab(context));
        }
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the page key, so an identity
                // check is what lets the pager match keys to pages.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = new View(container.getContext());
                // The pager expects instantiateItem to add the page to the container itself;
                // destroyItem undoes exactly that.
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        bar.setViewPage(pager);
        final List<int[]> changes = new ArrayList<>();
        bar.setNaviBarClickListener(new BottomNaviBar.NaviBarListener() {
            @Override
            public void onSelectionChanged(int beforeSec, int afterSec) {
                changes.add(new int[]{beforeSec, afterSec});
            }
        });

        // performClick delivers the click synchronously, so every check below runs with no looper
        // idling.
        bar.getChildAt(2).performClick();

        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, bar.getSelectedIndex());
        assertEquals(1, changes.size());
        // A "before" value of 0 shows that tab 0 was the selection on a bar where no tab was
        // chosen explicitly.
        assertEquals(0, changes.get(0)[0]);
        assertEquals(2, changes.get(0)[1]);
        assertEquals(true, bar.getChildAt(2).isSelected());
        assertEquals(false, bar.getChildAt(0).isSelected());
    }
}
