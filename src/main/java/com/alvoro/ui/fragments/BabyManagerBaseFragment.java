/*
 * Base screen for managing a list of babies. It has an add button and a swipe-refresh layout
 * around a recycler list. A subclass supplies the API call through onCallApi and can adjust things
 * through onFragmentView, onInitListView and onClick. The list reloads on pull, on the
 * baby-info-changed broadcast, and when connectivity returns while the list is empty.
 * onItemChanged patches one loaded row in place without a reload.
 */
package com.alvoro.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvoro.R;
import com.alvoro.bean.BabyBean;
import com.alvoro.http.ListParser;
import com.alvoro.ui.base.fragments.BaseFragment;
import com.alvoro.ui.base.uicontroller.CommonRecyclerViewController;
import com.alvoro.ui.base.uicontroller.SwipeAppbarController;
import com.alvoro.ui.recycler_view_holder.BabyViewHolder;

import java.util.List;

public abstract class BabyManagerBaseFragment<T extends BabyBean> extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeAppbarController mRefresh;
    private CommonRecyclerViewController mListController;

    /**
     * Replaces the parent's filters with this single action.
     */
    @Override
    protected String[] onGetIntentFilter() {
        return new String[] {"com.alvoro.action.ACTION_BABY_INFO_CHANGED"};
    }

    /**
     * The swipe layout is wrapped and its content inflated before the list controller wraps that
     * content. onFragmentView runs last, after the list controller exists. The add button's clicks
     * go to onClick.
     */
    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.fragment_baby_manager_base, container, false);
        ret.findViewById(R.id.add_btn).setOnClickListener(this);
        mRefresh = new SwipeAppbarController().wrap((SwipeRefreshLayout) ret.findViewById(R.id.swipe_refresh_layout));
        mRefresh.inflateContent(R.layout.recycler_view);
        mRefresh.getSwipe().setOnRefreshListener(this);
        mListController = (CommonRecyclerViewController) new CommonRecyclerView().wrap((ViewGroup) mRefresh.getContentView());
        onFragmentView(ret);
        return ret;
    }

    /**
     * Left empty so a subclass can handle the add button, whose listener is this fragment.
     */
    @Override
    public void onClick(View v) {

    }

    protected void onFragmentView(View root) {

    }

    /**
     * The default loads data. An override must call super or load the data itself, or the list
     * stays empty.
     */
    protected void onInitListView(CommonRecyclerViewController listController) {
        listController.loadData();
    }

    protected int getDataSize() {
        return mListController.getDataSize();
    }

    @Override
    public void onRefresh() {
        mListController.refreshData();
    }

    /**
     * Does not call super, so only the baby-info action is handled.
     */
    @Override
    protected void handleReceiver(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.alvoro.action.ACTION_BABY_INFO_CHANGED".equals(action)) {
            onRefresh();
        }
    }

    /**
     * Patches the first loaded item whose id is not empty and equals the bean's id, then notifies
     * only that position. A null list or bean, or no match, changes nothing. Example: items with
     * ids 1 and 2 and a bean with id 2 update the second item and notify position 1.
     */
    protected void onItemChanged(T bean, CommonRecyclerViewController listController) {
        List list = listController.getData();
        if (list == null || bean == null) {
            return;
        }
        int pos = -1;
        for (int i = 0; i < list.size(); i++) {
            BabyBean old = (BabyBean) list.get(i);
            if (!TextUtils.isEmpty(old.getBabyId()) && old.getBabyId().equals(bean.getBabyId())) {
                old.setNickname(bean.getNickname());
                old.setSex(bean.getSex());
                old.setBirthDay(bean.getBirthday());
                old.setAvatar(bean.getAvatar());
                pos = i;
                break;
            }
        }
        if (pos >= 0) {
            listController.notifyDataChanged(pos);
        }
    }

    /**
     * Example: connected again with zero items triggers a refresh. With items already loaded,
     * nothing is reloaded.
     */
    @Override
    public void onConnectivityChanged(boolean connected) {
        super.onConnectivityChanged(connected);
        if (connected && mListController.getDataSize() <= 0) {
            onRefresh();
        }
    }

    /**
     * Loads the list through the subclass's onCallApi. It runs the onInitListView hook during
     * init, stops the swipe spinner when a load completes or finds no network, and builds a
     * BabyViewHolder for each row.
     */
    private class CommonRecyclerView extends CommonRecyclerViewController<T, ListParser<T>> {

        /**
         * The full-page loading view is shown only for the first page of an empty list while the
         * swipe spinner is idle, so two indicators never show at once. With no network, the
         * spinner is stopped and the load is refused.
         */
        @Override
        protected boolean onStartLoadData(Context context, int page, Object[] args) {
            boolean ok = checkNetworkAvaible(true);
            if (ok) {
                if (isFirstPage(page) && getDataSize() <= 0 && !mRefresh.getSwipe().isRefreshing()) {
                    showLoading();
                }
            } else {
                mRefresh.getSwipe().setRefreshing(false);
            }
            return ok;
        }

        @Override
        protected ListParser<T> callApi(Context context, int page, int page_size, long offset) {
            return onCallApi(context, page, page_size, offset);
        }

        @Override
        protected void onLoadedComplete(Context context, ListParser<T> res, int page) {
            mRefresh.getSwipe().setRefreshing(false);
            super.onLoadedComplete(context, res, page);
        }

        /**
         * The base init runs before the hook, so a subclass sees a set-up controller.
         */
        @Override
        protected void init(Context context) {
            super.init(context);
            onInitListView(this);
        }

        /**
         * Only the left padding is set, and the other sides become 0. The cast needs the list's
         * layout params to be MarginLayoutParams.
         */
        @Override
        protected void onInitRecyclerView(RecyclerView recyclerView) {
            super.onInitRecyclerView(recyclerView);
            recyclerView.setBackgroundResource(R.drawable.bg_frame_top_bottom_white);
            int padding = recyclerView.getResources().getDimensionPixelSize(R.dimen.padding_horizontal);
            recyclerView.setPadding(padding, 0, 0, 0);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            lp.topMargin = recyclerView.getResources().getDimensionPixelSize(R.dimen.padding_8);
            recyclerView.setLayoutParams(lp);

        }


        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup root, int viewType) {
            return new BabyViewHolder(root);
        }
    }

    /**
     * Subclasses return the parsed list for the given page, page size and offset.
     */
    protected abstract ListParser<T> onCallApi(Context context, int page, int page_size, long offset);
}
