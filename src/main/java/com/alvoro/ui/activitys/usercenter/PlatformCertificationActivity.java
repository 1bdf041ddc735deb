/*
 * Shows whether the signed-in user is certified on one platform. The platform arrives as a
 * serializable intent extra and falls back to ALVORO when absent. The data-bound layout gets this
 * activity as its platform variable, and two text rows under contentLay show the platform name and
 * the status. getPlatformName and isIdentified switch on the same mPlatform, so the title, the
 * rows and the bindings all read one value.
 */
package com.alvoro.ui.activitys.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.bean.CertificationBean;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.databinding.ActivityPlatformCertificationBinding;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.library.utils.CompatibilityUtil;

import androidx.databinding.DataBindingUtil;

/**
 * 单个平台的身份认证
 * Shows the chosen platform and whether the signed-in user is certified on it.
 */
public class PlatformCertificationActivity extends ToolbarActivity {
    private static final String EXTRA_PLATFORM = "EXTRA_PLATFORM";

    private ActivityPlatformCertificationBinding mBinding;
    private CertificationBean.Platform mPlatform;

    /**
     * The platform must be Serializable, because onCreate reads it back with getSerializableExtra.
     */
    public static void open(Activity activity, CertificationBean.Platform platform, int requestCode) {
        Intent intent = new Intent(activity, PlatformCertificationActivity.class);
        intent.putExtra(EXTRA_PLATFORM, platform);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPlatform = (CertificationBean.Platform) getIntent().getSerializableExtra(EXTRA_PLATFORM);
        if (mPlatform == null) {
            mPlatform = CertificationBean.Platform.ALVORO;
        }
        setTitle(getPlatformName());
        // The layout is inflated straight into the content container before addRow runs, since
        // addRow appends to mBinding.contentLay.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_platform_certification, getContentContainer(), true);
        // The layout's platform variable is this activity, so the bindings can read its public
        // getters.
        mBinding.setPlatform(this);

        addRow("认证平台：" + getPlatformName());
        // A user who is not certified, or no stored user at all, gets the empty_letter string.
        addRow("认证状态：" + getString(isIdentified() ? R.string.identified : R.string.empty_letter));
    }

    private void addRow(String text) {
        // Each row is a plain TextView with equal padding on all four sides, appended in call
        // order.
        TextView row = new TextView(this);
        int padding = getResources().getDimensionPixelSize(R.dimen.padding_horizontal);
        row.setPadding(padding, padding, padding, padding);
        row.setTextColor(CompatibilityUtil.getColor(this, R.color.font_main_color));
        row.setText(text);
        mBinding.contentLay.addView(row);
    }

    public String getPlatformName() {
        switch (mPlatform) {
            case WEIXIN:
                return getString(R.string.platform_weixin);
            case TOUTIAO:
                return "头条";
            case DOUYIN:
                return "抖音";
            // ALVORO, and any other platform value, shows the app name.
            default:
                return getString(R.string.app_name);
        }
    }

    public boolean isIdentified() {
        UserProfileBean user = AccountManager.get().getUser(this);
        // With no stored user, the user counts as uncertified on every platform.
        if (user == null) {
            return false;
        }
        switch (mPlatform) {
            case WEIXIN:
                return user.getWeixinIdentify();
            case TOUTIAO:
                return user.getToutiaoIdentify();
            case DOUYIN:
                return user.getDouyinIdentify();
            default:
                return user.getAppIdentify();
        }
    }
}
