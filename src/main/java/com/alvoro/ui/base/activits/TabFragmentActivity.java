/*
 * Tabbed pager screen whose pages are supplied by subclasses through onGetCount, onGetPageTitle
 * and onCreateItem. InnerPageAdapter keeps the fragments in an array sized from onGetCount on the
 * first getCount call. getItem fills an empty slot by calling onCreateItem, and instantiateItem
 * overwrites the slot with the fragment the FragmentManager actually shows. onSetupTabTitle links
 * the TabLayout to the pager and swaps each tab for a custom view whose text style follows
 * selection.
 */
package com.alvoro.ui.base.activits;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvoro.R;
import com.alvoro.widgets.SwitchableViewPager;
import com.google.android.material.tabs.TabLayout;

public class TabFragmentActivity extends ToolbarActivity {
	private FragmentPagerAdapter mAdapter;
	private SwitchableViewPager mViewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_fragment);

		// The adapter is set on the pager before setupTabTitle, so linking the tabs in
		// onSetupTabTitle finds the pages and titles.
		mAdapter = new InnerPageAdapter(getSupportFragmentManager());
		mViewPager = findViewById(R.id.view_page);
		mViewPager.setAdapter(mAdapter);

		setupTabTitle();
		onInflateBottomLay((ViewStub) findViewById(R.id.view_stub));
	}

	/**
	 * Called once per position to fill an empty cache slot. The default null leaves the slot
	 * empty, so the next getItem calls it again.
	 */
	public Fragment onCreateItem(int position) {
		return null;
	}

	protected void onInflateBottomLay(ViewStub stub){

	}

	protected int onGetCount() {
		return 0;
	}

	protected CharSequence onGetPageTitle(int position) {
		return "";
	}

	/**
	 * The null check lets this run before onCreate has found the pager, in which case it has no
	 * effect.
	 */
	protected void setEnableSwitchTab(boolean enable){
		if(mViewPager != null){
			mViewPager.setDisableSwitch(!enable);
		}
	}

	/**
	 * Uses the adapter's cache, which instantiateItem fills with the page the pager holds, so this
	 * may call onCreateItem and return a new instance only if the current page was never built.
	 */
	protected Fragment getCurFragment(){
		int curIndex = mViewPager.getCurrentItem();
		return mAdapter.getItem(curIndex);
	}

	@Override
	protected void onSetupTabTitle(TabLayout tabLayout) {
		super.onSetupTabTitle(tabLayout);
		// setupWithViewPager creates one tab per adapter page, titled from getPageTitle, so the
		// loop below sees every page.
		tabLayout.setupWithViewPager((ViewPager) findViewById(R.id.view_page));
		LayoutInflater inflate = LayoutInflater.from(this);
		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			View v = inflate.inflate(R.layout.launch_navi_tab_item, tab.view, false);
			v.findViewById(R.id.tab_item_bg).setVisibility(View.GONE);
			TextView textView = v.findViewById(R.id.tab_item_text);
			textView.setGravity(Gravity.CENTER);
			// The pager starts on page 0 after setup, so only the first tab gets the selected
			// style here.
			if (i == 0) {
				textView.setTextAppearance(this, R.style.BabyManagerTabLayoutSelectedTextStyle);
			} else {
				textView.setTextAppearance(this, R.style.NormalTabLayoutTextStyle);
			}
			textView.setText(tab.getText());
			// The tab's default views are removed so only the custom layout is shown.
			tab.view.removeAllViews();
			tab.setCustomView(v);
		}

		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				View v = tab.getCustomView();
				TextView textView = v.findViewById(R.id.tab_item_text);
				textView.setTextAppearance(TabFragmentActivity.this, R.style.BabyManagerTabLayoutSelectedTextStyle);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				View v = tab.getCustomView();
				TextView textView = v.findViewById(R.id.tab_item_text);
				textView.setTextAppearance(TabFragmentActivity.this, R.style.NormalTabLayoutTextStyle);
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}

	private class InnerPageAdapter extends FragmentPagerAdapter {
		private Fragment[] mFragments;

		public InnerPageAdapter(FragmentManager fm) {
			super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return onGetPageTitle(position);
		}

		@Override
		public int getCount() {
			// The array is created on the first call only, for example with length 3 when
			// onGetCount returns 3. Later calls return the count but keep that array.
			int count = onGetCount();
			if (mFragments == null) {
				mFragments = new Fragment[count];
			}
			return count;
		}

		@Override
		public Fragment getItem(int position) {
			// Positions outside the array, for example 3 with length 3, throw
			// ArrayIndexOutOfBoundsException.
			if (position < 0 || position >= mFragments.length) {
				throw new ArrayIndexOutOfBoundsException("TabFragmentActivity");
			}
			Fragment fragment = mFragments[position];
			if (fragment == null) {
				fragment = onCreateItem(position);
				mFragments[position] = fragment;
			}
			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A fragment restored by the FragmentManager replaces the cached one.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			mFragments[position] = fragment;
			return fragment;
		}
	}
}
