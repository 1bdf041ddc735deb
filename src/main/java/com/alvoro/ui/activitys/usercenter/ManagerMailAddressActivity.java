/*
 * Lists the signed-in user's delivery addresses and decides what a tap does from the mode in the
 * launching intent. The three static openers set that mode: open leaves the manage default,
 * openForResult asks for a pick, and openForExchangeCommodity also stores the gift. New and edited
 * addresses go through CreateMailAddressActivity under REQUEST_EDIT, and a RESULT_OK from it
 * reloads the list. A load shows a waiting dialog and the swipe spinner; both are cleared when it
 * completes or when the network check refuses it.
 */
package com.alvoro.ui.activitys.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvoro.AccountManager;
import com.alvoro.BR;
import com.alvoro.R;
import com.alvoro.bean.AddressBean;
import com.alvoro.bean.CommodityBean;
import com.alvoro.bean.OrderBean;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.activitys.ConfirmOrderActivity;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.alvoro.ui.base.uicontroller.CommonRecyclerViewController;
import com.alvoro.ui.base.uicontroller.SwipeAppbarController;
import com.library.OnViewClickListener;
import com.library.recyclerview.PaddingItemDecoration;
import com.library.uicontroller.RecyclerViewController;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址管理
 * The same list serves three callers: the "my" page manages addresses (tap edits), the order
 * confirmation picks one (tap returns it under "EXTRA_DATA"), and a gift exchange picks one and goes
 * on to the order confirmation.
 */
public class ManagerMailAddressActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * These are the intent keys and mode values; an intent with no mode falls back to MODE_MANAGE
     * in onCreate.
     */
    private static final String EXTRA_MODE = "EXTRA_MODE";
    private static final String EXTRA_COMMODITY = "EXTRA_COMMODITY";
    private static final int MODE_MANAGE = 0;
    private static final int MODE_PICK = 1;
    private static final int MODE_EXCHANGE = 2;
    // request code of the address editor
    private static final int REQUEST_EDIT = 1;

    private SwipeAppbarController mRefresh;
    private AddressListController mListController;
    private int mMode;

    public static void open(Context context) {
        context.startActivity(new Intent(context, ManagerMailAddressActivity.class));
    }

    /**
     * The caller's requestCode is passed straight through; a pick answers with RESULT_OK and the
     * activity finishes.
     */
    public static void openForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ManagerMailAddressActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_PICK);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * This uses startActivity rather than a for-result call, because this path hands on to the
     * order confirmation instead of answering the caller. The commodity is read back with
     * getSerializableExtra, so it must travel as a Serializable.
     */
    public static void openForExchangeCommodity(Context context, CommodityBean commodity) {
        Intent intent = new Intent(context, ManagerMailAddressActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_EXCHANGE);
        intent.putExtra(EXTRA_COMMODITY, commodity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mode is read once here, and every later tap branches on mMode.
        mMode = getIntent().getIntExtra(EXTRA_MODE, MODE_MANAGE);
        setTitle("收货地址");
        // The toolbar's menu button, labelled new_item, is handled in onMenuBtnClick.
        setMenuButton(R.string.new_item);

        mRefresh = new SwipeAppbarController().attachTo(this, getContentContainer(), true);
        mRefresh.inflateContent(R.layout.recycler_view);
        mRefresh.getSwipe().setOnRefreshListener(this);
        mListController = (AddressListController) new AddressListController().wrap((ViewGroup) mRefresh.getContentView());
        mListController.setOnItemClickListener(mItemClick);
        mListController.loadData();
        showWaittingDialog();
    }

    /**
     * The toolbar button adds a new address.
     */
    @Override
    protected void onMenuBtnClick(View v) {
        // A null address is passed where a row tap passes the tapped one, so the editor gets no
        // existing entry; its result returns under REQUEST_EDIT.
        CreateMailAddressActivity.openForResult(this, null, REQUEST_EDIT);
    }

    private OnViewClickListener<AddressBean> mItemClick = new OnViewClickListener<AddressBean>() {
        @Override
        public void onViewClick(View view, AddressBean address) {
            // Picking ends here: RESULT_OK with the address, then finish, so the caller's
            // onActivityResult receives it.
            if (mMode == MODE_PICK) {
                Intent data = new Intent();
                data.putExtra("EXTRA_DATA", address);
                setResult(RESULT_OK, data);
                finish();
            } else if (mMode == MODE_EXCHANGE) {
                // The order holds the one commodity being exchanged; the confirmation screen
                // refuses an order without commodity or address.
                CommodityBean commodity = (CommodityBean) getIntent().getSerializableExtra(EXTRA_COMMODITY);
                // A missing commodity extra leaves the list empty rather than holding a null
                // element.
                List<CommodityBean> commodities = new ArrayList<>();
                if (commodity != null) {
                    commodities.add(commodity);
                }
                OrderBean order = new OrderBean();
                order.setAddress(address);
                order.setMallOrderItemList(commodities);
                ConfirmOrderActivity.open(view.getContext(), order);
                // Finishing drops the address list from the back stack, so going back from the
                // confirmation skips it.
                finish();
            } else {
                // Manage mode, and any mode value other than pick or exchange, lands here and
                // edits the tapped address.
                CreateMailAddressActivity.openForResult(ManagerMailAddressActivity.this, address, REQUEST_EDIT);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A saved address reloads the list.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            // Other request codes and cancelled edits are ignored.
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        mListController.refreshData();
    }

    @Override
    protected void onDestroy() {
        mListController.onDestroy();
        super.onDestroy();
    }

    /**
     * Address list controller, an inner class so it can reach the activity's dialog helpers and
     * mRefresh.
     */
    private class AddressListController extends CommonRecyclerViewController<AddressBean, ListParser<AddressBean>> {

        @Override
        protected void onInitRecyclerView(RecyclerView recyclerView) {
            super.onInitRecyclerView(recyclerView);
            int padding = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.padding_8);
            recyclerView.addItemDecoration(new PaddingItemDecoration(RecyclerView.VERTICAL, padding));
        }

        @Override
        protected boolean hasMore() {
            // The server returns every address at once.
            return false;
        }

        @Override
        protected boolean onStartLoadData(Context context, int page, Object[] extra) {
            // When the network check fails the load does not go ahead, so the waiting dialog and
            // spinner are cleared here instead of in onLoadedComplete.
            boolean result = checkNetworkAvaible(true);
            if (!result) {
                dismissWaittingDialog();
                mRefresh.getSwipe().setRefreshing(false);
            }
            return result;
        }

        @Override
        protected ListParser<AddressBean> callApi(Context context, int page, int pageSize, long ctime) {
            // Page, pageSize and ctime are unused: the whole list is requested for the stored user
            // id, which matches hasMore returning false.
            return ServerApi.getAddressList(context, AccountManager.get().getUserId(context));
        }

        @Override
        protected void onLoadedComplete(Context context, ListParser<AddressBean> data, int page) {
            super.onLoadedComplete(context, data, page);
            // This closes the waiting dialog opened in onCreate and stops the pull spinner.
            dismissWaittingDialog();
            mRefresh.getSwipe().setRefreshing(false);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AddressViewHolder(parent);
        }
    }

    /**
     * Row holder that inflates list_item_address and binds each AddressBean through data binding.
     */
    private static class AddressViewHolder extends RecyclerViewController.BindableViewHolder<AddressBean> {

        AddressViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_address, parent, false));
        }

        // Data binding variable id of IAddress
        @Override
        protected int getBR() {
            return BR.IAddress;
        }
    }
}
