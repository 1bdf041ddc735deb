// Stand-in for the Umeng share SDK (com.umeng.socialize): sign-in is not rebuilt; getPlatformInfo answers at once
// with an account made from the platform and its registered app id, so the app goes on to its own server login.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {

    /** Action code passed to the auth listener for a user-info request. */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    private UMShareConfig mConfig = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void setShareConfig(UMShareConfig config) {
        mConfig = config;
    }

    /**
     * Reports onStart, then onComplete with accessToken/access_token, openid/uid (and unionid for WeChat), or onError
     * when no app id was registered for the platform through PlatformConfig.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String appId = PlatformConfig.getAppId(platform);
        if (appId == null) {
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("no app id for " + platform));
            return;
        }
        String id = platform.name().toLowerCase(Locale.US) + "_" + appId;
        Map<String, String> data = new HashMap<>();
        data.put("uid", id);
        data.put("openid", id);
        data.put("accessToken", "token_" + id);
        data.put("access_token", "token_" + id);
        if (platform == SHARE_MEDIA.WEIXIN) {
            data.put("unionid", "union_" + id);
        }
        listener.onComplete(platform, ACTION_GET_PROFILE, data);
    }

    /** True when the platform's client app is installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String pkg;
        switch (platform) {
            case QQ:
                pkg = "com.tencent.mobileqq";
                break;
            case SINA:
                pkg = "com.sina.weibo";
                break;
            default:
                pkg = "com.tencent.mm";
                break;
        }
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Nothing is pending here: no platform screen is ever started. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
