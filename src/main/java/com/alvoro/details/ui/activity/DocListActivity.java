/*
 * Hosts a DocListFragment under a fixed title bar. initView sets the title text, hides the arrow,
 * colors the top bar and swaps the fragment into the container returned by getContainerId. Back
 * clicks finish the activity.
 */
package com.alvoro.details.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.details.base.BaseActivity;
import com.alvoro.details.base.BasePresenter;
import com.alvoro.details.ui.fragment.DocListFragment;

public class DocListActivity extends BaseActivity {

    TextView mTvtitle;
    ImageView mIvArraw;

    public static void show(Context context) {
        Intent intent = new Intent(context, DocListActivity.class);
        context.startActivity(intent);
    }

    void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        mTvtitle.setText("月龄适用文库");
        mIvArraw.setVisibility(View.GONE);
        findViewById(R.id.top_layout).setBackgroundResource(R.color.colorPrimary);

        DocListFragment mDocListFragment = new DocListFragment();
        // commitAllowingStateLoss lets the replacement go through even after state has been saved,
        // at the cost of it possibly not being restored.
        getSupportFragmentManager().beginTransaction().replace(getContainerId(), mDocListFragment).commitAllowingStateLoss();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_doc_list;
    }

    /**
     * A subclass can override this to place the fragment in another container.
     */
    protected int getContainerId() {
        return R.id.activity_doc_list_fragment;
    }
}
