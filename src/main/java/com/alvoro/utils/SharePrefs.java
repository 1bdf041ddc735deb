/*
 * Stores app settings in one private SharedPreferences file, opened once and kept in a static
 * field. Each setter opens an editor, writes one key and commits synchronously. Each getter
 * returns the stored value or the caller's default. Only the auto-play and night-mode keys get the
 * user id appended. Token, push id, URLs, guide, upgrade, reminder, hot keyword and privacy flags
 * are shared by every user.
 */
package com.alvoro.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * 以"用户Id"区分不同用户存在的本地偏好信息
 */
public class SharePrefs {

    private static final String KEY_AUTO_VIDEO_WIFI = "KEY_AUTO_VIDEO_WIFI";
    private static final String KEY_AUTO_VIDEO_GPRS = "KEY_AUTO_VIDEO_GPRS";
    private static final String KEY_PUSH_UUID = "KEY_PUSH_UUID"; // 用于推送关联的id
    private static final String KEY_CUR_TOKEN = "KEY_CUR_TOKEN";
    private static final String KEY_USER_AGREEMENT_URL = "KEY_USER_AGREEMENT_URL"; // 用户协议地址
    private static final String KEY_PRIVACY_POLICY_URL = "KEY_PRIVACY_POLICY_URL";
    private static final String KEY_NIGHT_MODE = "KEY_NIGHT_MODE";
    private static final String KEY_SHOW_NEW_GUIDE_TIP = "KEY_SHOW_NEW_GUIDE_TIP";
    private static final String KEY_UPGRADE_TIP = "KEY_UPGRADE_TIP";
    private static final String KEY_REMIND_TIME = "KEY_REMIND_TIME";
    private static final String KEY_HOT_KEYWORD = "KEY_HOT_KEYWORD"; // 最热TAG
    private static final String KEY_SHOW_PRIVACY_POLICE = "KEY_SHOW_PRIVACY_POLICE";//是否已经显示隐私协议确认

    /**
     * Shared by all callers: the context passed on the first call opens the file, and later
     * contexts are not used for it.
     */
    private static SharedPreferences mSp;
    private static final String TABLE_NAME = "SharePref";

    /**
     * Each key is always read with the same typed getter it was written with; SharedPreferences
     * throws ClassCastException when a key is read as a different type.
     */
    private static SharedPreferences getSharePref(Context context) {
        if (mSp == null) {
            synchronized (SharePrefs.class) {
                if (mSp == null) {
                    mSp = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
                }
            }
        }
        return mSp;
    }

    public static void setPushUUID(Context context, String userId) {
        Editor editor = getSharePref(context).edit();
        editor.putString(KEY_PUSH_UUID, userId);
        // commit() writes to disk on the calling thread and returns a success flag, which is not
        // checked here.
        editor.commit();
    }

    public static String getPushUUID(Context context, String defVal) {
        return getSharePref(context).getString(KEY_PUSH_UUID, defVal);
    }

    public static void setAuthorToken(Context context, String uid, String token) {
        Editor editor = getSharePref(context).edit();
        // Token and uid are joined into one string: token "abc" and uid "42" are stored as
        // "abc_42", and getAuthToken returns that combined value, not the bare token.
        editor.putString(KEY_CUR_TOKEN, token + "_" + uid);
        editor.commit();
    }

    public static void clearAuthToken(Context context) {
        Editor editor = getSharePref(context).edit();
        // After removal, getAuthToken returns the caller's default.
        editor.remove(KEY_CUR_TOKEN);
        editor.commit();
    }

    public static String getAuthToken(Context context, String defVal) {
        return getSharePref(context).getString(KEY_CUR_TOKEN, defVal);
    }

    public static boolean getAutoPlayInWifi(Context context, String userId, boolean defValue) {
        // The key is the prefix followed by the user id: user "7" reads "KEY_AUTO_VIDEO_WIFI7",
        // and a null userId appends "null".
        return getSharePref(context).getBoolean(KEY_AUTO_VIDEO_WIFI + userId, defValue);
    }

    /**
     * Argument order differs from the getter: state comes before userId here, while the getter
     * takes userId then the default.
     */
    public static void setAutoPlayInWifi(Context context, boolean state, String userId) {
        Editor editor = getSharePref(context).edit();
        editor.putBoolean(KEY_AUTO_VIDEO_WIFI + userId, state);
        editor.commit();

    }

    public static boolean getAutoPlayInGPRS(Context context, String userId, boolean defValue) {
        // Per-user key built the same way as the Wi-Fi one, with its own prefix, so the two
        // auto-play settings are independent.
        return getSharePref(context).getBoolean(KEY_AUTO_VIDEO_GPRS + userId, defValue);
    }

    public static void setAutoPlayInGPRS(Context context, boolean state, String userId) {
        Editor editor = getSharePref(context).edit();
        editor.putBoolean(KEY_AUTO_VIDEO_GPRS + userId, state);
        editor.commit();
    }

    public static boolean getNightMode(Context context, String userId, boolean defVal) {
        return getSharePref(context).getBoolean(KEY_NIGHT_MODE + userId, defVal);
    }

    /**
     * Per-user night-mode flag, keyed as prefix plus user id; state comes before userId, as in the
     * other per-user setters.
     */
    public static void setNightMode(Context context, boolean state, String userId) {
        Editor editor = getSharePref(context).edit();
        editor.putBoolean(KEY_NIGHT_MODE + userId, state);
        editor.commit();
    }

    public static String getUserAgreementUrl(Context context, String defVal) {
        return getSharePref(context).getString(KEY_USER_AGREEMENT_URL, defVal);
    }

    /**
     * Writes the same key that getUserAgreementUrl reads.
     */
    public static void setUserAgressmentUrl(Context context, String userAgreementUrl) {
        Editor editor = getSharePref(context).edit();
        editor.putString(KEY_USER_AGREEMENT_URL, userAgreementUrl);
        editor.commit();
    }

    public static String getPrivacyPolicyUrl(Context context, String defVal) {
        return getSharePref(context).getString(KEY_PRIVACY_POLICY_URL, defVal);
    }

    public static void setPrivacyPolicyUrl(Context context, String url) {
        Editor editor = getSharePref(context).edit();
        editor.putString(KEY_PRIVACY_POLICY_URL, url);
        editor.commit();
    }

    public static boolean getNewGuideTip(Context context, boolean defVal) {
        return getSharePref(context).getBoolean(KEY_SHOW_NEW_GUIDE_TIP, defVal);
    }

    public static void setNewGuideTip(Context context, boolean state) {
        Editor editor = getSharePref(context).edit();
        editor.putBoolean(KEY_SHOW_NEW_GUIDE_TIP, state);
        editor.commit();
    }

    /**
     * The version number is stored under the upgrade-tip key as an int; getIgnoreVersion and
     * setIgnoreVersion share it.
     */
    public static int getIgnoreVersion(Context context, int defVal) {
        return getSharePref(context).getInt(KEY_UPGRADE_TIP, defVal);
    }


    public static void setIgnoreVersion(Context context, int ignoreVer) {
        Editor editor = getSharePref(context).edit();
        editor.putInt(KEY_UPGRADE_TIP, ignoreVer);
        editor.commit();
    }

    public static void setNonWifiRemindTime(Context context, long value) {
        Editor editor = getSharePref(context).edit();
        // Stored with putLong, so it must be read back with getNonWifiRemindTime's getLong.
        editor.putLong(KEY_REMIND_TIME, value);
        editor.commit();
    }

    public static long getNonWifiRemindTime(Context context, long defVal) {
        return getSharePref(context).getLong(KEY_REMIND_TIME, defVal);
    }

    public static void setHotKeyword(Context context, String tag) {
        Editor editor = getSharePref(context).edit();
        // One shared value, replaced on each call.
        editor.putString(KEY_HOT_KEYWORD, tag);
        editor.commit();
    }

    public static String getHotKeyword(Context context, String defVal) {
        return getSharePref(context).getString(KEY_HOT_KEYWORD, defVal);
    }

    public static boolean getShowPrivacyPolice(Context context, boolean defVal) {
        return getSharePref(context).getBoolean(KEY_SHOW_PRIVACY_POLICE, defVal);
    }

    /**
     * A single flag for all users, not keyed by user id.
     */
    public static void setShowPrivacyPolice(Context context, boolean state) {
        Editor editor = getSharePref(context).edit();
        editor.putBoolean(KEY_SHOW_PRIVACY_POLICE, state);
        editor.commit();
    }

}
