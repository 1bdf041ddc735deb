/*
 * A serializable upgrade description that travels in intent extras and is kept in ObjectCache
 * under one key. Only the local path has a setter; the other fields have no setters in this class.
 */
package com.alvoro.upgrade;

import android.content.Context;

import com.library.caches.ObjectCache;

import java.io.Serializable;

public class UpgradeInfo implements Serializable {
    /**
     * All saves and reads use this single key.
     */
    private static final String KEY_UPGRADE_INFO = "KEY_UPGRADE_INFO";
    private long appId;
    private String appName;
    private String downloadUrl;
    private String versionName;
    private boolean forcedUpdate;
    private String changeLog;
    private int versionCode;
    /**
     * Path of the downloaded APK, null until a download succeeds; it is serialized with the rest,
     * so it survives the cache and intents.
     */
    private String mLocalPath;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public boolean isForcedUpdate() {
        return forcedUpdate;
    }

    public String getChangeLog() {
        return changeLog;
    }
    public int getVersionCode() {
        return versionCode;
    }

    public static void save2Cache(Context context, UpgradeInfo upgradeInfo) {
        ObjectCache.addCache(context, KEY_UPGRADE_INFO, upgradeInfo);
    }

    public static UpgradeInfo getFromCache(Context context) {
        // Callers handle a null result as meaning no cached info.
        return (UpgradeInfo) ObjectCache.getCache(context, KEY_UPGRADE_INFO);
    }
}
