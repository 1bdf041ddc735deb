/*
 * Hosts two tabs, baby management and pregnancy management, by giving TabFragmentActivity their
 * titles, fragments and page count.
 */
package com.alvoro.ui.activitys.usercenter;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alvoro.R;
import com.alvoro.ui.base.activits.TabFragmentActivity;
import com.alvoro.ui.fragments.BabyManagerFragment;
import com.alvoro.ui.fragments.PregnancyManagerFragment;

/**
 * <p>Title:HiBaby</p >
 * <p>Description: 宝宝管理 管理宝宝信息</p >
 */
public class BabyManagerActivity extends TabFragmentActivity {
    public static void open(Context context) {
        context.startActivity(new Intent(context, BabyManagerActivity.class));
    }

    @Override
    protected CharSequence onGetPageTitle(final int position) {
        // Position 0 is the baby tab; any other position gets the pregnancy title.
        if (position == 0) {
            return getString(R.string.baby_manager);
        } else {
            return getString(R.string.pregnancy_manager);
        }
    }

    @Override
    public Fragment onCreateItem(final int position) {
        // Builds a new fragment on each call; any position other than 0 gets the pregnancy
        // fragment.
        if (position == 0) {
            return new BabyManagerFragment();
        } else {
            return new PregnancyManagerFragment();
        }
    }

    @Override
    protected int onGetCount() {
        // Two pages, matching the two branches above.
        return 2;
    }
}
