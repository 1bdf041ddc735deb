/*
 * Password login screen. onCreate caps the phone and password fields at LengthLimit's lengths and
 * puts the allowed range in the password hint. login validates the fields in order and sends them
 * through AccountManager.login. mLoginCallback closes the screen on success or shows the server's
 * message on failure.
 */
package com.alvoro.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.bean.LoginBean;
import com.alvoro.configs.LengthLimit;
import com.alvoro.http.ObjectParser;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.library.threads.SimpleApiCallback;
import com.library.utils.AppToast;
import com.library.utils.CompatibilityUtil;
import com.library.utils.StringUtil;
import com.library.widget.FunctionBar;

/**
 * 使用用户名和密码登录
 *
 */
public class LoginByPasswordActivity extends ToolbarActivity {

  public static void open(Context context) {
    Intent intent = new Intent(context, LoginByPasswordActivity.class);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setToolbarBgColor(CompatibilityUtil.getColor(this, R.color.white));
    setContentView(R.layout.activity_login_by_password);
    FunctionBar bar = findViewById(R.id.fb_phone);
    bar.setMaxLength(LengthLimit.getPhoneLength());
    FunctionBar pwdBar = findViewById(R.id.password);
    pwdBar.setMaxLength(LengthLimit.getPwdMaxLength());
    pwdBar.setHint(getString(R.string.right_pwd_hint, LengthLimit.getMinPwdLength(),
        LengthLimit.getPwdMaxLength()));
  }

  /**
   * The checks run in order: phone format first, then a non-empty password through FunctionBar,
   * then the LengthLimit range. The first failing check returns early, so the request is sent only
   * when all of them pass.
   */
  public void login(View view) {
    FunctionBar bar = findViewById(R.id.fb_phone);
    String phone = bar.getText();
    if (!StringUtil.isPhoneNum(phone)) {
      AppToast.show(view.getContext(), R.string.invalid_phone_num);
      bar.requestFocus();
      return;
    }
    FunctionBar pwdBarView = findViewById(R.id.password);
    String emptyTips = "";
    if (!pwdBarView.checkValidateAndToast(emptyTips)) {
      return;
    }
    String pwd = pwdBarView.getText();
    if (!LengthLimit.checkValid(view.getContext(), pwd)) {
      return;
    }
    AccountManager.get().login(view.getContext(), phone, pwd, mLoginCallback);
  }

  private SimpleApiCallback<ObjectParser<LoginBean>> mLoginCallback = new SimpleApiCallback<ObjectParser<LoginBean>>() {

    // Returning false when the network is unavailable cancels the login. Otherwise the waiting
    // dialog is shown and then dismissed in onComplete.
    @Override public boolean onStart(Object[] extradata) {
      boolean available = checkNetworkAvaible(true);
      if (available) {
        showWaittingDialog();
      }
      return available;
    }

    @Override public void onComplete(final ObjectParser<LoginBean> result, Object[] extradata) {
      dismissWaittingDialog();
      if (result != null && result.isSuccess()) {
        AppToast.show((Context) extradata[0], R.string.login_success);
        finish();
      } else {
        // Falls back to login_fail when there is no response or its message is empty.
        String deftaltMsg = getString(R.string.login_fail);
        String msg = (result == null || StringUtil.isEmpty(result.getMsg())) ? deftaltMsg
            : result.getMsg();
        AppToast.show((Context) extradata[0], msg);
      }
    }
  };
}
