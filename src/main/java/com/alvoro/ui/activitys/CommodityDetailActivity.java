/*
 * Shows a product detail page with an image banner and an exchange button. The product passed in
 * the intent supplies only its id; the full detail is fetched from the server and bound to the
 * layout and banner on success. The exchange button is enabled when the user's VCoin covers the
 * price and is refreshed on login. Exchanging continues to mail address management and closes this
 * page.
 */
package com.alvoro.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvoro.AccountManager;
import com.alvoro.BR;
import com.alvoro.R;
import com.alvoro.bean.CommodityBean;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.http.ObjectParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.activitys.usercenter.ManagerMailAddressActivity;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.alvoro.ui.uicontroller.ImageGalleryBannerController;
import com.library.threads.ApiRunnable;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;

public class CommodityDetailActivity extends ToolbarActivity {
    private static final String EXTRA_DATA = "EXTRA_DATA";

    public static void open(Context context, CommodityBean dataBean) {
        Intent intent = new Intent(context, CommodityDetailActivity.class);
        intent.putExtra(EXTRA_DATA, dataBean);
        context.startActivity(intent);
    }

    private ImageGalleryBannerController mBannerController;
    private ViewDataBinding mBinding;
    private CommodityBean mData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mData = (CommodityBean) getIntent().getSerializableExtra(EXTRA_DATA);
        // A missing extra yields an empty id, which is still sent to the server.
        String id = mData != null ? mData.getProductId() : "";
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_commodity_detail, getContentContainer(), true);
        // The banner controller wraps a view group from the inflated layout, so it must come after
        // the inflate call.
        mBannerController = (ImageGalleryBannerController) new ImageGalleryBannerController()
                .wrap((ViewGroup) findViewById(R.id.gallery_banner_root));
        getDetail(id);
    }

    private void bindData(CommodityBean data) {
        if (data != null) {
            mData = data;
            mBinding.setVariable(BR.ICommodity, mData);
            mBannerController.setData(data.getPics());
        }
        // Runs even for null data, where setupExchangeBtn does nothing.
        setupExchangeBtn(data);
    }

    private void setupExchangeBtn(CommodityBean data) {
        if (data != null) {
            TextView tv = findViewById(R.id.exchange);
            UserProfileBean user = AccountManager.get().getUser(this);
            // With no logged-in user the button is left unchanged.
            if (user != null) {
                // Enabled only when the balance covers the price; for example, 500 VCoin against a
                // price of 800 disables the button and shows the not-enough text, while 800
                // against 800 enables it.
                boolean enableWithConds = user.getVCoin() >= data.getProductPrice();
                tv.setEnabled(enableWithConds);
                tv.setActivated(enableWithConds);
                if (enableWithConds) {
                    tv.setText(R.string.exchanged_immediate);
                } else {
                    tv.setText(R.string.vcoin_no_enough);
                }
            }
        }
    }

    @Override
    public void onLogin(UserProfileBean user) {
        super.onLogin(user);
        // Re-evaluates the button against the newly logged-in user's balance.
        setupExchangeBtn(mData);
    }

    private void getDetail(String id) {
        id = id == null ? "" : id;
        // The application context and the id are passed as params 0 and 1, which call and
        // onComplete read back.
        new ApiRunnable<ObjectParser<CommodityBean>>(getApplicationContext(), id) {
            @Override
            protected boolean onStart() {
                boolean can = checkNetworkAvaible(true);
                if (can) {
                    showWaittingDialog();
                }
                return can;
            }

            @Override
            public void onComplete(ObjectParser<CommodityBean> parser) {
                dismissWaittingDialog();
                if (parser != null && parser.isSuccess()) {
                    bindData(parser.getData());
                } else {
                    String errStr = getString(R.string.load_error_tip);
                    // Shows the server message when present, otherwise the generic load-error
                    // text.
                    String msg = parser != null && !StringUtil.isEmpty(parser.getMsg())
                            ? parser.getMsg() : errStr;
                    AppToast.show((Context) getParam(0), msg);
                }
            }

            @Override
            public ObjectParser<CommodityBean> call() {
                return ServerApi.getCommodityDetail((Context) getParam(0), (String) getParam(1));
            }
        }.start();
    }

    public void exChanged(View view) {
        if (mData == null)return;
        // Proceeds only when checkAndLogin returns true; the page closes after handing off to the
        // exchange flow.
        if (AccountManager.get().checkAndLogin(view.getContext(), true)) {
            ManagerMailAddressActivity.openForExchangeCommodity(view.getContext(), mData);
            finish();
        }
    }
}
