// Stand-in for the Umeng share SDK (com.umeng.socialize): keeps the app id/key registered for each platform.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {

    private static final Map<SHARE_MEDIA, String> sAppIds = new EnumMap<>(SHARE_MEDIA.class);

    public static void setQQZone(String appId, String appKey) {
        sAppIds.put(SHARE_MEDIA.QQ, appId);
    }

    public static void setWeixin(String appId, String appSecret) {
        sAppIds.put(SHARE_MEDIA.WEIXIN, appId);
        sAppIds.put(SHARE_MEDIA.WEIXIN_CIRCLE, appId);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        sAppIds.put(SHARE_MEDIA.SINA, appKey);
    }

    /** The app id registered for the platform, or null when none was set. */
    static String getAppId(SHARE_MEDIA platform) {
        return sAppIds.get(platform);
    }
}
