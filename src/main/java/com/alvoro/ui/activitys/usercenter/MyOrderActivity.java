/*
 * Shows the signed-in user's orders as a paged, pull-to-refresh list. onCreate sets up the swipe
 * layout, hands its content view to OrderListController and starts the first load behind a waiting
 * dialog. The controller supplies the server call and the row holder. It also clears the dialog
 * and the refresh spinner when a load completes, or when the load is refused for lack of network.
 */
package com.alvoro.ui.activitys.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvoro.R;
import com.alvoro.bean.OrderBean;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.alvoro.ui.base.uicontroller.CommonRecyclerViewController;
import com.alvoro.ui.base.uicontroller.SwipeAppbarController;
import com.alvoro.ui.recycler_view_holder.OrderViewHolder;
import com.library.recyclerview.PaddingItemDecoration;

/**
 * 我的订单
 */
public class MyOrderActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeAppbarController mRefresh;

    private OrderListController mListController;

    public static void open(Context context) {
        context.startActivity(new Intent(context, MyOrderActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的订单");
        mRefresh = new SwipeAppbarController().attachTo(this, getContentContainer(), true);
        mRefresh.inflateContent(R.layout.recycler_view);
        mRefresh.getSwipe().setOnRefreshListener(this);
        mListController = (OrderListController) new OrderListController().wrap((ViewGroup) mRefresh.getContentView());
        mListController.loadData();
        // Closed in onLoadedComplete.
        showWaittingDialog();
    }

    @Override
    public void onRefresh() {
        // A pull reloads through the controller; the spinner it shows is stopped in
        // onLoadedComplete.
        mListController.refreshData();
    }

    @Override
    protected void onDestroy() {
        mListController.onDestroy();
        super.onDestroy();
    }

    private class OrderListController extends CommonRecyclerViewController<OrderBean, ListParser<OrderBean>> {

        @Override
        protected void onInitRecyclerView(RecyclerView recyclerView) {
            super.onInitRecyclerView(recyclerView);
            // Rows sit on a white background, with padding_8 spacing in pixels between them.
            recyclerView.setBackgroundResource(R.color.white);
            int padding = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.padding_8);
            recyclerView.addItemDecoration(new PaddingItemDecoration(RecyclerView.VERTICAL, padding));
        }

        @Override
        protected boolean onStartLoadData(Context context, int page, Object[] extra) {
            // Without network the load is refused, so the dialog and spinner are cleared here
            // rather than in onLoadedComplete.
            boolean result = checkNetworkAvaible(true);
            if (!result) {
                dismissWaittingDialog();
                mRefresh.getSwipe().setRefreshing(false);
            }
            return result;
        }

        @Override
        protected ListParser<OrderBean> callApi(Context context, int page, int pageSize, long ctime) {
            // ctime, page and pageSize go to the server unchanged, in the order getMyOrderList
            // takes them.
            return ServerApi.getMyOrderList(context, ctime, page, pageSize);
        }

        @Override
        protected void onLoadedComplete(Context context, ListParser<OrderBean> data, int page) {
            super.onLoadedComplete(context, data, page);
            dismissWaittingDialog();
            mRefresh.getSwipe().setRefreshing(false);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder binds its row through the IOrder variable, which OrderBean implements.
            return new OrderViewHolder(parent);
        }
    }
}
