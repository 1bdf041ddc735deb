/*
 * Shows articles for the selected baby's group in a tabbed pager, with a drop-down menu of
 * abilities in the header. initData asks the presenter for the group's ability list, and
 * onSetAbilityMenu fills the menu and an id-keyed SparseArray. selectAbilityType then turns the
 * chosen ability's article counts into tabs; when the counts are not yet cached on the bean, it
 * fetches them through the presenter first. UserPageAdapter.setTabs notifies a DataSetObserver
 * that rebuilds the tab strip in populate. mAbilityPopupAdapter is created at the end of initView
 * and must exist before either presenter callback arrives.
 */
package com.alvoro.details.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvoro.R;
import com.alvoro.apihelper.BabyApiHelper;
import com.alvoro.bean.AbilityArticleCountBean;
import com.alvoro.bean.AbilityBean;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.details.base.BaseActivity;
import com.alvoro.details.model.response.GroupResponse;
import com.alvoro.details.model.response.ResultResponse;
import com.alvoro.details.presenter.AbilityArticlePresenter;
import com.alvoro.details.presenter.view.IAbilityArticleView;
import com.alvoro.details.widget.XTabLayout;
import com.alvoro.ui.DialogFactory;
import com.alvoro.ui.fragments.AbilityArticleFragment;
import com.alvoro.ui.interfaces.databinding.IBaby;
import com.library.utils.CompatibilityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AbilityArticleActivity extends BaseActivity<AbilityArticlePresenter> implements IAbilityArticleView{
    XTabLayout mTabLayout;
    ViewPager mViewPager;
    ImageView mArrowImage;
    protected UserPageAdapter mAdapter;
    /**
     * Abilities keyed by their id, including the synthetic -1 "all content" entry;
     * selectAbilityType looks beans up here, and onHeaderClick opens the menu only once this holds
     * anything.
     */
    private SparseArray<AbilityBean> mAbilityList = new SparseArray<>();
    private ListView mListView;
    private PopupWindow mPopupWindow;
    private MenuPopupWindowAdapter mAbilityPopupAdapter;

    /**
     * Starts this screen with no extras; the group and the baby come from BabyApiHelper instead.
     */
    public static  void show(Activity activity){
        Intent intent = new Intent(activity,AbilityArticleActivity.class);
        activity.startActivity(intent);
    }
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_answer_detail;
    }

    @Override
    protected AbilityArticlePresenter createPresenter() {
        return new AbilityArticlePresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.top_line).setVisibility(View.GONE);

        // Installs the pager adapter and its observer; the pager has no tabs until an ability is
        // selected.
        onSetAdapter();
        mTabLayout.getTabLayout().setTabTextColors(CompatibilityUtil.getColor(this, R.color.font_second_color), CompatibilityUtil.getColor(this, R.color.color_fc4041));
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the highlighted tab in step with swipes between pages.
                mTabLayout.getTabLayout().getTabAt(i).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mAbilityPopupAdapter = new MenuPopupWindowAdapter();
    }
    @Override
    public void initData() {
        super.initData();
        // Requests the ability list for the selected group; the answer arrives in
        // onSetAbilityMenu.
        mPresenter.getGroupList(BabyApiHelper.getSelectedGroupId(this));
    }

    /**
     * Builds the pager adapter from the selected baby. With no baby the group id is empty and sex
     * is null, and sex is passed only for a baby of type 2 whose sex is set. Every later setTabs
     * call reaches populate through the registered observer.
     */
    public void onSetAdapter(){
        String groupId = "";
        UserProfileBean.Sex sex = null;
        IBaby baby = BabyApiHelper.getSelectedBaby(this);
       if (baby != null){
           groupId = baby.getGroupId();
           if (baby.getType() == 2 && baby.getSex() != null){
               sex = baby.getSex();
           }
       }
        mAdapter = new UserPageAdapter(getApplicationContext(),getSupportFragmentManager(),groupId,sex);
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
    /**
     * Rebuilds every tab from the adapter and keeps the old selection index, clamped to the new
     * count: a selection of 2 with 2 tabs becomes 1. With no tabs the lookup index is -1, and the
     * pager is moved only when that lookup returns a tab.
     */
    private void populate(){
      int selected =  mTabLayout.getTabLayout().getSelectedTabPosition();
      mTabLayout.clearAllTabs();
      int count = mAdapter.getCount();
      selected = Math.max(0,Math.min(selected,count-1));
        for (int i = 0; i < count; i++) {
            mTabLayout.addTab(mAdapter.getTabsLabel(i));
        }
        if (mTabLayout.getTabLayout().getTabAt(Math.min(selected, count-1)) != null){
            mTabLayout.getTabLayout().getTabAt(Math.min(selected, count-1)).select();
            mViewPager.setCurrentItem(selected);
        }

    }
    /**
     * The view binder routes only the back arrow here; it closes the screen.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }
    /**
     * Marks the tapped ability in the menu and switches the tabs to it; the popup is dismissed
     * even when the position has no item.
     */
    private AdapterView.OnItemClickListener mGroupItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            AbilityBean bean = (AbilityBean) mAbilityPopupAdapter.getItem(position);
            if (bean != null) {
                mAbilityPopupAdapter.setSelected(position);
                selectAbilityType(bean.getId());
            }
            mPopupWindow.dismiss();
        }
    };

    /**
     * Turns an ability id into pager tabs; an unknown id does nothing. With counts cached on the
     * bean, it always adds an "all" tab (-1), and adds audio (4) and video (5) tabs only when
     * those counts are above zero. For example, audio 3 and video 0 give the tabs ("X",-1) and
     * ("X",4). Without cached counts it asks the presenter and returns; onGetAbilityArticleTyple
     * caches the answer and calls back here.
     */
    private void selectAbilityType(int id) {
        AbilityBean bean = mAbilityList.get(id);
        if (bean != null){
            AbilityArticleCountBean abilityArticleCountBean = bean.getAbilityArticleTypeBean();
            String sex = String.valueOf(bean.getBabySex());
            String gourpid = String.valueOf(bean.getGroupId());
            // The selected baby's group replaces the bean's group. Its sex ordinal replaces the
            // bean's sex only for a type 2 baby whose sex is set and not UNKNOW.
            IBaby baby = BabyApiHelper.getSelectedBaby(this);
            if (baby != null) {
                gourpid = baby.getGroupId();
                if (baby.getType() == 2 && baby.getSex() != null && !baby.getSex().equals(UserProfileBean.Sex.UNKNOW)) {
                    sex = String.valueOf(baby.getSex().ordinal());
                }
            }
            // The synthetic "all content" entry has id -1, so its tabs and its count request use
            // an empty ability type.
            String abilityType = "";
            if (bean.getId() > 0){
                abilityType = bean.getAbilityType();
            }
            if (abilityArticleCountBean != null){
                // -1 全部，4 音频，5 视频
                List<Pair<String,Integer>> pairs = new ArrayList<>();
                pairs.add(new Pair(abilityType,-1));
                if (abilityArticleCountBean.getAudioArticleCount() > 0){
                    pairs.add(new Pair(abilityType,4));
                }
                if (abilityArticleCountBean.getVideoArticleCount() > 0){
                    pairs.add(new Pair(abilityType,5));
                }
                mAdapter.setTabs(pairs);
                // The header title shows the chosen ability's name only once its tabs are built.
                TextView title = findViewById(R.id.tv_title);
                title.setText(bean.getAbilityType());
            }
            else {
                mPresenter.getTypeList(abilityType,gourpid,sex);
            }
        }
    }

    @Override
    public void onGetAbilityArticleTyple(ResultResponse<AbilityArticleCountBean> abilityArticleCountBeanResultResponse) {
        // The counts are stored on whichever ability the menu marks as selected when the reply
        // arrives; a failed, null or empty reply leaves the tabs as they were.
        AbilityBean bean = mAbilityPopupAdapter.getSelected();
        if (bean != null && abilityArticleCountBeanResultResponse != null && abilityArticleCountBeanResultResponse.isSuccess() && abilityArticleCountBeanResultResponse.getData() != null){
            bean.setAbilityArticleTypeBean(abilityArticleCountBeanResultResponse.getData());
            selectAbilityType(bean.getId());
        }
    }
    @Override
    public void onSetAbilityMenu(GroupResponse response) {
        // Rebuilds the menu from the response. A synthetic entry with id -1 and the "all content"
        // label is inserted at index 0 of the response's own list, then selected and shown
        // straight away. A null list yields a menu with only that entry, and for duplicate ids the
        // SparseArray keeps the last bean.
        mAbilityList.clear();
        List<AbilityBean> list = response.getData();
        if (list == null){
            list = new ArrayList<>();
        }
        AbilityBean abilityBean = new AbilityBean();
        abilityBean.setId(-1);
        abilityBean.setAbilityType(getString(R.string.all_content));
        list.add(0,abilityBean);
        for (AbilityBean abilityBean1 :list){
            mAbilityList.put(abilityBean1.getId(),abilityBean1);
        }
        mAbilityPopupAdapter.setDatas(list);
        mAbilityPopupAdapter.setSelected(0);
        selectAbilityType(abilityBean.getId());

    }
    /**
     * Toggles the ability menu. A showing popup is dismissed; otherwise the menu opens under the
     * header once abilities have loaded and the arrow flips up. The dismiss listener flips it
     * back.
     */
    void onHeaderClick(View v) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else if (mAbilityList.size() > 0) {
            initDropDownMenu();
            mPopupWindow.showAsDropDown(v);
            mArrowImage.setImageResource(R.mipmap.ic_arraw_up);
        }
    }
    /**
     * Creates the popup and its list only once; later calls reuse them with the same adapter and
     * click listener.
     */
    private void initDropDownMenu() {
        if (mPopupWindow == null) {
            mListView = (ListView) LayoutInflater.from(this).inflate(R.layout.layout_answer_menu_pop_up, null);
            mListView.setAdapter(mAbilityPopupAdapter);
            mListView.setOnItemClickListener(mGroupItemClick);
            DialogFactory.DimPopupWindow dimPopupWindow = new DialogFactory.DimPopupWindow(this, mListView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dimPopupWindow.setMarkDockAnchor(true);
            mPopupWindow = dimPopupWindow;
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mArrowImage.setImageResource(R.mipmap.ic_arraw_down);

                }
            });
        }
    }
    /**
     * Menu list of abilities with one highlighted index; mSelected starts at 0, and getSelected
     * returns null when that index falls outside the data.
     */
    private class MenuPopupWindowAdapter extends BaseAdapter {
        private List<AbilityBean> mData = new ArrayList<>();
        private int mSelected;

        /**
         * Copies the given items into the adapter's own list, so later changes to the caller's
         * list don't reach the menu; null clears it.
         */
        public void setDatas(List<AbilityBean> datas) {
            mData.clear();
            if (datas != null)
                mData.addAll(datas);
            notifyDataSetChanged();
        }

        public AbilityBean getSelected() {
            return (AbilityBean) getItem(mSelected);
        }

        public void setSelected(int selected) {
            mSelected = selected;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData != null ? mData.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            if (i >= 0 && i < mData.size())
                return mData.get(i);
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_answer_menu_item, null);
                holder.mTextView = view.findViewById(R.id.text_view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Draws the selected row in the accent colour and every other row in the plain text
            // colour; the holder saves the lookup when rows are recycled.
            holder.mTextView.setText(mData.get(i).getAbilityType());

            int color = mSelected == i ? CompatibilityUtil.getColor(viewGroup.getContext(), R.color.color_fc4041)
                    : CompatibilityUtil.getColor(viewGroup.getContext(), R.color.color_404040);
            holder.mTextView.setTextColor(color);

            return view;
        }

        class ViewHolder {
            public TextView mTextView;
        }
    }
    /**
     * Pager adapter whose pages are defined by (ability type, article type) pairs rather than by
     * position. Fragments are cached under the key abilityType + type; for example, "" and -1 give
     * "-1". The same string's hashCode serves as the item id, so a changed tab list gets fragments
     * matching its pairs instead of reusing ones created for another position.
     */
    public static class UserPageAdapter extends FragmentPagerAdapter {
        protected Map<String, Fragment> mFragments = new HashMap<>();
        private Context mContext;
        private String mGroupId;
        private List<Pair<String,Integer>> mTabs = new ArrayList<>();
        private UserProfileBean.Sex mBabySex;
        public UserPageAdapter(Context context, FragmentManager fm,String groupId,UserProfileBean.Sex sex) {
            // Only the visible fragment moves to the resumed state; the others stay started.
            super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.mContext = context;
            mGroupId = groupId;
            mBabySex = sex;
        }

        /**
         * Replaces the tab list; notifyDataSetChanged refreshes the pager and also triggers the
         * activity's populate observer.
         */
        public void setTabs(List<Pair<String,Integer>> tabs) {
            mTabs.clear();
            if (tabs != null)
                mTabs.addAll(tabs);
            notifyDataSetChanged();
        }

        /**
         * Maps a tab's article type to its label: 5 is video, 4 is audio, and anything else, such
         * as the -1 tab, is "all". An out-of-range position gives an empty string.
         */
        public String getTabsLabel(int position) {
            if (position >= 0 && position < mTabs.size()) {
                // 4 音频，5 视频，其余为全部
                switch ((int)mTabs.get(position).second) {
                    case 5:
                        return mContext.getString(R.string.video);
                    case 4:
                        return mContext.getString(R.string.audio);
                }
                return mContext.getString(R.string.all);
            }
            return "";
        }

        /**
         * Returns the cached fragment for a tab, or null when it has not been created or the
         * position is out of range.
         */
        public Fragment getItemFragment(int position) {
            if (position >= 0 && position < mTabs.size()) {
                return mFragments.get(mTabs.get(position).first + mTabs.get(position).second);
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTabsLabel(position);
        }

        /**
         * Removes the fragment from the cache, using a key built from its own fields, before the
         * pager detaches it, so getItem builds a fresh one next time.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            AbilityArticleFragment fragment = ((AbilityArticleFragment) object);
            mFragments.remove(fragment.getAbilityType()+fragment.getType());
            super.destroyItem(container, position, object);
        }

        /**
         * Returns the cached fragment for the tab's key, creating and caching one on first use.
         */
        @Override
        public Fragment getItem(int position) {
            Integer type = null;
            String abilityType = "";
            if (position >= 0 && position < mTabs.size())
            {
                 type = mTabs.get(position).second;
                 abilityType = mTabs.get(position).first;
            }
            Fragment fragment = mFragments.get(abilityType + type);
            if (fragment == null) {
                fragment = onCreateFragment(abilityType, type);
                mFragments.put(abilityType + type, fragment);
            }
            return fragment;
        }

        /**
         * Ids come from the tab's key, so FragmentPagerAdapter tags fragments by content; the same
         * pair at another position finds the same fragment.
         */
        @Override
        public long getItemId(int position) {
            if (position >= 0 && position < mTabs.size()){
                return (mTabs.get(position).first + String.valueOf(mTabs.get(position).second)).hashCode();
            }
            return super.getItemId(position);
        }

        protected Fragment onCreateFragment(String abilityType,int type) {
            return AbilityArticleFragment.getInstance(abilityType, mGroupId,type,mBabySex);
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }

        /**
         * After setTabs, a fragment whose ability type and article type still match a tab keeps
         * its place; any other fragment returns POSITION_NONE, so the pager destroys it.
         */
        @Override
        public int getItemPosition(Object object) {
            AbilityArticleFragment fragment = ((AbilityArticleFragment) object);
            for (int i = 0; i < mTabs.size(); i++) {
                Pair<String,Integer> data = mTabs.get(i);
                if (data.first.equals(fragment.getAbilityType()) && data.second == fragment.getType()){
                    return super.getItemPosition(object);
                }
            }
            return POSITION_NONE;
        }

    }
}
