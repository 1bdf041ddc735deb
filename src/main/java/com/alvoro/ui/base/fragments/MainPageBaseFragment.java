/*
 * Base class for the main tab pages. A static factory maps each MainPage value to its concrete
 * fragment. Pages get selection hooks and helpers that set the status bar text colour and size a
 * placeholder view to the status bar.
 */
package com.alvoro.ui.base.fragments;

import android.view.View;
import android.view.ViewGroup;

import com.alvoro.R;
import com.alvoro.details.ui.fragment.SubjectListFragment;
import com.alvoro.ui.base.activits.BaseActivity;
import com.alvoro.ui.fragments.LaunchPageFragment;
import com.alvoro.ui.fragments.MyPageFragment;
import com.alvoro.ui.fragments.NurturePageFragment;
import com.alvoro.ui.interfaces.IMainPage;
import com.library.utils.CompatibilityUtil;
import com.library.utils.StatusBarUtil;

public class MainPageBaseFragment extends BaseFragment implements IMainPage {

    public enum MainPage {
        NURTURE,
        LAUNCH_PAGE,
        CLASSIFY_PAGE,
        MY_PAGE
    }

    /**
     * Each enum value yields a new fragment instance, so callers own and cache the result
     * themselves.
     */
    public static IMainPage getInstance(MainPage mainPage) {
        MainPageBaseFragment fragment = null;
        switch (mainPage) {
            case LAUNCH_PAGE:
                fragment = new LaunchPageFragment();
                break;
            case CLASSIFY_PAGE:
                fragment = new SubjectListFragment();
                break;
            case NURTURE:
                fragment = new NurturePageFragment();
                break;
            case MY_PAGE:
                fragment = new MyPageFragment();
                break;
        }
        return fragment;
    }

    protected void setStatusbarDarkColor(boolean darkColor) {
        // Does nothing when the host activity is not a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setStatusBarTextColor(darkColor);
        }
    }

    protected int getStatusbarColorRes() {
        return 0;
    }

    public void onSelected() {

    }

    public void onReSelected() {

    }

    protected void setUpFakeStatusbar(View v) {
        int resColor = getStatusbarColorRes();
        // A page that returns 0 from getStatusbarColorRes gets a transparent strip; the colour
        // resource is resolved through mContext, so this must run while the fragment is attached.
        if (resColor == 0) {
            resColor = R.color.transparent;
        }
        int color = CompatibilityUtil.getColor(mContext, resColor);
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(mContext);
        v.setLayoutParams(layoutParams);
        v.setBackgroundColor(color);
        v.setVisibility(View.VISIBLE);
    }
}
