/*
 * Shows one user's profile page. initView reads the user id from the launching intent, and
 * initData asks UserDetailPresenter for the profile and the first page of recommended users; the
 * presenter's callbacks then fill the header, the horizontal recommendation list and the content
 * tabs. The profile decides which tabs exist. UserPageAdapter keeps one fragment per tab type, and
 * each change to its tab list rebuilds both tab strips through populate and refreshes the visible
 * fragment. Follow requests from the header button and from recommendation rows share one success
 * callback, told apart by the isMoreData flag that onClick sets. A broadcast receiver keeps
 * recommendation rows in step with follow changes made elsewhere.
 */
package com.alvoro.details.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alvoro.App;
import com.alvoro.R;
import com.alvoro.bean.TagBean;
import com.alvoro.details.BBSortDialogBuilder;
import com.alvoro.details.SortMenuItem;
import com.alvoro.details.base.BaseActivity;
import com.alvoro.details.model.entity.Recommend;
import com.alvoro.details.model.entity.User;
import com.alvoro.details.model.response.RecommendResponse;
import com.alvoro.details.presenter.UserDetailPresenter;
import com.alvoro.details.presenter.view.IUserDetailView;
import com.alvoro.details.ui.adapter.MoreAdapter;
import com.alvoro.details.ui.fragment.UserDetailFragment;
import com.alvoro.details.utils.ListUtils;
import com.alvoro.details.utils.NetWorkUtils;
import com.alvoro.details.utils.UIUtils;
import com.alvoro.details.widget.BounceRecyclerView;
import com.alvoro.details.widget.SpacesItemDecoration;
import com.alvoro.details.widget.refreshlayout.BGANormalRefreshViewHolder;
import com.alvoro.details.widget.refreshlayout.BGARefreshLayout;
import com.alvoro.ui.activitys.SearchUserArticleActivity;
import com.alvoro.ui.dialogs.NaviPopularQuestionDialog;
import com.alvoro.widgets.EnhanceTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;
import com.library.widget.GlidImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.Bind;
import butterknife.OnClick;

/**
 * Acts as the presenter's view, the pull-to-refresh delegate, the app bar offset listener, the
 * recommendation row click listener and the sort dialog's item listener, so all of these callbacks
 * meet in this one instance.
 */
public class UserDetailActivity extends BaseActivity<UserDetailPresenter> implements BGARefreshLayout.BGARefreshLayoutDelegate, AppBarLayout.OnOffsetChangedListener, IUserDetailView, MoreAdapter.onItemClickListener, BBSortDialogBuilder.OnSortItemClick {


    /**
     * Tab labels, in this order: the all-content tab, the audio tab and the video tab. setupTabs
     * pairs them with the type codes -1, 4 and 5.
     */
    private static final String[] MENUS = new String[]{"全部", "音频", "视频"};

    public static final String VID = "vid";
    public static final String OAUTH_SUCCESS = "2";

    @Bind(R.id.avatar)
    GlidImageView mAvatar;
    @Bind(R.id.refresh_Layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.title_name)
    TextView mTitle;
    @Bind(R.id.article_num)
    TextView mArticleNum;
    @Bind(R.id.follower_num)
    TextView mFollowerNum;
    @Bind(R.id.forward_num)
    TextView mForwardNum;
    @Bind(R.id.praise_num)
    TextView mPraiseNum;
    @Bind(R.id.renzheng)
    TextView mRenzheng;
    @Bind(R.id.jianjie)
    TextView mJianjie;
    @Bind(R.id.recycler_view)
    BounceRecyclerView mRecyclerView;
    @Bind(R.id.btn_more)
    TextView mBtnMore;
    @Bind(R.id.btn_attention)
    Button mBtnAttention;
    @Bind(R.id.layout_more)
    LinearLayout mMoreLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.tab_layout)
    EnhanceTabLayout mTabLayout;
    @Bind(R.id.inside_tab_layout)
    EnhanceTabLayout mInsideTabLayout;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.ic_more)
    ImageView mIvMore;

    /**
     * Tracks whether the recommendation panel is meant to be open. It flips on every press of the
     * more button, even when there is nothing to show.
     */
    private boolean isMoreLayoutShow = false;


    /**
     * The viewed user's id, taken as text from the intent. initData and onClickSearch parse it as
     * an int, so a non-numeric id throws there.
     */
    private String mVid;

    private Dialog mPopularQuestionDialog;


    protected UserPageAdapter mAdapter;
    /**
     * Mirrors whether the current user follows the viewed user. getFollowedStatus sets it from the
     * profile, and the header branch of onPostAttentionVipSuccess flips it.
     */
    protected boolean isAttentionSelected = false;

    /**
     * Handles follow-state broadcasts by finding the matching recommendation row by id, storing
     * the new flag and redrawing the list. It does nothing when the id is empty, when the list was
     * never built, or when the broadcast carries no attention extra.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.alvoro.action.ACTION_ATTENTION_CHANGED".equals(intent.getAction())) {
                String id = intent.getStringExtra("EXTRA_ID");
                MoreAdapter adapter = moreAdapter;
                if (!TextUtils.isEmpty(id) && adapter != null) {
                    if (intent.hasExtra("EXTRA_ATTENTION")) {
                        Recommend recommend = adapter.findItemById(id);
                        if (null != recommend) {
                            recommend.setFollowed(intent.getBooleanExtra("EXTRA_ATTENTION", true));
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    };
    /**
     * Created only in initMoreData, once a non-empty recommendation page arrives. Until then it
     * stays null, and the receiver and onClickMore check for that.
     */
    private MoreAdapter moreAdapter;


    @Override
    protected UserDetailPresenter createPresenter() {
        return new UserDetailPresenter(this);
    }

    @Override
    protected void onDestroy() {
        if (mPopularQuestionDialog != null) {
            mPopularQuestionDialog.dismiss();
        }
        // Pairs with the registration in initView, so the receiver does not outlive the activity.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Starts this screen for the given user id, which initView reads back under the VID key.
     */
    public static void show(Context context, String vid) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra(VID, vid);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_user_detail;
    }

    @Override
    public void initView() {
        mVid = getIntent().getStringExtra(VID);

        // Registered here and unregistered in onDestroy.
        IntentFilter filter = new IntentFilter("com.alvoro.action.ACTION_ATTENTION_CHANGED");
        registerReceiver(mReceiver, filter);


        // This activity handles the refresh callbacks. The holder only sets the background and the
        // pull, release and refreshing texts.
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, false);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.white);
        refreshViewHolder.setPullDownRefreshText(UIUtils.getString(R.string.refresh_pull_down_text));
        refreshViewHolder.setReleaseRefreshText(UIUtils.getString(R.string.refresh_release_text));
        refreshViewHolder.setRefreshingText(UIUtils.getString(R.string.refresh_ing_text));
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);


        // Installs the pager adapter before the tab layout is bound to the pager below.
        onSetAdapter();

        mTabLayout.getTabLayout().setTabTextColors(ContextCompat.getColor(this, R.color.color_a3a3a3), ContextCompat.getColor(this, R.color.color_fc4041));
        mTabLayout.setupWithViewPager(mViewPager);


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the outer tab strip on the page the user swiped to, since populate
                // rebuilds the tabs by hand.
                mTabLayout.getTabLayout().getTabAt(i).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mIvSearch.setVisibility(View.VISIBLE);
        mIvMore.setVisibility(View.VISIBLE);

    }

    /**
     * Creates the pager adapter with no tabs. The observer reruns populate on every
     * notifyDataSetChanged, which setTabs calls, so the tab strips are rebuilt each time the tab
     * list changes.
     */
    public void onSetAdapter() {
        mAdapter = new UserPageAdapter(getSupportFragmentManager(), mVid);
        mViewPager.setAdapter(mAdapter);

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
    }


    @Override
    public void initData() {
        mPresenter.getUserDetail(mVid);
        // Requests the first page of recommendations. Integer.parseInt throws here if the id in
        // the intent is not numeric.
        mPresenter.getRecommendList(Integer.parseInt(mVid), 1);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The offset listener is added on resume and removed on pause, so pull-to-refresh is
        // toggled only while the screen is in front.
        mAppBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAppBarLayout.removeOnOffsetChangedListener(this);
    }

    @OnClick(R.id.back)
    void onClickBack(View view) {
        finish();
    }

    @OnClick(R.id.btn_more)
    void onClickMore(View view) {
        // Picks the arrow from the state before the flip. Opening shows the up arrow and closing
        // shows the down arrow.
        mBtnMore.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, isMoreLayoutShow ? R.mipmap.ic_arraw_down : R.mipmap.ic_arraw_up, 0);
        isMoreLayoutShow = !isMoreLayoutShow;
        // The arrow and flag still change when there are no recommendations, but the panel is only
        // shown or hidden once the adapter holds at least one item.
        if (moreAdapter == null || moreAdapter.getItemCount()<=0){
            return;
        }
        mMoreLayout.setVisibility(isMoreLayoutShow ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_attention)
    void onClickBtnAttention(View view) {
        // Sends 1 to follow and 0 to unfollow, depending on the current header state. The result
        // arrives in onPostAttentionVipSuccess.
        if (!isAttentionSelected) {
            mPresenter.postAttentionVip(mVid, 1);
        } else {
            mPresenter.postAttentionVip(mVid, 0);
        }
    }

    @OnClick(R.id.iv_search)
    void onClickSearch() {
        SearchUserArticleActivity.open(this, Integer.valueOf(mVid));
    }

    @OnClick(R.id.ic_more)
    void onClickMore() {
        showAssistantDialog();
    }

    @OnClick(R.id.ic_sort)
    void onClickSort() {

        // Looks up the fragment for the visible page. It is null if the pager has not created that
        // page yet, and then no dialog is shown.
        UserDetailFragment fragment = (UserDetailFragment) mAdapter.getItemFragment(mViewPager.getCurrentItem());

        if (null != fragment) {
            // The dialog starts from the fragment's current type. Picks are reported through
            // onItemClick, because this activity is set as the sort item listener.
            BBSortDialogBuilder xx = BBSortDialogBuilder.with(this)
                    .build(fragment.getType(), v -> {

                    });
            xx.setOnSortItemClick(this);
            xx.create().show();
        }

    }


    /**
     * Applies the picked sort type to the visible page's fragment and reloads it. The item
     * argument is not used.
     */
    @Override
    public void onItemClick(int type, SortMenuItem item) {
        UserDetailFragment fragment = (UserDetailFragment) mAdapter.getItemFragment(mViewPager.getCurrentItem());
        if (null != fragment) {
            fragment.setType(type);
            fragment.onRefresh();
        }
    }

    private void showAssistantDialog() {
        // The dialog is created once and reused on later presses. onDestroy dismisses it.
        if (mPopularQuestionDialog == null) {

            mPopularQuestionDialog = new NaviPopularQuestionDialog(this);
        }
        mPopularQuestionDialog.show();
    }


    /**
     * One shared spacing instance, so initMoreData can remove it before adding it and the gaps do
     * not stack when the list is rebuilt.
     */
    private SpacesItemDecoration mItemDecoration = new SpacesItemDecoration(UIUtils.dip2Px(10));

    private void initMoreData(final List<Recommend> mList) {
        // A page of 10 or more gets a blank Recommend appended as a footer item. For example, 10
        // results give the adapter 11 items. This changes the list passed in.
        if (mList.size() >= 10) {
            Recommend footerItem = new Recommend();
            mList.add(footerItem);
        }
        moreAdapter = new MoreAdapter(this, mList);
        moreAdapter.setmOnItemClickListener(this);
        mRecyclerView.setAdapter(moreAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.removeItemDecoration(mItemDecoration);
        mRecyclerView.addItemDecoration(mItemDecoration);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-down refresh works only while the app bar is fully expanded (offset 0). Any
        // collapse, such as an offset of -120, turns it off so a downward drag scrolls instead.
        if (verticalOffset >= 0) {
            mRefreshLayout.setPullDownRefreshEnable(true);
        } else {
            mRefreshLayout.setPullDownRefreshEnable(false);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without a network the refresh is ended at once. Otherwise onGetUserDetailSuccess ends it
        // once the profile arrives.
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
                mRefreshLayout.endRefreshing();
            }
            return;
        }
        // A pull refresh reloads only the profile, not the recommendations. The profile's tab
        // rebuild then also refreshes the visible fragment.
        mPresenter.getUserDetail(mVid);
    }

    /**
     * Returning false reports that no load-more is handled here.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onGetCategoryDetailSuccess(TagBean tagBean) {

    }

    /**
     * Fills the header from the profile, ends any running refresh and rebuilds the tabs from the
     * user's audio and video counts.
     */
    @Override
    public void onGetUserDetailSuccess(final User user) {


        mAvatar.setImagePath(user.getAvatar());

        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> mImageUrls = new ArrayList<>();
                mImageUrls.add(user.getAvatar());
                Intent intent = new Intent(view.getContext(), ImageViewPagerActivity.class);
                // The list holds only the avatar, so the position passed to the image viewer is 0.
                intent.putExtra("position", mImageUrls.indexOf(user.getAvatar()));
                intent.putStringArrayListExtra("mImageUrls", (ArrayList<String>) mImageUrls);
                intent.putExtra("viewType", 1);

                view.getContext().startActivity(intent);
            }
        });

        // Each count is passed through shrinkNum2Readable, so large numbers may show as short
        // labels instead of plain digits. onPostAttentionVipSuccess depends on this when it parses
        // the follower label.
        String shortNum1 = StringUtil.shrinkNum2Readable(App.get(),user.getOriginalNum(),1,true);
        mArticleNum.setText(shortNum1);

        String shortNum2 = StringUtil.shrinkNum2Readable(App.get(),user.getFansNum(),1,true);
        mFollowerNum.setText(shortNum2);

        String shortNum3 = StringUtil.shrinkNum2Readable(App.get(),user.getForwardNum(),1,true);
        mForwardNum.setText(shortNum3);
        String shortNum4 = StringUtil.shrinkNum2Readable(App.get(),user.getClickNum(),1,true);
        mPraiseNum.setText(shortNum4);


        StringBuffer stringBuffer = new StringBuffer().append(user.getOauthIntro());
        String userDes = getString(R.string.empty_intro);
        // The intro text uses the first non-empty source in this order: weixin, toutiao, douyin,
        // app. If all are empty, the empty_intro string is used.
        if (!TextUtils.isEmpty(user.getWeixinOauthIntro())) {
            userDes = user.getWeixinOauthIntro();
        } else if (!TextUtils.isEmpty(user.getToutiaoOauthIntro())) {
            userDes = user.getToutiaoOauthIntro();
        } else if (!TextUtils.isEmpty(user.getDouyinOauthIntro())) {
            userDes = user.getDouyinOauthIntro();
        } else if (!TextUtils.isEmpty(user.getAppOauthIntro())) {
            userDes = user.getAppOauthIntro();
        }
        mRenzheng.setText(String.format(" %s", stringBuffer.toString()));
        mJianjie.setText(String.format(" 简介：%s", userDes));
        mTitle.setText(user.getName());

        getFollowedStatus(user);
        // Ends the refresh started by onBGARefreshLayoutBeginRefreshing. It is also called after
        // the first load from initData.
        mRefreshLayout.endRefreshing();

        setupTabs(user.getAudioNum(),user.getVideoNum());
    }

    /**
     * Builds the tab list: the all-content tab is always present, and the audio and video tabs are
     * added only when their counts are positive. For example, audioNum 0 and videoNum 3 give the
     * tabs with types -1 and 5.
     */
    protected void setupTabs(int audioNum,int videoNum) {
        ArrayList<Pair<String, Integer>> tabs = new ArrayList<>();

        tabs.add(new Pair<>(MENUS[0], -1));

        if (audioNum > 0){
            tabs.add(new Pair<>(MENUS[1], 4));
        }

        if (videoNum > 0){
            tabs.add(new Pair<>(MENUS[2], 5));
        }
        mAdapter.setTabs(tabs);
    }

    private void populate() {

        // Remembers the selected tab before clearing, so the same position can be selected again
        // after the rebuild.
        int index = mTabLayout.getTabLayout().getSelectedTabPosition();

        // Both tab strips are cleared and refilled with the same labels from the adapter, in
        // adapter order.
        mInsideTabLayout.clearAllTabs();
        mTabLayout.clearAllTabs();
        int size = mAdapter.getCount();
        for (int i = 0; i < size; i++) {
            mInsideTabLayout.addTab(mAdapter.getTabsLabel(i));
            mTabLayout.addTab(mAdapter.getTabsLabel(i));

            View view = mTabLayout.getTabLayout().getTabAt(i).getCustomView();
            if (view != null) {
                TextView customTabItemText = (TextView) view.findViewById(R.id.tab_item_text);
                customTabItemText.setTextColor(Color.parseColor("#a3a3a3"));
            }
        }

        // Clamps the old position to the new tab count. For example, position 2 with two remaining
        // tabs becomes 1.
        int newIndex = Math.min(index, size - 1);

        mTabLayout.getTabLayout().getTabAt(newIndex).select();

        // Refreshes the page that is now selected. The call is skipped if that fragment has not
        // been created yet.
        UserDetailFragment currentFragment = (UserDetailFragment) mAdapter.getItemFragment(newIndex);
        if (null != currentFragment) {
            currentFragment.onRefresh();
        }
    }

    /**
     * Only a User argument changes anything. It sets the follow flag and matches the button text
     * and background to it.
     */
    protected void getFollowedStatus(Object data) {
        if (data instanceof User) {
            isAttentionSelected = ((User) data).isFollowed();
            mBtnAttention.setText(isAttentionSelected ? "没兴趣了" : "我有兴趣");
            mBtnAttention.setBackgroundResource(isAttentionSelected ? R.drawable.round_gray_selector : R.drawable.round_red_selector);
        }
    }

    @Override
    public void onGetRecommendListSuccess(RecommendResponse recommendResponse) {
        // The recommendation panel is built only when the response has data. Otherwise moreAdapter
        // stays null and the more button never opens the panel.
        if (!ListUtils.isEmpty(recommendResponse.data)) {
            initMoreData(recommendResponse.data);
        }
    }

    /**
     * Set by onClick before a follow request for a recommendation row, and cleared when that
     * request succeeds. It tells onPostAttentionVipSuccess which of the two requests finished.
     */
    private boolean isMoreData = false;

    @Override
    public void onPostAttentionVipSuccess() {
        // Row path: sets the row to the opposite of its state at click time and shows the message
        // matching the old state. mRecommend and isFollowed must come from the onClick that
        // started this request.
        if (isMoreData) {
            mRecommend.setFollowed(!isFollowed);
            moreAdapter.notifyDataSetChanged();
            AppToast.show(UserDetailActivity.this, isFollowed ? "取消关注" : "关注成功");
            isMoreData = false;
        } else {
            // Header path: flips the follow flag and then updates the count, button and message
            // from the new value.
            isAttentionSelected = !isAttentionSelected;
            // Adjusts the displayed follower count by plus or minus one locally. A shortened
            // label cannot be adjusted this way, so the user detail is reloaded instead.
            try {
                // For example, a label of 120 becomes 121 after following, or 119 after
                // unfollowing.
                mFollowerNum.setText(String.valueOf(isAttentionSelected ? Integer.parseInt(mFollowerNum.getText().toString()) + 1 : Integer.parseInt(mFollowerNum.getText().toString()) - 1));
            } catch (NumberFormatException e) {
                mPresenter.getUserDetail(mVid);
            }
            mBtnAttention.setText(isAttentionSelected ? "没兴趣了" : "我有兴趣");
            mBtnAttention.setBackgroundResource(isAttentionSelected ? R.drawable.round_gray_selector : R.drawable.round_red_selector);
            AppToast.show(this, isAttentionSelected ? "关注成功" : "取消关注");
        }


    }

    /**
     * The row's follow state at click time, saved by onClick so the success callback can invert it
     * and choose its message.
     */
    private boolean isFollowed = false;
    private Recommend mRecommend;

    /**
     * Handles a follow button press in a recommendation row. It saves the row and its current
     * state, then sends 0 to unfollow or 1 to follow for that row's user, not for the viewed user.
     */
    @Override
    public void onClick(int position, Recommend model) {
        isMoreData = true;
        mRecommend = model;
        isFollowed = model.isFollowed();
        mPresenter.postAttentionVip(model.getUserId(), isFollowed ? 0 : 1);
    }



    /**
     * Pager adapter whose pages are defined by (label, type code) pairs. Fragments are cached in a
     * map by type code, so a page keeps its fragment when the tab list is rebuilt with the same
     * type.
     */
    public static class UserPageAdapter extends FragmentPagerAdapter {


        /**
         * Keyed by tab type code (-1, 4 or 5). A key may map to null when its fragment has not
         * been created yet.
         */
        protected Map<Integer, Fragment> mFragments = new HashMap<>();
        private List<Pair<String, Integer>> mTabs = new ArrayList<>();
        protected String mSpecialId;

        public UserPageAdapter(FragmentManager fm,String id) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mSpecialId = id;
        }

        /**
         * Replaces the tab list and trims the cache to the types still listed, then notifies
         * observers, which runs the activity's populate.
         */
        public void setTabs(List<Pair<String, Integer>> tabs) {
            mTabs.clear();
            mTabs.addAll(tabs);
            if (tabs != null) {
                // keep only the fragments whose type is still among the tabs
                Map<Integer, Fragment> tmpMap = new HashMap<>();
                // Fragments already created for types that are still listed are carried over.
                // Types seen for the first time get a null entry, which getItem fills later.
                for (Pair<String, Integer> pair : tabs) {
                    tmpMap.put(pair.second, mFragments.get(pair.second));
                }
                mFragments.clear();
                mFragments.putAll(tmpMap);
            } else {
                mFragments.clear();
            }
            // This triggers populate in the activity, and also getItemPosition, which drops pages
            // whose type is gone.
            notifyDataSetChanged();
        }

        /**
         * Returns an empty string for any position outside the current tab list.
         */
        public String getTabsLabel(int position) {
            if (position >= 0 && position < mTabs.size()) {
                return mTabs.get(position).first;
            }
            return "";
        }

        /**
         * Returns only a cached fragment and never creates one, so callers get null for pages the
         * pager has not built yet.
         */
        public Fragment getItemFragment(int position) {
            if (position >= 0 && position < mTabs.size()) {
                Integer fragmentType = mTabs.get(position).second;
                return mFragments.get(fragmentType);
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTabsLabel(position);
        }

        @Override
        public Fragment getItem(int position) {

            Integer type = null;
            if (position >= 0 && position < mTabs.size()) {
                type = mTabs.get(position).second;
            }

            // Reuses the cached fragment for the tab's type. Otherwise it creates one and caches
            // it under that type.
            Fragment fragment = mFragments.get(type);
            if (null == fragment) {
                fragment = onCreateFragment(0, type);
                mFragments.put(type, fragment);
            }

            return fragment;
        }

        /**
         * getItem passes 0 as the first argument and the tab's type code as the second, and both
         * are handed to UserDetailFragment together with the parsed id.
         */
        protected Fragment onCreateFragment(int typeId, int position) {
            int id = 0;
            try {
                // Any parse failure is ignored and leaves the id at 0.
                id = Integer.parseInt(mSpecialId);
            } catch (Exception e) {
            }
            return new UserDetailFragment(id, typeId, position);
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }

        /**
         * A fragment whose show type is still a cache key keeps its page. Otherwise POSITION_NONE
         * makes the pager remove it after setTabs drops its type.
         */
        @Override
        public int getItemPosition(Object object) {
            UserDetailFragment fragment = (UserDetailFragment) object;
            if (mFragments.containsKey(fragment.getShowType())) {
                return super.getItemPosition(object);
            }
            return POSITION_NONE;
        }
    }

}
