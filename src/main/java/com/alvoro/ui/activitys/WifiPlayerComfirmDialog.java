/*
 * Asks, in a dialog-styled activity, whether media may play while the phone is off Wi-Fi, and lets
 * the user mute this prompt for one week. checkManualWifiPlayer decides from a stored remind time
 * whether to open it. The dialog reports the user's choice to PlayerHelper when it pauses and
 * writes the new remind time when it is destroyed.
 */
package com.alvoro.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.alvoro.R;
import com.alvoro.media.PlayerHelper;
import com.alvoro.ui.base.activits.BaseActivity;
import com.alvoro.utils.SharePrefs;
import com.library.utils.NetworkUtil;

/**
 * <p>Title:HiBaby</p >
 * <p>Description: 连接wifi 提醒弹窗</p >
 */
public class WifiPlayerComfirmDialog extends BaseActivity {

    /**
     * One week in milliseconds, 604,800,000, which still fits in an int before it is widened to
     * long.
     */
    private static final long ONE_WEEK = 1000 * 60 * 60 * 24 * 7;
    private static final String EXTRA_PLAYER = "EXTRA_PLAYER";
    private CheckBox mCheckBox;
    /**
     * Stays false unless continue is pressed, so abort reports false.
     */
    private boolean mContinue;

    /**
     * Returns true when playback may go ahead now. When the phone is off Wi-Fi, it opens the
     * prompt and returns false, and after continue the prompt reports through
     * PlayerHelper.onCheckWifiResult once its own pause has passed.
     */
    public static boolean checkManualWifiPlayer(Context context) {
        if (!NetworkUtil.isWifi(context)) {
            long time = SharePrefs.getNonWifiRemindTime(context, 0);
            long now = System.currentTimeMillis();
            // The prompt is skipped only while now lies in (time − week, time]. With the default
            // or a stored 0, now > time holds and the prompt opens. If T + week was stored at time
            // T, a check one day later falls inside the range and is skipped.
            if (now <= time - ONE_WEEK || now > time) {
                context.startActivity(new Intent(context, WifiPlayerComfirmDialog.class));
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected boolean enableParallaxBack() {
        return false;
    }

    @Override
    protected boolean enableSwitchAnim() {
        return false;
    }

    /**
     * Empty body: the back key does not close the prompt, so it only ends through abort or
     * continue.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi_play_confirm);
        findViewById(R.id.delay_remind_lay).setOnClickListener(mClick);
        mCheckBox = (CheckBox) findViewById(R.id.checkbox);
        findViewById(R.id.abort_btn).setOnClickListener(mClick);
        findViewById(R.id.continue_btn).setOnClickListener(mClick);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After BaseActivity's pause has stopped the player, so the playback started here goes on.
        PlayerHelper.onCheckWifiResult(mContinue);
    }

    @Override
    protected void onDestroy() {
        // Checked stores now plus one week as the remind time; unchecked stores 0, so the next
        // check off Wi-Fi prompts again.
        if (mCheckBox.isChecked()) {
            SharePrefs.setNonWifiRemindTime(this, System.currentTimeMillis() + ONE_WEEK);
        } else {
            SharePrefs.setNonWifiRemindTime(this, 0L);
        }
        super.onDestroy();
    }

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.abort_btn:
                    WifiPlayerComfirmDialog.this.finish();
                    break;
                case R.id.continue_btn:
                    mContinue = true;
                    WifiPlayerComfirmDialog.this.finish();
                    break;
                case R.id.delay_remind_lay:
                    // Tapping anywhere in the row flips the check box.
                    mCheckBox.setChecked(!mCheckBox.isChecked());
                    break;
            }
        }
    };
}
