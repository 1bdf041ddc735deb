/*
 * Shows the followed-content list of the channel fragment and swaps in a recommendation page when
 * the user follows nothing yet. Loads start through onStartLoad, which hides the recommendation
 * and the header when the account check fails. Results come back through onDataLoaded, which shows
 * the child AttentionRecommendFragment only when the first page is empty and no items are held.
 * The list header, with a VIP link and four avatars, is visible only while the list has items. An
 * attention-change broadcast reloads the list, and pulling to refresh inside the recommendation
 * page does the same, because this fragment is its refresh listener.
 */
package com.alvoro.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.bean.MoreActionArticleBean;
import com.alvoro.details.ui.activity.VipDetailActivity;
import com.alvoro.http.ListParser;
import com.alvoro.ui.base.uicontroller.SwipeAppbarController;
import com.alvoro.ui.uicontroller.FourHotVipAvatarController;
import com.library.utils.NetworkUtil;

public class AttentionFragment extends CommonChannelFragment {


    private FourHotVipAvatarController mFourAvatarLayController;
    private AttentionRecommendFragment mRecommendFragment;

    /**
     * Puts the attention-change action first and keeps every parent action after it. For example,
     * two parent filters give an array of three with the new action at index 0. A null parent
     * array gives just the one action.
     */
    @Override
    protected String[] onGetIntentFilter() {
        String[] filters = super.onGetIntentFilter();
        if (filters != null) {
            String[] ok = new String[filters.length + 1];
            ok[0] = "com.alvoro.action.ACTION_ATTENTION_CHANGED";
            System.arraycopy(filters, 0, ok, 1, filters.length);
            return ok;
        }
        return new String[]{"com.alvoro.action.ACTION_ATTENTION_CHANGED"};
    }

    /**
     * The parent's list view is added as a child of the inflated layout, so that layout wraps the
     * list. The parent view is created with this root as its container.
     */
    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_attention, container, false);
        root.addView(super.onCreateContentView(inflater, root, savedInstanceState));
        return root;
    }

    @Override
    protected boolean requestLogin() {
        return true;
    }

    /**
     * The header starts GONE and is shown by onDataLoaded once items exist. The avatar size is
     * 30dp converted to pixels and truncated by the cast, so a display density of 2.0 gives 60.
     */
    @Override
    protected void inflateSwipeHeader(SwipeAppbarController controller) {
        controller.inflateHeader(R.layout.attention_list_header);
        View header = controller.getHeaderView();

        header.findViewById(R.id.recommend_vip_lay).setOnClickListener(mAttentionClick);
        mFourAvatarLayController = (FourHotVipAvatarController) new FourHotVipAvatarController().wrapper(header.findViewById(R.id.four_avatar_lay));
        int avatarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        mFourAvatarLayController.setSize(avatarSize, 0);
        mFourAvatarLayController.loadData();
        header.setVisibility(View.GONE);
    }

    /**
     * Creates the child fragment once and afterwards only shows or hides it, so its state survives
     * repeated toggles. It is registered with this fragment as its refresh listener.
     * commitAllowingStateLoss lets the change go through after state is saved.
     * getChildFragmentManager throws IllegalStateException when the fragment is not attached, and
     * that exception is swallowed. When nothing changes, an empty transaction is committed.
     */
    private void setRecommendFragmentVisible(boolean visible) {
        try {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (visible) {
                if (mRecommendFragment == null) {
                    mRecommendFragment = new AttentionRecommendFragment();
                    mRecommendFragment.setOnRefreshListener(this);
                    transaction.add(R.id.attention_lay, mRecommendFragment);
                } else if (mRecommendFragment.isHidden()) {
                    transaction.show(mRecommendFragment);
                }
            } else if (mRecommendFragment != null && mRecommendFragment.isVisible()) {
                transaction.hide(mRecommendFragment);
            }
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException ignore) {
        }
    }



    /**
     * Worked cases: success on page 0 with empty data and a data size of 0 shows the
     * recommendation. An empty page 1 hides it, and so does any non-empty page. A failed or null
     * result leaves it as it was. The header visibility is updated in every case.
     */
    @Override
    public void onDataLoaded(Context context, ListParser<MoreActionArticleBean> result, int page, Object... args) {
        super.onDataLoaded(context, result, page, args);
        if (result != null && result.isSuccess()) {
            if ((result.getData() == null || result.getData().isEmpty()) && page == 0 && getDataSize() <= 0) {
                setRecommendFragmentVisible(true);
            } else {
                setRecommendFragmentVisible(false);
            }
        }
        mRefresh.getHeaderView().setVisibility(getDataSize() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void reInit(View contentView) {
        super.reInit(contentView);
        initData();
    }

    /**
     * The account check is called with false. Its failure hides the recommendation only while the
     * network is up, so an offline load leaves it as it was. The parent load always runs, and its
     * result is returned.
     */
    @Override
    public boolean onStartLoad(Context context, int page, Object... args) {
        if (!AccountManager.get().checkAndLogin(context, false)) {
            if (NetworkUtil.isNetworkAvailable(context)) {
                setRecommendFragmentVisible(false);
            }
            mRefresh.getHeaderView().setVisibility(View.GONE);
        }
        return super.onStartLoad(context, page, args);
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
        String action = intent.getAction();
        if ("com.alvoro.action.ACTION_ATTENTION_CHANGED".equals(action)) {
            onRefresh();
        }
    }

    /**
     * Changes the header only when its current state differs. A header that is INVISIBLE is left
     * untouched either way.
     */
    private void checkHeadVisible(boolean notEmpty) {
        if (notEmpty && mRefresh.getHeaderView().getVisibility() == View.GONE) {
            mRefresh.getHeaderView().setVisibility(View.VISIBLE);
        } else if (!notEmpty && mRefresh.getHeaderView().getVisibility() == View.VISIBLE){
            mRefresh.getHeaderView().setVisibility(View.GONE);
        }

    }

    /**
     * Acts only on the recommend row's id and ignores any other view this listener is set on.
     */
    private View.OnClickListener mAttentionClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.recommend_vip_lay) {
                VipDetailActivity.show(v.getContext());
            }
        }
    };
}
