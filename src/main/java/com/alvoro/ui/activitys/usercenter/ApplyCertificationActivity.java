/*
 * Shows the current user's certification options through a data-bound layout and opens platform
 * certification for whichever of four platforms is chosen.
 */
package com.alvoro.ui.activitys.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvoro.AccountManager;
import com.alvoro.BR;
import com.alvoro.R;
import com.alvoro.bean.CertificationBean;
import com.alvoro.ui.base.activits.ToolbarActivity;

/**
 * <p>Title:HiBaby</p >
 * <p>Description: 申请身份认证的列表</p >
 */
public class ApplyCertificationActivity extends ToolbarActivity {
    private ViewDataBinding mBinding;

    public static void open(Context context) {
        context.startActivity(new Intent(context, ApplyCertificationActivity.class));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated against the content container without being attached to it, then
        // set as the content view.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_apply_certification, getContentContainer(), false);
        setContentView(mBinding.getRoot());
        // binding variable id of the layout's user variable
        mBinding.setVariable(BR.IUser, AccountManager.get().getUser(this));
    }

    /**
     * Each apply method opens PlatformCertificationActivity for one platform, passing 0 as the
     * last argument; the View parameter is not used.
     */
    public void applyWeixin(final View view) {
        PlatformCertificationActivity.open(this, CertificationBean.Platform.WEIXIN, 0);
    }

    public void applyToutiao(final View view) {
        PlatformCertificationActivity.open(this, CertificationBean.Platform.TOUTIAO, 0);
    }

    public void applyDouyin(final View view) {
        PlatformCertificationActivity.open(this, CertificationBean.Platform.DOUYIN, 0);
    }

    public void applyAlvoro(final View view) {
        PlatformCertificationActivity.open(this, CertificationBean.Platform.ALVORO, 0);
    }

    /**
     * Only forwards to super; no result from the opened screens is handled here.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
