/*
 * Screen where points are exchanged for gifts. A swipe-refresh layout holds a header with the
 * user's points and a task list, and a recycler list of gifts below it. onCreate inflates the
 * header and content through SwipeAppbarController before wrapping them in the two controllers,
 * because both controllers look up views inside those layouts. A pull to refresh reloads the tasks
 * and the gift list, and the spinner stops when the gift list finishes loading. The points label
 * is set once from the stored user, then again whenever the base activity reports changed user
 * info.
 */
package com.alvoro.ui.activitys.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.bean.CommodityBean;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.activitys.CommodityDetailActivity;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.alvoro.ui.base.uicontroller.CommonRecyclerViewController;
import com.alvoro.ui.base.uicontroller.SwipeAppbarController;
import com.alvoro.ui.recycler_view_holder.BonusGiftHolder;
import com.alvoro.ui.uicontroller.TaskListController;
import com.library.OnViewClickListener;
import com.library.recyclerview.PaddingItemDecoration;

/**
 * 积分商城
 * The header shows the user's points and the daily tasks that earn them; the list below holds the
 * gifts to exchange (a row opens the gift, its button goes straight to the address choice).
 */
public class ExchangedMallActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeAppbarController mRefresh;
    private TaskListController mTaskController;
    private CommodityListController mListController;

    public static void open(Context context) {
        context.startActivity(new Intent(context, ExchangedMallActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("积分商城");
        // Header and content are inflated here, ahead of the lookups below that read views out of
        // them.
        mRefresh = new SwipeAppbarController().attachTo(this, getContentContainer(), true);
        mRefresh.inflateHeader(R.layout.activity_exchanged_mall);
        mRefresh.inflateContent(R.layout.recycler_view);
        mRefresh.getSwipe().setOnRefreshListener(this);
        bindCoin(AccountManager.get().getUser(this));

        // The task controller is handed the swipe layout, and onRefresh passes the same layout
        // again on every pull.
        mTaskController = (TaskListController) new TaskListController().wrap((ViewGroup) findViewById(R.id.mall_task_lay));
        mTaskController.initData(mRefresh.getSwipe());

        mListController = (CommodityListController) new CommodityListController().wrap((ViewGroup) mRefresh.getContentView());
        mListController.setOnItemClickListener(mItemClick);
        mListController.loadData();
    }

    /**
     * With no stored user the label shows 0 points; otherwise the user's coin string fills the
     * subfix_points format.
     */
    private void bindCoin(UserProfileBean user) {
        TextView coin = findViewById(R.id.mall_coin_count);
        coin.setText(getString(R.string.subfix_points, user != null ? user.getVCoinStr() : "0"));
    }

    /**
     * Tapping a row opens the detail screen for the tapped CommodityBean.
     */
    private OnViewClickListener<CommodityBean> mItemClick = new OnViewClickListener<CommodityBean>() {
        @Override
        public void onViewClick(View view, CommodityBean data) {
            CommodityDetailActivity.open(view.getContext(), data);
        }
    };

    /**
     * Points change after a task or an exchange.
     */
    @Override
    public void onUserInfoChanged(UserProfileBean bean) {
        super.onUserInfoChanged(bean);
        bindCoin(bean);
    }

    @Override
    public void onRefresh() {
        // A pull reloads both sections: the tasks start over and the gift list goes through
        // refreshData.
        mTaskController.initData(mRefresh.getSwipe());
        mListController.refreshData();
    }

    @Override
    protected void onDestroy() {
        mTaskController.onDestroy();
        mListController.onDestroy();
        super.onDestroy();
    }

    /**
     * Gift list controller: it spaces rows vertically, fetches commodities from the server and
     * ends the pull spinner when a load completes. As an inner class it reaches the activity's
     * mRefresh.
     */
    private class CommodityListController extends CommonRecyclerViewController<CommodityBean, ListParser<CommodityBean>> {

        @Override
        protected void onInitRecyclerView(RecyclerView recyclerView) {
            super.onInitRecyclerView(recyclerView);
            int padding = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.padding_8);
            // Row spacing comes from R.dimen.padding_8, converted to whole pixels.
            recyclerView.addItemDecoration(new PaddingItemDecoration(RecyclerView.VERTICAL, padding));
        }

        @Override
        protected ListParser<CommodityBean> callApi(Context context, int page, int pageSize, long ctime) {
            // ctime, page and pageSize go to the server unchanged, reordered to match
            // getCommodityList's parameters.
            return ServerApi.getCommodityList(context, ctime, page, pageSize);
        }

        @Override
        protected void onLoadedComplete(Context context, ListParser<CommodityBean> data, int page) {
            super.onLoadedComplete(context, data, page);
            // This runs after the base handling, so the spinner stops once the result is applied,
            // whether the load came from onCreate or from a pull.
            mRefresh.getSwipe().setRefreshing(false);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every gift row uses BonusGiftHolder, whatever the view type.
            return new BonusGiftHolder(parent);
        }
    }
}
