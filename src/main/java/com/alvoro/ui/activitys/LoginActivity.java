/*
 * Phone-number login screen: the submit button is enabled only while the typed text passes
 * StringUtil.isPhoneNum, and sendVerifyCode passes that text to AccountManager, whose callback
 * opens VerifyCodeActivity and closes this screen on success. Third-party logins start with
 * request code 1, and onActivityResult reads the returned LoginBean to fetch the user profile
 * before finishing. The agreement link opens either a URL that ConfigApiHelper returns at once or
 * one delivered later through mUserAgreementCallback. Each callback's onStart cancels the request
 * when the network check fails, and otherwise shows a waiting dialog that onComplete dismisses.
 */
package com.alvoro.ui.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.apihelper.ConfigApiHelper;
import com.alvoro.bean.LoginBean;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.http.ObjectParser;
import com.alvoro.ui.activitys.usercenter.BrowserActivity;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.library.threads.SimpleApiCallback;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;

/**
 * 登录界面
 *
 */
public class LoginActivity extends ToolbarActivity {

  private EditText mEditerView;
  private View mSubmitBtn;

  /**
   * Clears any activities above an existing LoginActivity and reuses it if it is already on top. A
   * non-Activity context, such as the application, has no task to join, so NEW_TASK is added or
   * startActivity would throw.
   */
  public static void open(Context context) {
    Intent intent = new Intent(context, LoginActivity.class);
    intent.addFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP
            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setToolBarBackIcon(R.drawable.ic_close_selector);
    setContentView(R.layout.activity_login);
    mEditerView = findViewById(R.id.editor);
    // afterTextChanged uses mSubmitBtn, so the button must be assigned before the first edit can
    // reach the watcher.
    mEditerView.addTextChangedListener(mTextWatcher);
    mSubmitBtn = findViewById(R.id.btn);
  }

  /**
   * The text is sent unchecked here. The callback casts extradata[1] to String and hands it on as
   * the phone number.
   */
  public void sendVerifyCode(View view) {
    AccountManager.get().getVerifyCode(view.getContext(), mEditerView.getText().toString(),
        mGetVerifyCodeCallback);
  }

  private TextWatcher mTextWatcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    // Runs after every edit, so the button follows the current text: deleting one digit from a
    // valid number disables it again.
    @Override public void afterTextChanged(Editable s) {

      if (StringUtil.isPhoneNum(s.toString())) {
        mSubmitBtn.setEnabled(true);
      } else {
        mSubmitBtn.setEnabled(false);
      }
    }
  };

  /**
   * When getPolicyAgreementUrl returns a URL right away, the browser opens here. An empty result
   * leaves the opening to mUserAgreementCallback once the data arrives.
   */
  public void checkAgreement(View view) {
    // 2: user agreement
    String url = ConfigApiHelper.getPolicyAgreementUrl(view.getContext(),
        2, mUserAgreementCallback);

    if (!StringUtil.isEmpty(url)) {
      BrowserActivity.open(view.getContext(), url, getString(R.string.user_agreement));
    }
  }

  private SimpleApiCallback<ObjectParser<String>> mUserAgreementCallback = new SimpleApiCallback<ObjectParser<String>>() {

    // Returning false when checkNetworkAvaible fails stops the request. The dialog is shown only
    // when the request goes ahead, which keeps it paired with the dismiss in onComplete.
    @Override public boolean onStart(Object[] extradata) {
      boolean available = checkNetworkAvaible(true);
      if (available) {
        showWaittingDialog();
      }
      return available;
    }

    @Override public void onComplete(final ObjectParser<String> result, Object[] extradata) {
      dismissWaittingDialog();
      String deftaltMsg = getString(R.string.operate_fail);
      if (result != null && result.isSuccess()) {
        String content = result.getData();
        if (!StringUtil.isEmpty(content)) {
          // The type is read back from extradata[1]. checkAgreement asks for 2, which gets the
          // user agreement title, and 1 gets the privacy policy title. Any other value opens
          // nothing and shows no toast.
          int type = (int) extradata[1];
          if (type == 2) {
            BrowserActivity.open(LoginActivity.this, content,
                getString(R.string.user_agreement));
          } else if (type == 1) {
            BrowserActivity.open(LoginActivity.this, content,
                getString(R.string.privacy_policy));
          }
        } else {
          AppToast.show((Context) extradata[0], deftaltMsg);
        }

      } else {
        // Prefers the server's message and falls back to operate_fail when the response is null or
        // its message is empty.
        String msg = (result == null || StringUtil.isEmpty(result.getMsg())) ? deftaltMsg
            : result.getMsg();
        AppToast.show((Context) extradata[0], msg);
      }
    }
  };

  public void loginByQQ(View view) {
    // Request code 1 ties the third-party result to the branch in onActivityResult.
    ThirdPlatformActivity.loginByQQ(this, 1);
  }

  public void loginByWeixin(View view) {
    ThirdPlatformActivity.loginByWeixin(this, 1);
  }

  public void loginByWeibo(View view) {
    ThirdPlatformActivity.loginByWeibo(this, 1);
  }

  /**
   * Finishing removes this screen, so pressing back on the password screen does not return here.
   */
  public void loginByPassword(View view) {
    LoginByPasswordActivity.open(view.getContext());
    finish();
  }

  private SimpleApiCallback<BaseTextResponse> mGetVerifyCodeCallback = new SimpleApiCallback<BaseTextResponse>() {

    @Override public boolean onStart(Object[] extradata) {
      boolean available = checkNetworkAvaible(true);
      if (available) {
        showWaittingDialog();
      }
      return available;
    }

    @Override public void onComplete(final BaseTextResponse result, Object[] extradata) {
      dismissWaittingDialog();
      if (result != null && result.isSuccess()) {
        AppToast.show((Context) extradata[0], R.string.verify_code_send_success);
        // The phone number is carried over from extradata[1]. Finishing afterwards makes the
        // verify screen replace this one.
        VerifyCodeActivity.openVerifyAndLogin(LoginActivity.this, (String) extradata[1]);
        finish();
      } else {
        AppToast.show((Context) extradata[0], R.string.get_fail_try_later);
      }
    }
  };

  /**
   * Only request code 1 with RESULT_OK is handled. A missing LoginBean extra skips the profile
   * fetch and leaves this screen open.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    if (1 == requestCode && resultCode == RESULT_OK) {
      LoginBean bean = (LoginBean) intent.getSerializableExtra("EXTRA_LOGIN_BEAN");
      if (bean != null) {
        AccountManager.get().fetchUserInfo(this, bean.getUserId(), mUserInfoCallback, true);
      }
    }
  }

  private SimpleApiCallback<ObjectParser<UserProfileBean>> mUserInfoCallback = new SimpleApiCallback<ObjectParser<UserProfileBean>>() {

    @Override public boolean onStart(Object[] extradata) {
      boolean available = checkNetworkAvaible(true);
      if (available) {
        showWaittingDialog();
      }
      return available;
    }

    // Shows login_success and finishes whatever the result, so a null or failed profile fetch
    // still closes the screen.
    @Override public void onComplete(final ObjectParser<UserProfileBean> result, Object[] extradata) {
      dismissWaittingDialog();
      AppToast.show((Context) extradata[0], R.string.login_success);
      finish();
    }
  };
}
