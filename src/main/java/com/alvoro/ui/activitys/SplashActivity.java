/*
 * Launch screen that shows either an advert image with a skip countdown or the local splash image,
 * then moves on to MainActivity. All timing runs through one main-thread Handler: a delayed launch
 * message for the local image, a once-a-second countdown message for the advert, and a message
 * that shows the privacy dialog when the user has never agreed. No timer starts until agreement is
 * stored; agreeing goes straight to the main screen and declining closes this screen.
 */
package com.alvoro.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alvoro.MainActivity;
import com.alvoro.R;
import com.alvoro.apihelper.CommonApiHelper;
import com.alvoro.apihelper.ConfigApiHelper;
import com.alvoro.bean.AdvBean;
import com.alvoro.http.ObjectParser;
import com.alvoro.ui.DialogFactory;
import com.alvoro.ui.activitys.usercenter.BrowserActivity;
import com.alvoro.ui.base.activits.BaseActivity;
import com.alvoro.utils.SharePrefs;
import com.library.threads.SimpleApiCallback;
import com.library.utils.AppToast;
import com.library.utils.CompatibilityUtil;
import com.library.utils.StringUtil;
import com.library.widget.GlidImageView;

public class SplashActivity extends BaseActivity {

    private Handler mHandler;
    private static final int MSG_LAUNCH_MAIN = 0;
    private static final int MSG_COUNT_DOWN = 1;
    private static final int MSG_SHOW_PRIVACY_POLICE = 2;
    /**
     * Seconds shown on the skip label; the countdown handler lowers it, and only values above 1
     * produce another tick.
     */
    private int mCountDown = 3;
    private TextView mSkip;
    /**
     * Advert returned by the second getAdv call, also read by the click handler and gotoMain.
     */
    private AdvBean mAdvBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        mSkip = findViewById(R.id.skip);
        mSkip.setOnClickListener(mOnClickListener);
        mSkip.setText(getResources().getString(R.string.skip_prefix, mCountDown));

        //先请求
        CommonApiHelper.getAdv(this, 1);
        //再取
        this.mAdvBean = CommonApiHelper.getAdv(this, 0);
        // The advert is shown only when its first attachment is a non-empty path; every other case
        // falls back to the local image.
        if (mAdvBean != null && mAdvBean.attachment != null && !mAdvBean.attachment.isEmpty() && !TextUtils.isEmpty(mAdvBean.attachment.get(0))) {
            //显示广告
            GlidImageView iv = findViewById(R.id.splash_bg);
            iv.setEnableCache(true);
            iv.setOnClickListener(mOnClickListener);
            iv.setImagePath(mAdvBean.attachment.get(0));
            // Without stored agreement the dialog is shown, no countdown starts, and the skip
            // button and mask stay hidden.
            if(!SharePrefs.getShowPrivacyPolice(this,false)){
                mHandler.sendEmptyMessage(MSG_SHOW_PRIVACY_POLICE);
            }else{
                // Example with mCountDown 3: the label reads 3, at 1 s it becomes 2, at 2 s it
                // becomes 1, and at 3 s the value 1 is no longer above 1, so the main screen
                // opens.
                mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
                mSkip.setVisibility(View.VISIBLE);
                findViewById(R.id.advmask).setVisibility(View.VISIBLE);
            }
        } else {
            //显示本地
            GlidImageView iv = findViewById(R.id.splash_bg_default);
            iv.setVisibility(View.VISIBLE);
            iv.loadImageResource(R.mipmap.ic_splash);

            findViewById(R.id.splash_bg).setVisibility(View.GONE);
            if(!SharePrefs.getShowPrivacyPolice(this,false)){
                mHandler.sendEmptyMessage(MSG_SHOW_PRIVACY_POLICE);
            }else{
                mHandler.sendEmptyMessageDelayed(MSG_LAUNCH_MAIN, 1000);
            }
        }

    }

    private void gotoMain(boolean advLink) {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        // The advert goes along as an extra only for an advert click with a link; skip and the
        // timers pass false.
        if (advLink && mAdvBean != null && !TextUtils.isEmpty(mAdvBean.link)) {
            intent.putExtra("EXTRA_OPEN_WEB", mAdvBean);
        }
        startActivity(intent);
        // finish takes the splash off the back stack, so back from the main screen does not return
        // here.
        finish();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.skip:
                    gotoMain(false);
                    break;
                case R.id.splash_bg:

                    // Tapping an advert without a link does nothing, and the countdown keeps
                    // running.
                    if (mAdvBean != null && !TextUtils.isEmpty(mAdvBean.link)) {
                        gotoMain(true);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getStatusbarColor() {
        return CompatibilityUtil.getColor(this, R.color.colorPrimary);
    }

    {
        // Created in an instance initializer, so the handler already exists when onCreate posts
        // its first message.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_LAUNCH_MAIN:
                        gotoMain(false);
                        break;
                    case MSG_COUNT_DOWN:

                        if (mSkip != null) {
                            if (mCountDown > 1) {
                                mSkip.setText(mSkip.getResources().getString(R.string.skip_prefix, --mCountDown));
                                this.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
                            } else {
                                gotoMain(false);
                            }
                        }

                        break;
                    case MSG_SHOW_PRIVACY_POLICE:
                        showPrivacyPolice();
                        break;
                }
            }
        };
    }

    private void showPrivacyPolice() {
        final String hardPolice = getString(R.string.privacy_police_tip);
        String server = getString(R.string.server_police);
        String police = getString(R.string.privacy_police);
        SpannableString spannableString = new SpannableString(hardPolice);
        // Only the first occurrence of each link text becomes clickable, and both texts must occur
        // in the tip, because indexOf returns -1 otherwise and setSpan rejects a negative start.
        int start = hardPolice.indexOf(server);
        spannableString.setSpan(new CustomClickSpan(SplashActivity.this, mServerClick), start, start + server.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        start = hardPolice.indexOf(police);
        spannableString.setSpan(new CustomClickSpan(SplashActivity.this, mPrivacyClick), start, start + police.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        // The dialog cannot be cancelled, so it closes only through agree or decline.
        DialogFactory.showConfirmDialog(SplashActivity.this, getString(R.string.privacy_police_title), spannableString, R.string.agree, mAgreeClick, R.string.do_not_use_yet, mNegativeClick).setCancelable(false);
    }

    @Override
    protected void onDestroy() {
        // Pending launch and countdown messages are removed so no timer opens the main screen
        // after this activity is gone.
        mHandler.removeMessages(MSG_LAUNCH_MAIN);
        mHandler.removeMessages(MSG_COUNT_DOWN);
        super.onDestroy();
    }


    @Override
    protected boolean enableParallaxBack() {
        return false;
    }

    @Override
    protected boolean enableSwitchAnim() {
        return false;
    }

    @Override
    protected boolean needTranspStatusbar() {
        return false;
    }

    private View.OnClickListener mPrivacyClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            //隐私
            String url = ConfigApiHelper.getPolicyAgreementUrl(v.getContext(), 1, mUserAgreementCallback);
            if (!StringUtil.isEmpty(url)) {
                BrowserActivity.open(v.getContext(), url, getString(R.string.privacy_policy));
            }

        }
    };

    private View.OnClickListener mServerClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String url = ConfigApiHelper.getPolicyAgreementUrl(v.getContext(), 2, mUserAgreementCallback);
            if (!StringUtil.isEmpty(url)) {
                BrowserActivity.open(v.getContext(), url, getString(R.string.user_agreement));
            }
        }
    };

    private SimpleApiCallback<ObjectParser<String>> mUserAgreementCallback = new SimpleApiCallback<ObjectParser<String>>() {
        @Override
        public boolean onStart(Object[] params) {
            boolean available = checkNetworkAvaible(true);
            if (available) {
                showWaittingDialog();
            }

            return available;
        }

        @Override
        public void onComplete(ObjectParser<String> result, Object[] params) {
            dismissWaittingDialog();

            String error = getString(R.string.operate_fail);
            if (result != null && result.isSuccess()) {
                String url = result.getData();
                if (!StringUtil.isEmpty(url)) {
                    // The request parameters hold the context at index 0 and the type at index 1;
                    // types other than 1 and 2 open nothing.
                    int type = (int) params[1];
                    switch (type) {
                        case 1:
                            BrowserActivity.open(SplashActivity.this, url, getString(R.string.privacy_policy));
                            break;
                        case 2:
                            BrowserActivity.open(SplashActivity.this, url, getString(R.string.user_agreement));
                            break;
                    }

                } else {
                    // A successful response with no URL still counts as a failure and shows the
                    // generic operate fail text.
                    AppToast.show(((Context) params[0]), error);
                }
            } else {
                String msg = (result != null && !StringUtil.isEmpty(result.getMsg())) ? result.getMsg() : error;
                AppToast.show(((Context) params[0]), msg);
            }

        }
    };

    private class CustomClickSpan extends ClickableSpan {
        private Context mContext;
        private View.OnClickListener mClick;

        public CustomClickSpan(Context context, View.OnClickListener mClick) {
            // Keeps only the application context, used to look up the accent color.
            this.mContext = context.getApplicationContext();
            this.mClick = mClick;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (null != this.mClick) {
                mClick.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Only the color is set and super is not called, so the link text is drawn in the
            // accent color with no default underline.
            ds.setColor(ContextCompat.getColor(this.mContext, R.color.colorAccent));
        }
    }

    private View.OnClickListener mNegativeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Declining closes the screen without storing agreement, so the dialog comes back on
            // the next launch.
            finish();
        }
    };
    private View.OnClickListener mAgreeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Agreement is stored before leaving, so later launches skip the dialog and run the
            // timers.
            SharePrefs.setShowPrivacyPolice(v.getContext(),true);
            gotoMain(false);
        }
    };

}
