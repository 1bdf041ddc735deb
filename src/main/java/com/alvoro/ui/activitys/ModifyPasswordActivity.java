/*
 * Changes the account password, or sets one when opened through openSet, which puts EXTRA_FOR_SET
 * into the intent. onCreate copies that flag into mForSet and hides the old-password field in set
 * mode. submit validates the old field (change mode only), then the new and confirm fields, and
 * requires the new and confirm values to match. It then starts an ApiRunnable that calls
 * ServerApi.setPwd or modifyPwd. On success the result is RESULT_OK and the screen finishes, so
 * the caller of startActivityForResult can react. Set mode also refreshes the user info first.
 */
package com.alvoro.ui.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.configs.LengthLimit;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.library.threads.ApiRunnable;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;
import com.library.widget.FunctionBar;

public class ModifyPasswordActivity extends ToolbarActivity {

  private static final String EXTRA_FOR_SET = "EXTRA_FOR_SET";

  /**
   * True when setting a password without an old one. The flag decides both whether the old field
   * is shown and which server call submit makes.
   */
  private boolean mForSet;

  public static void open(Activity context, int requestCode) {
    Intent intent = new Intent(context, ModifyPasswordActivity.class);
    context.startActivityForResult(intent, requestCode);
  }

  public static void openSet(Activity context, int requestCode) {
    Intent intent = new Intent(context, ModifyPasswordActivity.class);
    intent.putExtra(EXTRA_FOR_SET, true);
    context.startActivityForResult(intent, requestCode);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    mForSet = intent.getBooleanExtra(EXTRA_FOR_SET, false);
    setContentView(R.layout.activity_modify_password);
    // One hint built from the LengthLimit range is shared by all three fields, and all three get
    // the same maximum length.
    String hint =
        getString(R.string.right_pwd_hint, LengthLimit.getMinPwdLength(), LengthLimit.getPwdMaxLength());
    FunctionBar oldPwdBar = findViewById(R.id.fb_old_pwd);
    oldPwdBar.setHint(hint);
    oldPwdBar.setMaxLength(LengthLimit.getPwdMaxLength());
    FunctionBar confirmBar = findViewById(R.id.fb_confirm_pwd);
    confirmBar.setHint(hint);
    confirmBar.setMaxLength(LengthLimit.getPwdMaxLength());
    FunctionBar pwdBar = findViewById(R.id.fb_new_pwd);
    pwdBar.setHint(hint);
    pwdBar.setMaxLength(LengthLimit.getPwdMaxLength());

    findViewById(R.id.fb_old_pwd).setVisibility(mForSet ? View.GONE : View.VISIBLE);
  }

  public void submit(View view) {
    String oldPwd = "";
    // In set mode oldPwd stays empty and is never sent, because the setPwd branch passes only the
    // new password.
    if (!mForSet) {
      FunctionBar oldPwdBar = findViewById(R.id.fb_old_pwd);
      if (!oldPwdBar.checkValidateAndToast("")) {
        oldPwdBar.requestFocus();
        return;
      }
      oldPwd = oldPwdBar.getText();
      if (!LengthLimit.checkValid(view.getContext(), oldPwd)) {
        oldPwdBar.requestFocus();
        return;
      }
    }

    FunctionBar newPwdBarView = findViewById(R.id.fb_new_pwd);
    if (!newPwdBarView.checkValidateAndToast("")) {
      newPwdBarView.requestFocus();
      return;
    }
    String newPwd = newPwdBarView.getText();
    if (!LengthLimit.checkValid(view.getContext(), newPwd)) {
      newPwdBarView.requestFocus();
      return;
    }

    FunctionBar confirmBar = findViewById(R.id.fb_confirm_pwd);
    if (!confirmBar.checkValidateAndToast("")) {
      confirmBar.requestFocus();
      return;
    }
    String confirmPwd = confirmBar.getText();
    if (!LengthLimit.checkValid(view.getContext(), confirmPwd)) {
      confirmBar.requestFocus();
      return;
    }

    // Runs only after both fields have passed the length check. A mismatch keeps the screen open
    // without focusing either field.
    if (!newPwd.equals(confirmPwd)) {
      AppToast.show(view.getContext(), R.string.confirm_pwd_error);
      return;
    }
    if (mForSet) {
      // The constructor arguments become params. getParam(0) is the application context and
      // getParam(1) is the new password, and both are read back in call and onComplete.
      new ApiRunnable<BaseTextResponse>(getApplicationContext(), newPwd) {

        @Override protected boolean onStart() {
          boolean available = checkNetworkAvaible(true);
          if (available) {
            showWaittingDialog();
          }
          return available;
        }

        @Override public void onComplete(final BaseTextResponse result) {
          dismissWaittingDialog();
          if (result != null && result.isSuccess()) {
            // Refreshes the user's profile with no callback before the result is set and the
            // screen finishes.
            AccountManager.get().fetchUserInfo((Context) getParam(0),
                AccountManager.get().getUserId((Context) getParam(0)), null);
            setResult(RESULT_OK);
            finish();
          } else {
            String deftaltMsg = getString(R.string.operate_fail);
            String msg = (result == null || StringUtil.isEmpty(result.getMsg())) ? deftaltMsg
                : result.getMsg();
            AppToast.show(ModifyPasswordActivity.this.getApplicationContext(), msg);
          }
        }

        @Override public BaseTextResponse call() {
          return ServerApi.setPwd((Context) getParam(0), (String) getParam(1));
        }
      }.start();
    } else {
      // Here getParam(1) is the old password and getParam(2) the new one, and they are passed to
      // modifyPwd in that order.
      new ApiRunnable<BaseTextResponse>(getApplicationContext(), oldPwd, newPwd) {

        @Override protected boolean onStart() {
          boolean available = checkNetworkAvaible(true);
          if (available) {
            showWaittingDialog();
          }
          return available;
        }

        @Override public void onComplete(final BaseTextResponse result) {
          dismissWaittingDialog();
          if (result != null && result.isSuccess()) {
            setResult(RESULT_OK);
            finish();
          } else {
            String deftaltMsg = getString(R.string.operate_fail);
            String msg = (result == null || StringUtil.isEmpty(result.getMsg())) ? deftaltMsg
                : result.getMsg();
            AppToast.show(ModifyPasswordActivity.this.getApplicationContext(), msg);
          }
        }

        @Override public BaseTextResponse call() {
          return ServerApi.modifyPwd((Context) getParam(0), (String) getParam(1),
              (String) getParam(2));
        }
      }.start();
    }
  }
}
