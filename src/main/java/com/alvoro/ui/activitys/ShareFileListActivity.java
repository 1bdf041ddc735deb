/*
 * Lists shared files for one age tag: open() passes the tag id and an optional label, and onCreate
 * titles the screen with that label and places a ShareFileListFragment for the tag id in the
 * container.
 */
package com.alvoro.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alvoro.R;
import com.alvoro.bean.ChannelBean;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.alvoro.ui.fragments.ShareFileListFragment;

public class ShareFileListActivity  extends ToolbarActivity {

    private static final String EXTRA_AGE_TAG_ID = "EXTRA_AGE_TAG_ID";
    private static final String EXTRA_AGE_TAG_LABEL = "EXTRA_AGE_TAG_LABEL";

    public static void open(Context context, String ageTagId, String ageTagLabel) {
        Intent intent = new Intent(context, ShareFileListActivity.class);
        intent.putExtra(EXTRA_AGE_TAG_ID, ageTagId);
        // An empty or null label is not stored, so onCreate formats the title with an empty
        // string.
        if (!TextUtils.isEmpty(ageTagLabel)) {
            intent.putExtra(EXTRA_AGE_TAG_LABEL, ageTagLabel);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.share_file_subfix,
                getIntent().hasExtra(EXTRA_AGE_TAG_LABEL) ? getIntent().getStringExtra(EXTRA_AGE_TAG_LABEL): ""));

        ShareFileListFragment fragment = ShareFileListFragment.get(getIntent().getStringExtra(EXTRA_AGE_TAG_ID));
        // The fragment gets a ChannelBean built from an empty string and -6 before it is attached.
        fragment.setChannelData(new ChannelBean("", -6));
        getSupportFragmentManager().beginTransaction().replace(getContainerId(), fragment).commitAllowingStateLoss();
    }
}
