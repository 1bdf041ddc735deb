/*
 * Reuses the login-by-password screen to bind a phone number: the password field is hidden, the
 * button is relabeled, and its login handler is repurposed to request a verification code. A
 * successful request hands the number to VerifyCodeActivity and closes this screen, and a failure
 * shows a toast.
 */
package com.alvoro.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.http.BaseTextResponse;
import com.library.threads.SimpleApiCallback;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;
import com.library.widget.FunctionBar;

public class BindPhoneActivity extends LoginByPasswordActivity {
    private SimpleApiCallback<BaseTextResponse> mGetVerifyCallback = new SimpleApiCallback<BaseTextResponse>() {
        @Override
        public boolean onStart(Object[] params) {
            // Returning false when offline stops the request before any dialog is shown.
            boolean canExcute = checkNetworkAvaible(true);
            if (canExcute) {
                showWaittingDialog();
            }
            return canExcute;
        }

        @Override
        public void onComplete(BaseTextResponse response, Object[] params) {
            dismissWaittingDialog();
            if (response != null && response.isSuccess()) {
                AppToast.show((Context) params[0], R.string.verify_code_send_success);
                // params[0] is read as the context and params[1] as the phone number that was
                // sent.
                VerifyCodeActivity.openForVerify(BindPhoneActivity.this, (String) params[1]);
                finish();
            } else {
                AppToast.show((Context) params[0], R.string.get_fail_try_later);
            }
        }
    };

    public static void openBind(Context context) {
        context.startActivity(new Intent(context, BindPhoneActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText(R.string.bind_phone_num);
        // Binding needs only the phone number, so the inherited password field is removed from the
        // layout.
        findViewById(R.id.password).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.login_btn)).setText(R.string.send_verify_code);
        findViewById(R.id.bind_tip).setVisibility(View.VISIBLE);
    }

    /**
     * Overrides the inherited login button handler; the number is validated locally before any
     * request is made.
     */
    @Override
    public void login(View view) {
        FunctionBar phoneTV = findViewById(R.id.fb_phone);
        String phoneNum = phoneTV.getText();
        if (!StringUtil.isPhoneNum(phoneNum)) {
            AppToast.show(view.getContext(), R.string.invalid_phone_num);
            return;
        }
        AccountManager.get().getVerifyCode(view.getContext(), phoneNum, mGetVerifyCallback);
    }
}
