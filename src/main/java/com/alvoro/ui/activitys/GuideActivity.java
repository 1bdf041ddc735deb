/*
 * Shows a guide screen whose ViewPager is given an adapter reporting zero pages, so the pager
 * displays nothing.
 */
package com.alvoro.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvoro.R;
import com.alvoro.ui.base.activits.BaseActivity;

public class GuideActivity extends BaseActivity {

    private PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // With a count of 0 the pager has no pages, so the isViewFromObject result below has
            // no items to be applied to.
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return false;
        }
    };

    public static final void open(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ((ViewPager) findViewById(R.id.view_page)).setAdapter(mAdapter);
    }
}
