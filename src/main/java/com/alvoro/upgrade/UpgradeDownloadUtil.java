/*
 * A DownloadUtil subclass for the upgrade APK. It titles the notification with the app name
 * followed by the version name. On success it resolves the downloaded uri to a file, launches the
 * installer and saves the path into the cached UpgradeInfo, so later checks can offer Install
 * instead of downloading again. On failure it shows a toast.
 */
package com.alvoro.upgrade;

import android.content.Context;
import android.net.Uri;

import com.alvoro.R;
import com.library.DownloadUtil;
import com.library.utils.AppToast;
import com.library.utils.FileUtil;
import com.library.utils.SystemUtil;

import java.io.File;

public class UpgradeDownloadUtil extends DownloadUtil {
    private UpgradeInfo mUpgradeInfo;

    public UpgradeDownloadUtil(Context context, UpgradeInfo upgradeInfo) {
        super(context, String.valueOf(System.currentTimeMillis()));
        mUpgradeInfo = upgradeInfo;
    }

    @Override
    protected String getNotificationTitle(Context context) {
        StringBuilder builder = new StringBuilder(SystemUtil.getAppName(context));
        if (null != mUpgradeInfo) {
            // Appended with no separator.
            builder.append(mUpgradeInfo.getVersionName());
        }
        return builder.toString();
    }

    @Override
    protected void onDownloadComplete(Context context, boolean success, Uri uri) {
        if (success) {
            String authority = context.getString(R.string.file_provider);
            // Resolved through the app's file provider authority; a null or missing file skips
            // installing and shows no toast.
            File file = FileUtil.getFileFromUri(context, uri, "", authority);
            if (null != file && file.exists()) {
                SystemUtil.installApk(context, file.getAbsolutePath(), authority);
                if (null != mUpgradeInfo) {
                    // This instance may be shared with UpgradeConfirmActivity, which reads the
                    // path to relabel its button.
                    mUpgradeInfo.setLocalPath(file.getAbsolutePath());
                    UpgradeInfo.save2Cache(context, mUpgradeInfo);
                }
            }
        } else {
            AppToast.show(context, R.string.download_fail);
        }
    }
}
