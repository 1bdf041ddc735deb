/*
 * Shows an order for confirmation and submits it as an exchange. open checks the order and passes
 * it as a serializable extra. onCreate binds the order's address to the layout and gives its
 * commodities to a horizontal list controller. The user can pick another address through
 * ManagerMailAddressActivity, and onActivityResult writes the returned address into mOrderBean and
 * rebinds it. exchange sends only the first commodity through AccountManager. mExchangeCallback
 * shows a waiting dialog during the request, then either shows a success tip and finishes with
 * RESULT_OK or toasts the failure message.
 */
package com.alvoro.ui.activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvoro.AccountManager;
import com.alvoro.BR;
import com.alvoro.R;
import com.alvoro.bean.AddressBean;
import com.alvoro.bean.OrderBean;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.ui.DialogFactory;
import com.alvoro.ui.activitys.usercenter.ManagerMailAddressActivity;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.alvoro.ui.uicontroller.CommodityHorizontalListController;
import com.library.threads.SimpleApiCallback;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;

public class ConfirmOrderActivity extends ToolbarActivity {

    private static final String EXTRA_ORDER = "EXTRA_ORDER";
    private OrderBean mOrderBean;

    public static void open(Context context, OrderBean orderBean) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        // An order with no address or no commodities shows an invalid-data toast and starts
        // nothing. onCreate relies on this check and dereferences the order without its own null
        // checks.
        if (orderBean == null || orderBean.getAddress() == null || orderBean.getCommoditys() == null || orderBean.getCommoditys().isEmpty()) {
            AppToast.show(context, R.string.invalid_data);
        } else {
            intent.putExtra(EXTRA_ORDER, orderBean);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code 6: address chosen in ManagerMailAddressActivity
        if (6 == requestCode
                && resultCode == RESULT_OK) {
            if (data != null) {
                // The picker returns the address under the "EXTRA_DATA" key. A null intent or a
                // missing extra leaves the current address and binding unchanged.
                AddressBean addressBean = (AddressBean) data.getSerializableExtra("EXTRA_DATA");
                if (addressBean != null) {
                    mOrderBean.setAddress(addressBean);
                    // The same binding slot set in onCreate. The view is rebound so it shows the
                    // new address.
                    mBinding.setVariable(BR.IAddress, mOrderBean.getAddress());
                }
            }
        }
    }

    private ViewDataBinding mBinding;
    private CommodityHorizontalListController mListController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the extra put in by open. There is no null check before the order is used on
        // the following lines.
        mOrderBean = (OrderBean) getIntent().getSerializableExtra(EXTRA_ORDER);
        // Inflates into the base toolbar activity's content container and attaches it there (the
        // true argument), rather than calling setContentView.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_order_confirm, getContentContainer(), true);
        mBinding.setVariable(BR.IAddress, mOrderBean.getAddress());
        // The controller is wrapped around the list_view_lay container, and the result of wrap is
        // cast back to the controller type.
        mListController = (CommodityHorizontalListController) new CommodityHorizontalListController().wrap((ViewGroup) findViewById(R.id.list_view_lay));
        mListController.setData(mOrderBean.getCommoditys());

    }

    public void selectedAddress(View view) {
        // Request code 6 must match the check in onActivityResult, or the chosen address is
        // ignored.
        ManagerMailAddressActivity.openForResult(this, 6);
    }

    public void exchange(View view) {
        // If the order, address id or first product id is missing, these defaults (empty strings
        // and 0) are sent and the request is still made.
        String address = "";
        String productId = "";
        float score = 0;
        if (mOrderBean != null) {
            if (mOrderBean.getAddress() != null && !TextUtils.isEmpty(mOrderBean.getAddress().getId())) {
                address = mOrderBean.getAddress().getId();
            }
            if (mOrderBean.getCommoditys() != null && !mOrderBean.getCommoditys().isEmpty()) {
                if (!TextUtils.isEmpty(mOrderBean.getCommoditys().get(0).getProductId())) {
                    productId = mOrderBean.getCommoditys().get(0).getProductId();
                    // Only the first commodity is read. Its price becomes the last argument to
                    // exchangeCommodity, truncated by the int cast: for example, 12.9 is sent as
                    // 12.
                    score = mOrderBean.getCommoditys().get(0).getProductPrice();
                }
            }
        }
        AccountManager.get().exchangeCommodity(this, address, productId, 1, mExchangeCallback, (int) score);
    }

    private SimpleApiCallback<BaseTextResponse> mExchangeCallback = new SimpleApiCallback<BaseTextResponse>() {
        @Override
        public boolean onStart(Object[] objects) {
            // Returning false skips the request. The waiting dialog is shown only when the request
            // goes ahead, so onComplete has a dialog to dismiss.
            boolean r = checkNetworkAvaible(true);
            if (r) {
                showWaittingDialog();
            }
            return r;
        }

        @Override
        public void onComplete(BaseTextResponse baseTextResponse, Object[] objects) {
            dismissWaittingDialog();
            if (baseTextResponse != null && baseTextResponse.isSuccess()) {
                DialogFactory.showAutoDismissCheckTip(ConfirmOrderActivity.this, R.string.exchange_success, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // After the success tip is dismissed, a 300 ms delay is posted on the
                        // decor view. The isDestroyed/isFinishing check stops setResult and finish
                        // from running on an activity that closed during that gap.
                        getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isDestroyed() && !isFinishing()) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        }, 300);
                    }
                });
            } else {
                // The failure toast uses the Context cast from objects[0], not the activity. The
                // message is the server's text when non-empty, otherwise operate_fail.
                Context context = (Context) objects[0];
                String defaultMsg = getString(R.string.operate_fail);
                String msg = (baseTextResponse != null && !StringUtil.isEmpty(baseTextResponse.getMsg())) ? baseTextResponse.getMsg() : defaultMsg;
                AppToast.show(context, msg);
            }
        }
    };
}
