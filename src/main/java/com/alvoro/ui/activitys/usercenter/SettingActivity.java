/*
 * Settings screen: each row's click handler either opens a sub-screen or runs an action, and the
 * version and cache size are filled in at start. Clearing the cache and logging out both ask for
 * confirmation first. Clearing then re-reads the size label, while logout goes through
 * AccountManager and closes the screen once no session is left. The user agreement and privacy
 * policy share one callback, which opens the browser on the fetched URL or shows a failure toast.
 * Both network callbacks refuse to start without network and show the waiting dialog only when
 * they go ahead.
 */
package com.alvoro.ui.activitys.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;

import com.alvoro.AccountManager;
import com.alvoro.BuildConfig;
import com.alvoro.R;
import com.alvoro.apihelper.ConfigApiHelper;
import com.alvoro.configs.AppConfig;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.http.ObjectParser;
import com.alvoro.ui.DialogFactory;
import com.alvoro.ui.activitys.AccountSecuritySettingActivity;
import com.alvoro.ui.activitys.EditActivity;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.alvoro.upgrade.AppUpgrade;
import com.library.threads.SimpleApiCallback;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;
import com.library.widget.FunctionBar;

/**
 * 设置
 * Every row is wired by android:onClick in activity_setting to the method of the same name.
 */
public class SettingActivity extends ToolbarActivity {

    public static void open(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置");
        // The FunctionBar lookups that follow depend on this layout being set first.
        setContentView(R.layout.activity_setting);
        ((FunctionBar) findViewById(R.id.setting_version)).setText("v" + BuildConfig.VERSION_NAME);
        showCacheSize();
    }

    /**
     * The size is treated as bytes; for example, 1536 is shown as roughly 1.5 kB, with exact
     * wording by locale.
     */
    private void showCacheSize() {
        ((FunctionBar) findViewById(R.id.setting_cache)).setText(Formatter.formatFileSize(this, AppConfig.getCacheSize(this)));
    }

    public void openAccountSecurity(View view) {
        AccountSecuritySettingActivity.open(view.getContext());
    }

    public void openEditNickname(View view) {
        EditActivity.open(view.getContext());
    }

    public void openCertification(View view) {
        ApplyCertificationActivity.open(view.getContext());
    }

    /**
     * Clears the files dir too, so cached lists and downloads go with it.
     */
    public void clearCache(View view) {
        DialogFactory.showConfirmDialog(view.getContext(), "", "确定清除缓存吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This runs only after confirmation; the label is then re-read so it shows
                // whatever size remains.
                AppConfig.clearCache(getApplicationContext());
                showCacheSize();
                DialogFactory.showAutoDismissCheckTip(SettingActivity.this, R.string.operate_success, null);
            }
        });
    }

    /**
     * A stored URL opens at once; otherwise it is fetched and opened in mAgreementCallback.
     */
    public void openUserAgreement(View view) {
        String url = ConfigApiHelper.getPolicyAgreementUrl(view.getContext(), 2, mAgreementCallback);
        if (!StringUtil.isEmpty(url)) {
            BrowserActivity.open(view.getContext(), url, getString(R.string.user_agreement));
        }
    }

    /**
     * Same flow as openUserAgreement but with type 1; the shared callback tells the two apart by
     * its second parameter.
     */
    public void openPrivacyPolicy(View view) {
        String url = ConfigApiHelper.getPolicyAgreementUrl(view.getContext(), 1, mAgreementCallback);
        if (!StringUtil.isEmpty(url)) {
            BrowserActivity.open(view.getContext(), url, getString(R.string.privacy_policy));
        }
    }

    private SimpleApiCallback<ObjectParser<String>> mAgreementCallback = new SimpleApiCallback<ObjectParser<String>>() {
        @Override
        public boolean onStart(Object[] params) {
            // Returning false stops the request, so the waiting dialog appears only when the
            // request goes ahead.
            boolean available = checkNetworkAvaible(true);
            if (available) {
                showWaittingDialog();
            }
            return available;
        }

        @Override
        public void onComplete(ObjectParser<String> result, Object... params) {
            dismissWaittingDialog();
            // A null result, a failed one, and one with empty data all end in the failure toast.
            if (result != null && result.isSuccess() && !StringUtil.isEmpty(result.getData())) {
                // params[1] is the agreement type: 1 privacy policy, 2 user agreement
                int type = (int) params[1];
                BrowserActivity.open(SettingActivity.this, result.getData(),
                        getString(type == 1 ? R.string.privacy_policy : R.string.user_agreement));
            } else {
                AppToast.show(SettingActivity.this, R.string.operate_fail);
            }
        }
    };

    /**
     * Manual check: shows the waiting dialog and says so when there is no newer version.
     */
    public void checkUpgrade(View view) {
        new AppUpgrade().checkUpgrade(this, true);
    }

    public void logout(View view) {
        DialogFactory.showConfirmDialog(view.getContext(), "", "确定退出登录吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm button starts logout; its progress and outcome return through
                // mLogoutCallback.
                AccountManager.get().logout(SettingActivity.this, mLogoutCallback);
            }
        });
    }

    private SimpleApiCallback<BaseTextResponse> mLogoutCallback = new SimpleApiCallback<BaseTextResponse>() {
        @Override
        public boolean onStart(Object[] params) {
            boolean r = checkNetworkAvaible(true);
            if (r) {
                showWaittingDialog();
            }
            return r;
        }

        @Override
        public void onComplete(BaseTextResponse response, Object... params) {
            dismissWaittingDialog();
            // AccountManager has already cleared the session when this is reached.
            if (!AccountManager.get().checkAndLogin(SettingActivity.this, false)) {
                finish();
            } else {
                String msg = response != null && !StringUtil.isEmpty(response.getMsg()) ? response.getMsg() : getString(R.string.operate_fail);
                AppToast.show(SettingActivity.this, msg);
            }
        }
    };
}
