/*
 * Runs a third-party sign-in through the social SDK and reports the app login result to the
 * caller. A caller starts this screen for a result through one of the three platform launchers,
 * which store the platform and the auth type. onCreate then asks the SDK for the user's platform
 * info, with mAuthListener receiving the answer. On success the listener pulls the token and ids
 * from the returned map and calls the account login with mLoginCallback; every path ends in
 * firResult, which sets the result and finishes the screen.
 */
package com.alvoro.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.bean.LoginBean;
import com.alvoro.http.ObjectParser;
import com.alvoro.ui.base.activits.BaseActivity;
import com.library.threads.IApiCallback;
import com.library.threads.SimpleApiCallback;
import com.library.utils.AppToast;
import com.library.utils.Logger;
import com.library.utils.StringUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 调用第三方SDK登录
 */

public class ThirdPlatformActivity extends BaseActivity {
    /**
     * The only request type the launchers set; onCreate starts the SDK request only for this type.
     */
    private static final int TYPE_AUTH = 0;

    private static final String EXTRA_PLATFORM = "EXTRA_PLATFORM";
    private static final String EXTRA_TYPE = "EXTRA_TYPE";

    /**
     * Result key for the login data returned to the caller; it holds null on every failure path.
     */
    public static final String EXTRA_LOGIN_BEAN = "EXTRA_LOGIN_BEAN";

    private SHARE_MEDIA mPlatform;
    private int mType;

    /**
     * The result comes back to the caller's onActivityResult with the given request code; the
     * Weixin and Weibo launchers differ only in the platform they store.
     */
    public static void loginByQQ(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ThirdPlatformActivity.class);
        intent.putExtra(EXTRA_PLATFORM, SHARE_MEDIA.QQ);
        intent.putExtra(EXTRA_TYPE, TYPE_AUTH);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void loginByWeixin(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ThirdPlatformActivity.class);
        intent.putExtra(EXTRA_PLATFORM, SHARE_MEDIA.WEIXIN);
        intent.putExtra(EXTRA_TYPE, TYPE_AUTH);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void loginByWeibo(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ThirdPlatformActivity.class);
        intent.putExtra(EXTRA_PLATFORM, SHARE_MEDIA.SINA);
        intent.putExtra(EXTRA_TYPE, TYPE_AUTH);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shows only a waiting layout while the SDK flow runs.
        setContentView(R.layout.simple_wait_lay);
        findViewById(R.id.activity_player_detail_loading).setBackgroundResource(R.drawable.round_translucent_big);

        mPlatform = (SHARE_MEDIA) getIntent().getSerializableExtra(EXTRA_PLATFORM);
        // Defaults to the auth type when the extra is missing.
        mType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_AUTH);

        UMShareAPI shareAPI = UMShareAPI.get(this);
        UMShareConfig config = new UMShareConfig();
        if (mType == TYPE_AUTH) {
            // 授权
            config.isNeedAuthOnGetUserInfo = true;
            // The config that requires authorization before reading user info is set before
            // getPlatformInfo is called.
            shareAPI.setShareConfig(config);
            shareAPI.getPlatformInfo(this, mPlatform, mAuthListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the SDK, which needs them to deliver the platform's answer
        // to mAuthListener.
        UMShareAPI.get( this ).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every path through the listeners and the login callback ends here, so the caller always gets
     * a result and this screen closes; the bean is attached even when it is null.
     */
    private void firResult(boolean success, LoginBean bean) {
        Intent result = new Intent();
        result.putExtra(EXTRA_LOGIN_BEAN, bean);
        if (success) {
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED, result);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the SDK before the activity is torn down.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    private UMAuthListener mAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Logger.w(ThirdPlatformActivity.class.getSimpleName(), "================onStart");

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Logger.w(ThirdPlatformActivity.class.getSimpleName(), "onComplete");

            // Only maps from the three supported platforms are used; a null map or any other
            // platform falls through to the failure toast.
            if (data != null && (SHARE_MEDIA.QQ.equals(platform) || SHARE_MEDIA.WEIXIN.equals(platform) || SHARE_MEDIA.SINA.equals(platform))) {
                String token = "";
                if (data.containsKey("accessToken")) {
                    token = data.get("accessToken");
                }

                // Falls back to the snake-case token key only when the camel-case key gave no
                // token.
                if (StringUtil.isEmpty(token) && data.containsKey("access_token")) {
                    token = data.get("access_token");
                }

                String openId = "";
                // The openid key wins over uid when both are present; missing keys leave the value
                // as an empty string rather than null.
                if (data.containsKey("openid")) {
                    openId = data.get("openid");
                } else if (data.containsKey("uid")) {
                    openId = data.get("uid");
                }

                String unionid = "";
                if (data.containsKey("unionid")) {
                    unionid = data.get("unionid");
                }

                AccountManager.get().loginByThird(ThirdPlatformActivity.this, openId, token, unionid, mLoginCallback, platform);
                // Returns so the failure branch below does not also finish the screen; the login
                // callback finishes it instead.
                return;
            }

            AppToast.show(ThirdPlatformActivity.this, R.string.login_fail);
            firResult(false, null);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Only QQ and Weixin errors are logged, but every platform then finishes with a
            // failure.
            if (SHARE_MEDIA.QQ.equals(platform)) {
                Logger.w(ThirdPlatformActivity.class.getSimpleName(), getQQErrorMsg(action));
            } else if (SHARE_MEDIA.WEIXIN.equals(platform)) {
                Logger.w(ThirdPlatformActivity.class.getSimpleName(), getWeixinErrorMsg(action));
            }

            firResult(false, null);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            firResult(false, null);
        }
    };

    /**
     * Maps the action value to a fixed message used only for logging; unlisted values give a
     * generic text.
     */
    private String getQQErrorMsg(int action) {
        String errorMsg = "";
        switch (action) {
            case 110401:
                errorMsg = "请求的应用不存在";
                break;
            case 100044:
                errorMsg = "未经过安全校验的包名和签名";
                break;
            case 110404:
                errorMsg = "请求参数缺少appid";
                break;
            case 110405:
                errorMsg = "登录请求被限制";
                break;
            case 110406:
                errorMsg = "应用没有通过审核";
                break;
            case 110407:
                errorMsg = "应用已经下架";
                break;
            case 110500:
                errorMsg = "获取用户授权信息失败";
                break;
            case 110501:
                errorMsg = "获取应用的授权信息失败";
                break;
            case 110502:
                errorMsg = "设置用户授权失败";
                break;
            case 110503:
                errorMsg = "获取token失败";
                break;
            case 110504:
                errorMsg = "系统内部错误";
                break;
            default:
                errorMsg = "unknow.";
                break;
        }

        return errorMsg;
    }

    private String getWeixinErrorMsg(int action) {
        // Ignores the action and returns a fixed text.
        return "login weixin fail.";
    }

    private IApiCallback<ObjectParser<LoginBean>> mLoginCallback = new SimpleApiCallback<ObjectParser<LoginBean>>() {

        @Override
        public boolean onStart(Object[] param) {
            // A false return here skips the server login, and the activity then finishes with a
            // cancelled result.
            boolean available = checkNetworkAvaible(true);
            if (!available) {
                firResult(false, null);
            }
            return available;
        }

        @Override
        public void onComplete(ObjectParser<LoginBean> parser, Object[] param) {
            // A server message, when present, replaces the generic server error text shown to the
            // user.
            String errorMsg = getString(R.string.server_error);
            if (parser == null || !parser.isSuccess()) {
                if (parser != null && !StringUtil.isEmpty(parser.getMsg())) {
                    errorMsg = parser.getMsg();
                }
                AppToast.show(ThirdPlatformActivity.this, errorMsg);

                firResult(false, null);
            } else {
                // The login data is returned as it is, even if the parser holds no data.
                firResult(true, parser.getData());
            }
        }
    };
}
