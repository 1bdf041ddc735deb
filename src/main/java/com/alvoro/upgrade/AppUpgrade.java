/*
 * Checks the server for a newer app version and, if it finds one, opens UpgradeConfirmActivity.
 * checkUpgrade shows a wait dialog for user-started checks and passes context and showDialog to
 * CommonApiHelper.checkUpgrade; the callback reads them back as args[0] and args[1]. onComplete
 * compares the server and cached versions with the installed and ignored version codes, caches the
 * chosen UpgradeInfo, and decides whether to show the dialog and its ignore option. For user
 * checks that find nothing newer, it shows a toast.
 */
package com.alvoro.upgrade;

import android.content.Context;

import com.alvoro.R;
import com.alvoro.apihelper.CommonApiHelper;
import com.alvoro.http.ObjectParser;
import com.alvoro.ui.DialogFactory;
import com.alvoro.utils.SharePrefs;
import com.library.CustomDialog;
import com.library.threads.SimpleApiCallback;
import com.library.utils.AppToast;
import com.library.utils.NetworkUtil;
import com.library.utils.StringUtil;
import com.library.utils.SystemUtil;

public class AppUpgrade {
    private CustomDialog mWaitDialog;

    private SimpleApiCallback<ObjectParser<UpgradeInfo>> mCheckUpgradeCallback = new SimpleApiCallback<ObjectParser<UpgradeInfo>>() {
        @Override
        public boolean onStart(Object[] args) {
            // The return value is simply network availability; the wait dialog appears only when
            // it was asked for and the network is up.
            boolean showWaitDialog = (boolean) args[1];
            boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable((Context) args[0]);
            if (showWaitDialog && isNetworkAvailable) {
                showWaitDialog((Context) args[0]);
            }
            return isNetworkAvailable;
        }

        @Override
        public void onComplete(ObjectParser<UpgradeInfo> parser, Object[] args) {
            Context context = (Context) args[0];
            dismissWaitDialog();
            boolean showDialog = (boolean) args[1];
            int currentVersionCode = SystemUtil.getVersionCode(context);
            UpgradeInfo cacheUpgradeInfo = UpgradeInfo.getFromCache(context);
            int ignoredVersionCode = SharePrefs.getIgnoreVersion(context, 0);
            // Defaults to the cached version, or to the installed one when nothing is cached,
            // which means no upgrade; fresh server data then overrides it.
            int serverVersionCode = (null != cacheUpgradeInfo ? cacheUpgradeInfo.getVersionCode() : currentVersionCode);
            UpgradeInfo upgradeInfoFromServer = null;
            if (null != parser && parser.isSuccess() && parser.getData() != null) {
                upgradeInfoFromServer = parser.getData();
                serverVersionCode = upgradeInfoFromServer.getVersionCode();
            }
            if (serverVersionCode > currentVersionCode) {
                // The cached info is kept when the server sent none or nothing newer, because it
                // may carry a downloaded APK's local path. For example, with installed 10, cached
                // 12 with a path and server 12, the cache wins and the dialog can offer Install.
                if (null == upgradeInfoFromServer || (cacheUpgradeInfo != null && upgradeInfoFromServer.getVersionCode() <= cacheUpgradeInfo.getVersionCode())) {
                    upgradeInfoFromServer = cacheUpgradeInfo;
                }
                if (upgradeInfoFromServer != null) {
                    UpgradeInfo.save2Cache(context, upgradeInfoFromServer);
                    // Automatic checks respect the ignored version: with ignored 12, a non-forced
                    // server 12 shows nothing, but 13 shows the dialog. The ignore option appears
                    // only for automatic, non-forced prompts.
                    if (showDialog || ignoredVersionCode == 0 || serverVersionCode > ignoredVersionCode || upgradeInfoFromServer.isForcedUpdate()) {
                        UpgradeConfirmActivity.open(context, upgradeInfoFromServer, !showDialog && !upgradeInfoFromServer.isForcedUpdate());
                    }
                }
            } else if (showDialog) {
                // Prefers the server's failure message; otherwise the generic unavailable text.
                if (null != parser && !parser.isSuccess() && !StringUtil.isEmpty(parser.getMsg())) {
                    AppToast.show(context, parser.getMsg());
                } else {
                    AppToast.show(context, R.string.upgrade_unavailable);
                }
            }
        }

    };

    public void checkUpgrade(Context context, boolean showDialog) {
        if (showDialog) {
            showWaitDialog(context);
        }
        CommonApiHelper.checkUpgrade(context, showDialog, mCheckUpgradeCallback);
    }

    private void showWaitDialog(Context context) {
        // The dialog is created once with the first context and then reused.
        if (null == mWaitDialog) {
            mWaitDialog = DialogFactory.showSimpleProgressDialog(context);
        } else {
            mWaitDialog.show();
        }
    }

    private void dismissWaitDialog() {
        if (null != mWaitDialog) {
            mWaitDialog.dismiss();
        }
    }

}
