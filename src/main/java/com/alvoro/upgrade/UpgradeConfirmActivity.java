/*
 * Shows an UpgradeInfo from intent extras in a dialog-style activity: release notes, an optional
 * checkbox that records the ignored version in SharePrefs, and an Install/Upgrade button, plus
 * Cancel when the update is not forced. The positive button first requires install permission on
 * Android O and later. It then installs an APK already on disk or starts an UpgradeDownloadUtil. A
 * forced update cannot be dismissed: there is no Cancel, back is ignored, and the activity stays
 * open while downloading, with a listener that refreshes the button text.
 */
package com.alvoro.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.utils.SharePrefs;
import com.library.DownloadUtil;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;
import com.library.utils.SystemUtil;

import java.io.File;

public class UpgradeConfirmActivity extends Activity {
    private static final String EXTRA_UPGRADE_INFO = "EXTRA_UPGRADE_INFO";
    private static final String EXTRA_SHOW_IGNORE_BTN = "EXTRA_SHOW_IGNORE_BTN";
    private UpgradeInfo mUpgradeInfo;

    /**
     * A null info shows a toast instead. FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity
     * context, such as the one AppUpgrade holds.
     */
    public static void open(Context context, UpgradeInfo upgradeInfo, boolean showIgnoreBtn) {
        if (null != upgradeInfo) {
            Intent intent = new Intent(context, UpgradeConfirmActivity.class);
            intent.putExtra(EXTRA_UPGRADE_INFO, upgradeInfo);
            intent.putExtra(EXTRA_SHOW_IGNORE_BTN, showIgnoreBtn);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            AppToast.show(context, R.string.invalid_data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside never closes the dialog, forced or not.
        setFinishOnTouchOutside(false);
        // Later code uses this without a null check; open only starts the activity with a non-null
        // info.
        mUpgradeInfo = (UpgradeInfo) getIntent().getSerializableExtra(EXTRA_UPGRADE_INFO);
        // Reuses the generic dialog layout: it shows the content container, hides the simple
        // layout and clears any old children before inflating the upgrade content.
        setContentView(R.layout.custom_dialog_lay);
        ViewGroup container = findViewById(R.id.content_container);
        container.setVisibility(View.VISIBLE);
        findViewById(R.id.simple_lay).setVisibility(View.GONE);
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        int margin = getResources().getDimensionPixelSize(R.dimen.padding_12);
        container.setPadding(container.getPaddingLeft(), margin, container.getPaddingRight(), margin);
        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_upgrade_content, container, false);
        container.addView(dialogLayout);
        // Defaults to showing the checkbox when the extra is absent.
        boolean showIgnoreBtn = getIntent().getBooleanExtra(EXTRA_SHOW_IGNORE_BTN, true);
        TextView msgView = dialogLayout.findViewById(R.id.upgrade_log);
        String upLog = StringUtil.isEmpty(mUpgradeInfo.getChangeLog()) ? "" : mUpgradeInfo.getChangeLog();
        // Null or empty change logs become empty text; <br> tags become newlines because the
        // TextView shows plain text.
        upLog = TextUtils.isEmpty(upLog) ? upLog : upLog.replace("<br>", "\n");
        msgView.setText(upLog);
        CheckBox noMoreTips = dialogLayout.findViewById(R.id.no_more_tip);
        if (!showIgnoreBtn) {
            noMoreTips.setVisibility(View.GONE);
        } else {
            noMoreTips.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    // Checking stores this version code as ignored; unchecking stores 0, which
                    // AppUpgrade treats as nothing ignored.
                    if (checked) {
                        SharePrefs.setIgnoreVersion(button.getContext(), mUpgradeInfo.getVersionCode());
                    } else {
                        SharePrefs.setIgnoreVersion(button.getContext(), 0);
                    }
                }
            });
        }

        findViewById(R.id.dialog_button_layout).setVisibility(View.VISIBLE);
        TextView positiveBtn = findViewById(R.id.positive_btn);
        positiveBtn.setOnClickListener(mOnClick);
        setUpPositiveBtnText(mUpgradeInfo);
        // Non-forced updates add a separator and Cancel; forced ones leave the positive button
        // alone, with its own background.
        if (!mUpgradeInfo.isForcedUpdate()) {
            TextView negativeBtn = findViewById(R.id.negative_btn);
            findViewById(R.id.btn_separator).setVisibility(View.VISIBLE);
            negativeBtn.setVisibility(View.VISIBLE);
            negativeBtn.setText(R.string.cancel);
            negativeBtn.setOnClickListener(mOnClick);
        } else {
            positiveBtn.setBackgroundResource(R.drawable.round_red_bottom_selector);
            findViewById(R.id.btn_separator).setVisibility(View.GONE);
            findViewById(R.id.negative_btn).setVisibility(View.GONE);
        }

        String versionName = mUpgradeInfo.getVersionName();
        findViewById(R.id.title_lay).setVisibility(View.VISIBLE);
        TextView title = findViewById(R.id.dialog_title);
        title.setText(getString(R.string.new_version_prefix, versionName));
        title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    /**
     * The label reads Install when the cached local path points to an existing file, otherwise
     * Upgrade.
     */
    private void setUpPositiveBtnText(UpgradeInfo upgradeInfo) {
        TextView positiveBtn = findViewById(R.id.positive_btn);
        positiveBtn.setVisibility(View.VISIBLE);
        boolean hasFile = !StringUtil.isEmpty(mUpgradeInfo.getLocalPath()) && new File(mUpgradeInfo.getLocalPath()).exists();
        String btnTitle = hasFile ? getString(R.string.install) : getString(R.string.upgrade);
        positiveBtn.setText(btnTitle);
    }

    private View.OnClickListener mOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.negative_btn:
                    finish();
                    break;
                case R.id.positive_btn:
                    // Sends the user to the unknown-sources setting on API 26 and later and
                    // returns without finishing, so the button can be tapped again after
                    // permission is granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                        startActivity(intent);
                        return;
                    }
                    if (!StringUtil.isEmpty(mUpgradeInfo.getLocalPath()) && new File(mUpgradeInfo.getLocalPath()).exists()) {
                        SystemUtil.installApk(
                                v.getContext(),
                                mUpgradeInfo.getLocalPath(),
                                v.getContext().getString(R.string.file_provider));
                    } else {
                        // For a forced update, the button shows downloading and a listener is
                        // attached. Otherwise the activity finishes right after the download
                        // starts, and UpgradeDownloadUtil carries on alone.
                        UpgradeDownloadUtil downloadUtil = new UpgradeDownloadUtil(v.getContext(), mUpgradeInfo);
                        if (mUpgradeInfo.isForcedUpdate()) {
                            ((TextView) findViewById(R.id.positive_btn)).setText(R.string.downloading);
                            downloadUtil.setListener(mDownloadListener);
                        }
                        downloadUtil.downloadApk(mUpgradeInfo.getDownloadUrl());
                    }
                    if (!mUpgradeInfo.isForcedUpdate()) {
                        finish();
                    }
                    break;
            }
        }
    };

    private DownloadUtil.DownloadListener mDownloadListener = new DownloadUtil.DownloadListener() {
        @Override
        public void onDownloadComplete(Context context, boolean success, Uri uri) {
            // UpgradeDownloadUtil received this same mUpgradeInfo instance and sets its local path
            // on success, so the label can switch to Install here.
            setUpPositiveBtnText(mUpgradeInfo);
        }

        @Override
        public void onDownloadAbort(Context context) {
        }
    };

    @Override
    public void onBackPressed() {
        // Back is ignored for forced updates.
        if (!mUpgradeInfo.isForcedUpdate()) {
            super.onBackPressed();
        }
    }
}
