/*
 * Builds the launch page: a search bar, channel tabs over a ViewPager, a hot-VIP popup button, a
 * channel-manager button and a baby switcher. Channels start from a local list plus whatever
 * getUserSelectedChannel returns at once, and mChannelListCallback replaces them when the request
 * succeeds. Every setDatas call notifies the adapter's observer, which rebuilds the tabs through
 * populate. The baby switcher is filled from cache after login or fetched on tap when empty, and
 * picking an entry sends the selection to the server. Broadcasts reload channels, jump to a tab or
 * update the baby label.
 */
package com.alvoro.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvoro.AccountManager;
import com.alvoro.App;
import com.alvoro.R;
import com.alvoro.apihelper.BabyApiHelper;
import com.alvoro.apihelper.CommonApiHelper;
import com.alvoro.bean.ChannelBean;
import com.alvoro.bean.HotSearchBean;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.bean.VipUserBean;
import com.alvoro.details.ui.activity.UserDetailActivity;
import com.alvoro.details.ui.activity.VipDetailActivity;
import com.alvoro.details.utils.NewGuideTip;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.http.ListParser;
import com.alvoro.ui.DialogFactory;
import com.alvoro.ui.activitys.ChannelActivity;
import com.alvoro.ui.activitys.SearchArticleActivity;
import com.alvoro.ui.activitys.usercenter.BabyManagerActivity;
import com.alvoro.ui.adapters.BabySwitcherPopupAdapter;
import com.alvoro.ui.base.fragments.MainPageBaseFragment;
import com.alvoro.ui.interfaces.databinding.IBaby;
import com.alvoro.ui.uicontroller.SearchBarController;
import com.google.android.material.tabs.TabLayout;
import com.library.OnViewClickListener;
import com.library.threads.SimpleApiCallback;
import com.library.utils.AppToast;
import com.library.utils.NetworkUtil;
import com.library.utils.StringUtil;
import com.library.utils.SystemUtil;
import com.library.widget.BottomNaviBar;

import java.util.ArrayList;
import java.util.List;

public class LaunchPageFragment extends MainPageBaseFragment {
    private TabLayout mTabLayout;
    private LaunchPageAdapter mAdapter;
    private SearchBarController mSearchBarController;

    @Override
    public void onReSelected() {
        // The tag has the form FragmentPagerAdapter gives its fragments: pager id plus getItemId,
        // which is the channel id here. So only a reselected recommend or attention page is
        // refreshed.
        final Fragment currentFragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_page + ":" + mAdapter.getItemId(mTabLayout.getSelectedTabPosition()));
        if (currentFragment instanceof RecommendFragment) {
            ((RecommendFragment) currentFragment).onRefresh();
        } else if (currentFragment instanceof AttentionFragment) {
            ((AttentionFragment) currentFragment).onRefresh();
        }
    }

    @Override
    public void onSelected() {
        super.onSelected();
        // Dark status bar icons go with the white status bar colour returned by
        // getStatusbarColorRes.
        setStatusbarDarkColor(true);
    }

    @Override
    protected int getStatusbarColorRes() {
        return R.color.white;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.main_page_launch, container, false);
        setUpFakeStatusbar(contentView.findViewById(R.id.fake_status_bar));

        mSearchBarController = new SearchBarController().attachTo((ViewGroup) contentView.findViewById(R.id.search_bar_lay)
                , 1);
        // The bar is not enabled for typing; it only passes clicks to mSearchbarClick, which opens
        // search with the current hint.
        mSearchBarController.setEnable(false).setSetOnBarClick(mSearchbarClick);
        ViewPager pager = (ViewPager) contentView.findViewById(R.id.view_page);
        // Up to three pages on each side of the current one are kept alive.
        pager.setOffscreenPageLimit(3);
        mAdapter = new LaunchPageAdapter(getChildFragmentManager());
        pager.setAdapter(mAdapter);

        mTabLayout = (TabLayout) contentView.findViewById(R.id.tab_layout);
        // With autoRefresh false the TabLayout does not rebuild its tabs when the adapter changes;
        // populate does that with the custom tab views.
        mTabLayout.setupWithViewPager(pager, false);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only tabs that carry the custom view built by populate get restyled; a null
                // custom view is skipped.
                final View view = tab.getCustomView();
                if (null != view) {
                    ((TextView) view.findViewById(R.id.tab_item_text)).setTextAppearance(mContext, R.style.TabLayoutSelectedTextStyle);
                    view.findViewById(R.id.tab_item_bg).setSelected(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                final View view = tab.getCustomView();
                if (null != view) {
                    ((TextView) view.findViewById(R.id.tab_item_text)).setTextAppearance(mContext, R.style.NormalTabLayoutTextStyle);
                    view.findViewById(R.id.tab_item_bg).setSelected(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The observer is registered before setDatas, so the first notifyDataSetChanged already
        // builds the custom tabs.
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
        // The list returned now is used straight away; mChannelListCallback replaces it if the
        // request succeeds.
        mAdapter.setDatas(CommonApiHelper.getUserSelectedChannel(mContext, mChannelListCallback));

        contentView.findViewById(R.id.fire_btn).setOnClickListener(mClick);
        contentView.findViewById(R.id.btn_channel_more).setOnClickListener(mClick);
        NewGuideTip.getInstance().setHotVipTipCallback(mOnGetAnchorViewListener);

        final List<HotSearchBean> hotList = CommonApiHelper.getHotSeachWord(mContext, System.currentTimeMillis(), 0, 10, mHotKeywordCallback);
        // The first hot word becomes the search hint; mHotKeywordCallback may replace it later.
        if (null != hotList && !hotList.isEmpty()) {
            mSearchBarController.setSearchHint(hotList.get(0).getTitle());
        }
        // 宝宝设置
        contentView.findViewById(R.id.baby_switcher).setOnClickListener(mClick);
        // Created here, before onViewCreated calls loadBabySwitcherData and before any tap reaches
        // mClick, both of which use it.
        mBabySwitcherAdapter = new BabySwitcherPopupAdapter();
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cached baby data is loaded only when checkAndLogin reports a logged-in user.
        if (AccountManager.get().checkAndLogin(view.getContext(), false)) {
            loadBabySwitcherData();
        }
    }

    private void loadBabySwitcherData() {
        List<IBaby> babyList = BabyApiHelper.getBabyListFromCache(getContext());
        mBabySwitcherAdapter.setData(babyList);
        // getSelectedBaby is read twice: once for the highlight in the popup and once for the
        // bottom label.
        mBabySwitcherAdapter.onSelectedChanged(BabyApiHelper.getSelectedBaby(getContext()));
        setBabySelected(BabyApiHelper.getSelectedBaby(getContext()));
    }

    private void setBabySelected(IBaby bb) {
        BottomNaviBar.NaviTab babyBtn = (BottomNaviBar.NaviTab) getView().findViewById(R.id.baby_switcher);
        // A null baby clears the selected state and shows unset. Otherwise type 1 shows the
        // pregnant label, type 0 the preparing label and any other type the birthed label.
        if (null == bb) {
            babyBtn.setSelected(false);
            babyBtn.setLabel(R.string.unset);
        } else {
            babyBtn.setSelected(true);
            if (bb.getType() == 1) {
                babyBtn.setLabel(R.string.in_pregnant);
            } else if (bb.getType() == 0) {
                babyBtn.setLabel(R.string.prepare_pregnant);
            } else {
                babyBtn.setLabel(R.string.birthed);
            }
        }
    }

    private void showBabySwitcher() {
        if (null != getView()) {
            final View anchor = getView().findViewById(R.id.baby_switcher);
            // The popup drops below the anchor, shifted sideways by the size_16 dimension.
            final int offset = anchor.getResources().getDimensionPixelSize(R.dimen.size_16);
            final PopupWindow popup = DialogFactory.getBabySwitcherPopupWindow(getActivity(), mBabySwitcherAdapter,
                    Gravity.START, mItemClickListener);
            popup.showAsDropDown(anchor, offset, 0);
        }
    }

    /**
     * NewGuideTip gets the fire button as the anchor for its hot-VIP tip.
     */
    private NewGuideTip.OnGetAnchorViewListener mOnGetAnchorViewListener = new NewGuideTip.OnGetAnchorViewListener() {
        @Override
        public View onGetAnchorView() {
            return getView().findViewById(R.id.fire_btn);
        }
    };

    /**
     * Every tab is rebuilt with the custom layout. Tab 0 gets the selected text style when it is
     * created; the tab listener restyles tabs as the selection moves.
     */
    private void populate() {
        int lastSel = mTabLayout.getSelectedTabPosition();
        mTabLayout.removeAllTabs();
        final int count = mAdapter.getCount();

        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setCustomView(R.layout.launch_navi_tab_item);
            TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tab_item_text);
            tv.setGravity(Gravity.CENTER);
            if (i == 0) {
                tv.setTextAppearance(mContext, R.style.TabLayoutSelectedTextStyle);
            } else {
                tv.setTextAppearance(mContext, R.style.NormalTabLayoutTextStyle);
            }
            tv.setText(mAdapter.getPageTitle(i));
            mTabLayout.addTab(tab);
        }

        // The old position is clamped to the new last index. For example, with tab 5 selected and
        // the list shrinking to 3 channels, tab 2 is selected.
        lastSel = Math.min(lastSel, count - 1);
        mTabLayout.getTabAt(lastSel).select();
    }

    /**
     * Holds the local channels first and the server channels after them. Each page's item id is
     * its channel id, so the fragment tag in onReSelected and getItemPosition find pages by
     * channel.
     */
    private class LaunchPageAdapter extends FragmentPagerAdapter {
        private List<ChannelBean> mChannels = new ArrayList<>();

        public LaunchPageAdapter(FragmentManager fm) {
            // Only the current page's fragment is resumed; the other pages are kept at most
            // started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mChannels.addAll(ChannelBean.getLocalChannel(App.get()));
        }

        /**
         * Each call starts again from the local channels, so repeated updates don't duplicate
         * them; a null server list leaves only the local ones.
         */
        public void setDatas(List<ChannelBean> server) {
            mChannels.clear();
            mChannels.addAll(ChannelBean.getLocalChannel(App.get()));
            if (null != server) {
                mChannels.addAll(server);
            }
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position >= 0 && position < mChannels.size()) {
                return mChannels.get(position).channelName;
            }
            return "";
        }

        @Override
        public int getCount() {
            return mChannels.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (position >= 0 && position < mChannels.size()) {
                final ChannelBean bean = mChannels.get(position);
                // Negative ids pick special pages: -1 recommend, -2 attention, -3 question list,
                // -6 shared files. Any other id gets the generic channel page.
                return bean.getChannelId() == -1 ? new RecommendFragment()
                        : bean.getChannelId() == -2 ? new AttentionFragment()
                        : bean.getChannelId() == -3 ? new MainQuestionListFragment()
                        : bean.getChannelId() == -6 ? new ShareFileListFragment()
                        : new CommonChannelFragment();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            if (position >= 0 && position < mChannels.size()) {
                return mChannels.get(position).getChannelId();
            }
            // Out of range, the base adapter's id, the position itself, is used.
            return super.getItemId(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Object obj = super.instantiateItem(container, position);
            CommonChannelFragment cf = (CommonChannelFragment) obj;
            cf.setItemPosition(position);
            cf.setChannelData(mChannels.get(position));
            return obj;
        }

        @Override
        public int getItemPosition(Object object) {
            if (object instanceof CommonChannelFragment) {
                CommonChannelFragment cf = (CommonChannelFragment) object;
                int pos = cf.getItemPosition();
                if (pos >= 0 && pos < this.mChannels.size()) {
                    if (cf.getChannelId() != mChannels.get(pos).getChannelId()) {
                        return POSITION_NONE;
                    }
                    return POSITION_UNCHANGED;
                } else {
                    return POSITION_NONE;
                }
            }
            return super.getItemPosition(object);
        }
    }

    /**
     * A successful channel list is applied through setDatas; on failure the current tabs stay.
     */
    private SimpleApiCallback<ListParser<ChannelBean>> mChannelListCallback = new SimpleApiCallback<ListParser<ChannelBean>>() {
        @Override
        public boolean onStart(Object[] params) {
            return checkNetworkAvaible(false);
        }

        @Override
        public void onComplete(ListParser<ChannelBean> result, Object[] params) {
            if (null != result && result.isSuccess()) {
                mAdapter.setDatas(result.getData());
            }
        }
    };

    /**
     * The hint changes only when the response is a success and has at least one hot word.
     */
    private SimpleApiCallback<ListParser<HotSearchBean>> mHotKeywordCallback = new SimpleApiCallback<ListParser<HotSearchBean>>() {
        @Override
        public boolean onStart(Object[] params) {
            return checkNetworkAvaible(false);
        }

        @Override
        public void onComplete(ListParser<HotSearchBean> result, Object[] params) {
            if (null != result && result.isSuccess() && null != result.getData() && !result.getData().isEmpty()) {
                mSearchBarController.setSearchHint(result.getData().get(0).getTitle());
            }
        }
    };

    private View.OnClickListener mSearchbarClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The search page opens with whatever hint is shown at that moment.
            SearchArticleActivity.open(v.getContext(), mSearchBarController.getSearchHint(), true);
        }
    };

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fire_btn:
                    // A cached list that has items is shown at once, and mBigVListCallback shows
                    // the popup again with fresh data when it succeeds.
                    List<VipUserBean> poplist = CommonApiHelper.getPopupBigVList(v.getContext(), mBigVListCallback);
                    if (null != poplist && poplist.size() > 0) {
                        showBigVPopupDialog(v, poplist);
                    }
                    break;
                case R.id.btn_channel_more:
                    // The channel manager opens only once checkAndLogin reports a logged-in user.
                    if (AccountManager.get().checkAndLogin(v.getContext(), true)) {
                        ChannelActivity.open((Activity) mContext);
                    }
                    break;
                case R.id.baby_switcher:
                    if (AccountManager.get().checkAndLogin(v.getContext(), false)) {
                        // An empty adapter means nothing is cached yet, so the list is fetched and
                        // mCallback opens the popup. Otherwise the cached list is shown at once.
                        if (mBabySwitcherAdapter.getCount() <= 0) {
                            BabyApiHelper.getBabyAndPregnancyList(v.getContext(), mCallback);
                        } else {
                            showBabySwitcher();
                        }
                    } else {
                        // A logged-out user gets a confirm dialog instead, and its button calls
                        // checkAndLogin with true.
                        DialogFactory.showConfirmDialog(v.getContext(), "", v.getContext().getString(R.string.login_before_setup_info), R.string.go_login, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AccountManager.get().checkAndLogin(v.getContext(), true);
                            }
                        }, false);
                    }
                    break;
            }
        }
    };

    private SimpleApiCallback<ListParser<IBaby>> mCallback = new SimpleApiCallback<ListParser<IBaby>>() {
        @Override
        public boolean onStart(Object[] params) {
            // params[0] is used as the Context the request was started with; without a network the
            // request does not start and no dialog appears.
            final boolean canStart = NetworkUtil.isNetworkAvailable((Context) params[0]);
            if (canStart) {
                showWaittingDialog();
            }
            return canStart;
        }

        @Override
        public void onComplete(ListParser<IBaby> result, Object[] params) {
            dismissWaittingDialog();
            // On success the list is shown in the switcher; the empty or failed case gives feedback.
            if (null != result && result.isSuccess() && null != result.getData() && result.getData().size() > 0) {
                mBabySwitcherAdapter.setData(result.getData());
                showBabySwitcher();
            } else {
                AppToast.show((Context) params[0], R.string.data_empty);
            }
        }
    };

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // the last item opens the baby manager
            if (position == mBabySwitcherAdapter.getCount() - 1) {
                BabyManagerActivity.open(parent.getContext());
            } else {
                // Any other row sends the chosen baby to the server. The label does not change
                // here; handleReceiver changes it when an ACTION_BABY_SWITCH broadcast arrives.
                BabyApiHelper.updateSelectedBaby(parent.getContext(), (IBaby) mBabySwitcherAdapter.getItem(position), mSwitchCallback);
            }
        }
    };

    private SimpleApiCallback<BaseTextResponse> mSwitchCallback = new SimpleApiCallback<BaseTextResponse>() {
        @Override
        public boolean onStart(Object[] params) {
            final boolean canStart = NetworkUtil.isNetworkAvailable((Context) params[0]);
            if (canStart) {
                showWaittingDialog();
            }
            return canStart;
        }

        @Override
        public void onComplete(BaseTextResponse result, Object[] params) {
            dismissWaittingDialog();
            if (null != result && result.isSuccess()) {
                // done, nothing to do
            } else {
                final String defaultMsg = ((Context) params[0]).getString(R.string.operate_fail);
                // The default failure text is used when there is no response or its message is
                // empty.
                String msg = null == result || TextUtils.isEmpty(result.getMsg()) ? defaultMsg : result.getMsg();
                AppToast.show((Context) params[0], msg);
            }
        }
    };

    private SimpleApiCallback<ListParser<VipUserBean>> mBigVListCallback = new SimpleApiCallback<ListParser<VipUserBean>>() {
        @Override
        public boolean onStart(Object[] params) {
            return checkNetworkAvaible(true);
        }

        @Override
        public void onComplete(ListParser<VipUserBean> result, Object[] params) {
            dismissWaittingDialog();
            // On success the popup is anchored to the fire button, looked up again from the
            // fragment's view.
            if (null != result && result.isSuccess()) {
                showBigVPopupDialog(getView().findViewById(R.id.fire_btn), result.getData());
            } else {
                AppToast.show((Context) params[0], R.string.invalid_data);
            }
        }
    };

    private BabySwitcherPopupAdapter mBabySwitcherAdapter;
    /**
     * An entry with an empty user id opens the VIP detail page. The trailing More entry is created
     * with no user id set; the other entries open that user's detail page.
     */
    private OnViewClickListener<VipUserBean> mPopupBigVItemClick = new OnViewClickListener<VipUserBean>() {
        @Override
        public void onViewClick(View v, VipUserBean data) {
            if (StringUtil.isEmpty(data.getUserId())) {
                VipDetailActivity.show(v.getContext());
            } else {
                UserDetailActivity.show(v.getContext(), data.getUserId());
            }
        }
    };

    /**
     * Shows at most the first four entries plus a final More entry. For example, 7 VIPs give 4
     * plus More, 2 give 2 plus More, and a null list gives only More. The popup is raised by the
     * status bar height.
     */
    private void showBigVPopupDialog(View v, List<VipUserBean> datas) {
        ArrayList<VipUserBean> list = new ArrayList<>();
        if (null != datas && datas.size() > 0) {
            list.addAll(datas.subList(0, Math.min(4, datas.size())));
        }
        VipUserBean bean = new VipUserBean();
        bean.setNickname(getString(R.string.more));
        list.add(bean);
        DialogFactory.showBigVPopupWindow(v.getContext(), mPopupBigVItemClick, v, list, 0, -SystemUtil.getStatusBarHeight(mContext));
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if ("com.alvoro.action.ACTION_CHANNEL_UPDATED".equals(intent.getAction())) {
            // A channel update applies what getUserSelectedChannel returns right away, with no
            // callback.
            mAdapter.setDatas(CommonApiHelper.getUserSelectedChannel(context, null));
        } else if ("com.alvoro.action.ACTION_SWITCH_CHANNEL".equals(intent.getAction())) {
            // A missing or negative index is ignored; any other index must be below the tab count.
            int idx = intent.getIntExtra("EXTRA_CHANNEL_INDEX", -1);
            if (idx >= 0) {
                mTabLayout.getTabAt(idx).select();
            }
        } else if ("com.alvoro.action.ACTION_BABY_SWITCH".equals(intent.getAction())) {
            // The baby from the broadcast updates both the bottom label and the highlight in the
            // popup.
            IBaby bb = (IBaby) intent.getSerializableExtra("EXTRA_DATA");
            setBabySelected(bb);
            mBabySwitcherAdapter.onSelectedChanged(bb);

        } else if ("com.alvoro.action.ACTION_LOCAL_BABY_DATA_CHANGED".equals(intent.getAction())) {
            loadBabySwitcherData();
        }
    }

    @Override
    protected String[] onGetIntentFilter() {
        // These four actions are exactly the ones handleReceiver handles.
        return new String[]{"com.alvoro.action.ACTION_CHANNEL_UPDATED", "com.alvoro.action.ACTION_SWITCH_CHANNEL"
                , "com.alvoro.action.ACTION_BABY_SWITCH", "com.alvoro.action.ACTION_LOCAL_BABY_DATA_CHANGED"};
    }

    @Override
    public void onDestroyView() {
        final ViewPager pager = (ViewPager) getView().findViewById(R.id.view_page);
        // The adapter is detached while the view still exists, so the pager destroys its current
        // pages before the view is torn down.
        pager.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onLogin(UserProfileBean userInfo) {
        super.onLogin(userInfo);
        // Channels are reloaded for the new account, and the result arrives through
        // mChannelListCallback.
        CommonApiHelper.getUserSelectedChannel(mContext, mChannelListCallback);
    }

    @Override
    public void onLogout(UserProfileBean before) {
        super.onLogout(before);
        CommonApiHelper.getUserSelectedChannel(mContext, mChannelListCallback);
        // Logging out also sets the baby label back to unset.
        setBabySelected(null);
    }

    @Override
    public void onConnectivityChanged(boolean isNetworkValid) {
        super.onConnectivityChanged(isNetworkValid);
        if (isNetworkValid) {
            // When the network comes back, the VIP list is refreshed with no callback, so nothing
            // is shown from it.
            CommonApiHelper.getPopupBigVList(mContext.getApplicationContext(), null);
        }
    }

}
