/*
 * Reuses the user detail screen for a category. It is launched with a category id and name,
 * installs a category pager adapter and hides the search icon and the bottom "more" layout. It
 * then asks the presenter for the category's detail and recommendations. When the detail arrives,
 * onGetCategoryDetailSuccess fills the counters, hides the author-only sections and sets the
 * follow button, then ends the refresh. Whenever the adapter reports a change, populate rebuilds
 * both tab strips, keeps the previous selection where it still fits, and refreshes the selected
 * page. The sort and follow buttons act on the current page fragment and on the presenter.
 */
package com.alvoro.details.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alvoro.R;
import com.alvoro.bean.TagBean;
import com.alvoro.details.BBSortDialogBuilder;
import com.alvoro.details.SortMenuItem;
import com.alvoro.details.ui.fragment.CategoryDetailFragment;
import com.alvoro.details.utils.NetWorkUtils;
import com.alvoro.details.widget.refreshlayout.BGARefreshLayout;

public class CategoryDetailActivity extends UserDetailActivity {

    public static final String CATEGORY_ID = "category_id";
    public static final String CATEGORY_NAME = "category_name";
    LinearLayout mDescriptionLayout;
    TextView mLabelArticle;
    private String categoryId;
    private String categoryName;

    public static void show(Context context, String categoryId, String categoryName) {
        Intent intent = new Intent(context, CategoryDetailActivity.class);
        intent.putExtra(CATEGORY_ID, categoryId);
        intent.putExtra(CATEGORY_NAME, categoryName);
        context.startActivity(intent);
    }

    @Override
    public void onSetAdapter() {
        // The adapter gets the category id as its special id, so a null categoryId here reaches
        // the fragments as null.
        mAdapter = new CategoryPageAdapter(getSupportFragmentManager(), categoryId);
        mViewPager.setAdapter(mAdapter);
        // Both change and invalidation rebuild the tabs, so any adapter update keeps the tab
        // strips in step with the pages.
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
        findViewById(R.id.activity_user_detail_more_bottom_layout).setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        // categoryId is read before super.initView, so any adapter built during the parent's setup
        // receives the id rather than null.
        categoryId = getIntent().getStringExtra(CATEGORY_ID);
        super.initView();
        mIvSearch.setVisibility(View.GONE);
        mLabelArticle.setText("内容");
        mBtnAttention.setText("我有兴趣");
    }

    @Override
    public void initData() {
        mAvatar.setImageDrawable(getDrawable(R.mipmap.ic_special_classify_1));
        categoryName = getIntent().getStringExtra(CATEGORY_NAME);
        mTitle.setText(categoryName);
        // This parseInt throws on a non-numeric id, whereas the page adapter falls back to 0 in
        // that case.
        mPresenter.getCategoryDetail(categoryId);
        mPresenter.getRecommendList(Integer.parseInt(categoryId), 2);
    }

    @Override
    public void onGetCategoryDetailSuccess(TagBean t) {
        // Appending "" turns each numeric count into text for the label.
        mArticleNum.setText(t.getOriginalNum() + "");
        mFollowerNum.setText(t.getFansNum() + "");
        mForwardNum.setText(t.getForwardNum() + "");
        mPraiseNum.setText(t.getClickNum() + "");
        mRenzheng.setVisibility(View.GONE);
        mJianjie.setVisibility(View.GONE);
        mDescriptionLayout.setVisibility(View.GONE);
        getFollowedStatus(t);
        mRefreshLayout.endRefreshing();
        setupTabs(t.getAudioNum(), t.getVideoNum());
    }

    private void populate() {
        // Example: if tab 3 was selected and the adapter now has 2 pages, the index is clamped to
        // min(3, 1) = 1.
        int currentPos = mTabLayout.getTabLayout().getSelectedTabPosition();
        mInsideTabLayout.clearAllTabs();
        mTabLayout.clearAllTabs();
        int tabCount = mAdapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            mInsideTabLayout.addTab(mAdapter.getTabsLabel(i));
            // Both strips get the same labels, but only the outer strip's custom tab views are
            // recoloured grey.
            mTabLayout.addTab(mAdapter.getTabsLabel(i));
            View view = mTabLayout.getTabLayout().getTabAt(i).getCustomView();
            if (view != null) {
                TextView tab_item_text = (TextView) view.findViewById(R.id.tab_item_text);
                tab_item_text.setTextColor(Color.parseColor("#a3a3a3"));
            }
        }
        currentPos = Math.min(currentPos, tabCount - 1);
        mTabLayout.getTabLayout().getTabAt(currentPos).select();
        CategoryDetailFragment fragment = (CategoryDetailFragment) mAdapter.getItemFragment(currentPos);
        if (fragment != null)
            fragment.onRefresh();
    }

    @Override
    protected void getFollowedStatus(Object object) {
        if (object instanceof TagBean) {
            TagBean tagBean = (TagBean) object;
            // Not followed shows "我有兴趣" on a red background; followed shows "没兴趣了" on a grey one.
            isAttentionSelected = tagBean.isFollowed();
            mBtnAttention.setText(!isAttentionSelected ? "我有兴趣" : "没兴趣了");
            mBtnAttention.setBackgroundResource(!isAttentionSelected ? R.drawable.round_red_selector : R.drawable.round_gray_selector);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // When offline, the spinner is stopped only if it is actually refreshing, and no request
        // is made.
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
                mRefreshLayout.endRefreshing();
            }
            return;
        }
        mPresenter.getCategoryDetail(categoryId);
    }

    @Override
    void onClickBtnAttention(View v) {
        // The value sent flips the current state: 1 when not yet followed, 0 when already
        // followed.
        if (!this.isAttentionSelected) {
            mPresenter.postAttentionCategory(Integer.valueOf(categoryId), 1);
        } else {
            mPresenter.postAttentionCategory(Integer.valueOf(categoryId), 0);
        }
    }

    @Override
    void onClickSort() {
        CategoryDetailFragment fragment = (CategoryDetailFragment) mAdapter.getItemFragment(mViewPager.getCurrentItem());
        if(fragment!=null){
            // The click lambda is empty; the chosen sort option arrives through setOnSortItemClick
            // in onItemClick.
            BBSortDialogBuilder builder = BBSortDialogBuilder.with(this).build(fragment.getType(), view -> {});
            builder.setOnSortItemClick(this);
            builder.create().show();
        }
    }

    @Override
    public void onItemClick(int position, SortMenuItem item) {
        CategoryDetailFragment fragment = (CategoryDetailFragment) mAdapter.getItemFragment(mViewPager.getCurrentItem());
        if(fragment!=null){
            // The menu position becomes the fragment's type before it reloads.
            fragment.setType(position);
            fragment.onRefresh();
        }
    }

    private class CategoryPageAdapter extends UserPageAdapter {
        public CategoryPageAdapter(FragmentManager fm, String specialId) {
            super(fm, specialId);
        }

        @Override
        protected Fragment onCreateFragment(int position, int type) {
           // A non-numeric special id falls back to 0 instead of throwing.
           int extra =  0;
           try{
               extra  = Integer.parseInt(mSpecialId);
           }catch (Exception e){

           }
           return new CategoryDetailFragment(extra,0,type);
        }

        @Override
        public int getItemPosition(Object object) {
            CategoryDetailFragment fragment = (CategoryDetailFragment) object;
            // Returning POSITION_NONE makes ViewPager remove the page and instantiate it again;
            // otherwise the parent's rule decides.
            if (!mFragments.containsKey(fragment.getShowType())) {
                // Fragment type changed, recreate it.
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }
    }
}
