/*
 * Shows a verification-code entry screen for a phone number in one of two modes, chosen by the
 * launching intent: log in with the code, or check the code and then bind the phone to the
 * account. When the code input is full, the mode picks which AccountManager call runs. Each call
 * reports back through one of the callback fields, which show a waiting dialog, toast the result
 * and finish the screen on success. A resend button stays disabled during a 60-second countdown,
 * which starts when the screen opens and again after each successful resend.
 */
package com.alvoro.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.bean.LoginBean;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.http.ObjectParser;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.alvoro.widgets.CountTextView;
import com.library.threads.SimpleApiCallback;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;
import com.library.widget.VerifyCodeInput;

/**
 * <p>Title:HiBaby</p >
 * <p>Description: 验证码校对输入，适应登录检验码登录和用户中心验证码校验</p >
 */
public class VerifyCodeActivity extends ToolbarActivity {
    /**
     * Intent keys written by the two open methods and read back in onCreate.
     */
    private static final String EXTRA_PHONE = "EXTRA_PHONE", EXTRA_TYPE = "EXTRA_TYPE";
    /**
     * Mode values stored under EXTRA_TYPE; the open methods write the literals 0 and 1, which must
     * stay equal to these.
     */
    private static final int TYPE_CODE_LOGIN = 0, TYPE_CODE_VERIFY = 1;
    /**
     * Resend lockout in milliseconds, 60 s; startCount ticks the countdown every 1000 ms.
     */
    private static final long DEFAULT_RESEND_INTERVAL = 60 * 1000;

    /**
     * Login is the default, and onCreate falls back to it when the intent carries no type.
     */
    private int mType = TYPE_CODE_LOGIN;
    private VerifyCodeInput mVerifyCodeInput;
    private String mPhone;
    private CountTextView mCountTextView;

    public static void openVerifyAndLogin(Context context, String phone) {
        final Intent intent = new Intent(context, VerifyCodeActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_TYPE, 0);
        context.startActivity(intent);
    }

    public static void openForVerify(Context context, String phone) {
        final Intent intent = new Intent(context, VerifyCodeActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_TYPE, 1);
        context.startActivity(intent);
    }

    /**
     * Runs once the code input is full; an mType other than the two known values sends no request.
     */
    private VerifyCodeInput.Listener mInputListener = new VerifyCodeInput.Listener() {
        @Override
        public void onComplete(String inputCode) {
            if (mType == TYPE_CODE_LOGIN) {
                AccountManager.get().verifyCodeLogin(VerifyCodeActivity.this, mPhone, inputCode, mLoginCallback);
            } else if (mType == TYPE_CODE_VERIFY) {
                AccountManager.get().verifyCode(VerifyCodeActivity.this, mPhone, inputCode, mVerifyCodeCallback);
            }
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarBackIcon(R.mipmap.ic_close);
        mType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_CODE_LOGIN);
        setContentView(R.layout.activity_verify_code);
        mVerifyCodeInput = findViewById(R.id.verify_code_input);
        mVerifyCodeInput.setOnCompleteListener(mInputListener);
        mPhone = getIntent().getStringExtra(EXTRA_PHONE);
        // A missing phone becomes an empty string, so the label and the later AccountManager calls
        // never receive null.
        if (mPhone == null) {
            mPhone = "";
        }
        ((TextView) findViewById(R.id.phone_to_send)).setText(getString(R.string.send_to_phone_prefix, mPhone));
        mCountTextView = findViewById(R.id.resend_btn);
        mCountTextView.setCountListener(mCountListener);
        // The countdown starts at once, so the resend button stays disabled for the first 60 s
        // after opening.
        startCount();
    }

    /**
     * Verify mode, first step: on success it leaves the waiting dialog open and goes straight on
     * to the phone-binding request, whose callback closes it.
     */
    private SimpleApiCallback<BaseTextResponse> mVerifyCodeCallback = new SimpleApiCallback<BaseTextResponse>() {
        @Override
        public boolean onStart(Object[] params) {
            // Returning false stops the request when there is no network; the waiting dialog is
            // shown only when the request goes ahead.
            boolean canNext = checkNetworkAvaible(true);
            if (canNext) {
                showWaittingDialog();
            }
            return canNext;
        }

        @Override
        public void onComplete(BaseTextResponse result, Object[] params) {
            if (result != null && result.isSuccess()) {
                // params[0] and params[1] are cast to Context and String and handed to
                // updatePhone, so they must hold a Context and a String or the cast throws.
                AccountManager.get().updatePhone((Context) params[0], (String) params[1], mBindPhoneCallback);
            } else {
                dismissWaittingDialog();
                String message = getString(R.string.operate_fail);
                // The server's message replaces the generic failure text only when it is
                // non-empty.
                if (result != null && !StringUtil.isEmpty(result.getMsg())) {
                    message = result.getMsg();
                }
                AppToast.show((Context) params[0], message);
            }
        }
    };

    /**
     * Verify mode, second step; when its network check fails, its onStart closes the dialog that
     * the first step left open.
     */
    private SimpleApiCallback<BaseTextResponse> mBindPhoneCallback = new SimpleApiCallback<BaseTextResponse>() {
        @Override
        public boolean onStart(Object[] params) {
            boolean canNext = checkNetworkAvaible(true);
            if (canNext) {
                showWaittingDialog();
            } else {
                dismissWaittingDialog();
            }
            return canNext;
        }

        @Override
        public void onComplete(BaseTextResponse result, Object[] params) {
            dismissWaittingDialog();
            if (result != null && result.isSuccess()) {
                AppToast.show((Context) params[0], R.string.operate_success);
                VerifyCodeActivity.this.finish();
            } else {
                String message = getString(R.string.operate_fail);
                if (result != null && !StringUtil.isEmpty(result.getMsg())) {
                    message = result.getMsg();
                }
                AppToast.show((Context) params[0], message);
            }
        }
    };


    /**
     * Login mode: on success the screen closes; on failure the server message, if non-empty,
     * replaces the generic login-failure text.
     */
    private SimpleApiCallback<ObjectParser<LoginBean>> mLoginCallback = new SimpleApiCallback<ObjectParser<LoginBean>>() {
        @Override
        public boolean onStart(Object[] params) {
            boolean canNext = checkNetworkAvaible(true);
            if (canNext) {
                showWaittingDialog();
            }
            return canNext;
        }

        @Override
        public void onComplete(ObjectParser<LoginBean> result, Object[] params) {
            dismissWaittingDialog();
            if (result != null && result.isSuccess()) {
                AppToast.show((Context) params[0], R.string.login_success);
                VerifyCodeActivity.this.finish();
            } else {
                String message = getString(R.string.login_fail);
                if (result != null && !StringUtil.isEmpty(result.getMsg())) {
                    message = result.getMsg();
                }
                AppToast.show((Context) params[0], message);
            }
        }
    };

    /**
     * Result of a resend: a successful send restarts the countdown, which disables the button
     * again; a failure leaves the button enabled for another try.
     */
    private SimpleApiCallback<BaseTextResponse> mGetVerifyCodeCallback = new SimpleApiCallback<BaseTextResponse>() {
        @Override
        public boolean onStart(Object[] params) {
            boolean canNext = checkNetworkAvaible(true);
            if (canNext) {
                showWaittingDialog();
            }
            return canNext;
        }

        @Override
        public void onComplete(BaseTextResponse result, Object[] params) {
            dismissWaittingDialog();
            if (result != null && result.isSuccess()) {
                AppToast.show((Context) params[0], R.string.verify_code_send_success);
                startCount();
            } else {
                AppToast.show((Context) params[0], R.string.get_fail_try_later);
            }
        }
    };

    /**
     * The view is disabled after start, and only the countdown's onFinish enables it again.
     */
    private void startCount() {
        mCountTextView.start(DEFAULT_RESEND_INTERVAL, 1000);
        mCountTextView.setEnabled(false);
    }

    /**
     * Asks for a new code for mPhone; the button can only be pressed once the countdown has
     * finished.
     */
    public void resendVerifyCode(final View view) {
        AccountManager.get().getVerifyCode(view.getContext(), mPhone, mGetVerifyCodeCallback);
    }

    private CountTextView.CountListener mCountListener = new CountTextView.CountListener() {
        @Override
        public void onTick(View view, long millisUntilFinished) {
            TextView textView = (TextView) view;
            // Shows whole seconds left, rounded down: 59500 ms left shows 59.
            textView.setText(getString(R.string.resend_prefix, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish(View view) {
            TextView textView = (TextView) view;
            textView.setText(getString(R.string.resend));
            view.setEnabled(true);
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the countdown so that no tick or finish call reaches the closed screen.
        mCountTextView.stop();
        super.onDestroy();
    }
}
