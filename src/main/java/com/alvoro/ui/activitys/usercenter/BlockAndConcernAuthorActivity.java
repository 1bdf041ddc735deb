/*
 * Shows two tabs of authors, followed authors at position 0 and blocked authors at position 1.
 * Each tab is the same fragment class, built by a different factory method, and open starts the
 * screen from any Context.
 */
package com.alvoro.ui.activitys.usercenter;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alvoro.R;
import com.alvoro.ui.base.activits.TabFragmentActivity;
import com.alvoro.ui.fragments.BlockAndConcernAuthorFragment;

public class BlockAndConcernAuthorActivity extends TabFragmentActivity {


    public static void open(Context context) {
        context.startActivity(new Intent(context, BlockAndConcernAuthorActivity.class));
    }


    @Override
    protected CharSequence onGetPageTitle(int position) {
        if (position == 0)
            return getString(R.string.concern_author);
        else return getString(R.string.block_author_action);
    }

    @Override
    public Fragment onCreateItem(int position) {
        BlockAndConcernAuthorFragment fragment;
        if (position == 0)
            fragment = BlockAndConcernAuthorFragment.asConcern();
        else fragment = BlockAndConcernAuthorFragment.asBlock();
        return fragment;
    }

    @Override
    protected int onGetCount() {
        // Fixed tab count, so only positions 0 and 1 reach the two methods above.
        return 2;
    }
}
