/*
 * Defines the intent extra keys and broadcast action strings that screens use to pass data and
 * announce state changes, plus one helper that packs an attention change into a broadcast. A
 * sender and its receiver must use the same constants for the action and for each extra, because
 * the receiver reads extras by these exact keys.
 */
package com.alvoro.configs;

import android.content.Context;
import android.content.Intent;

public class IntentAction {

    public static final String EXTRA_ACTION = "EXTRA_ACTION";
    public static final String EXTRA_ID = "EXTRA_ID";
    public static final String EXTRA_TARGET_PAGE = "EXTRA_TARGET_PAGE";

    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String EXTRA_CHANNEL_INDEX = "EXTRA_CHANNEL_INDEX";

    public static final String EXTRA_OPEN_WEB = "EXTRA_OPEN_WEB";

    public static final String EXTRA_ATTENTION = "EXTRA_ATTENTION";

    /**
     * Every action string shares the "com.alvoro.action." prefix, and a receiver only gets an
     * intent when its filter lists the exact same string.
     */
    public static final String ACTION_USER_LOGOUT = "com.alvoro.action.ACTION_USER_LOGOUT";

    public static final String ACTION_UNLOGIN = "com.alvoro.action.ACTION_UNLOGIN";

    public static final String ACTION_KICK_OUT = "com.alvoro.action.ACTION_KICK_OUT";

    public static final String ACTION_TOKEN_EXPIRE = "com.alvoro.action.ACTION_TOKEN_EXPIRE";

    public static final String ACTION_USER_INFO_CHANGED = "com.alvoro.action.ACTION_USER_INFO_CHANGED";

    public static final String ACTION_BABY_INFO_CHANGED = "com.alvoro.action.ACTION_BABY_INFO_CHANGED";

    public static final String ACTION_GOTO_MAIN = "com.alvoro.action.ACTION_GOTO_MAIN";
    public static final String ACTION_SWITCH_CHANNEL = "com.alvoro.action.ACTION_SWITCH_CHANNEL";
    public static final String ACTION_SEARCH = "com.alvoro.action.ACTION_SEARCH";
    public static final String ACTION_USER_LOGIN = "com.alvoro.action.ACTION_USER_LOGIN";
    public static final String ACTION_PLAY_MEDIA = "com.alvoro.action.ACTION_PLAY_MEDIA";
    public static final String ACTION_CHANNEL_UPDATED = "com.alvoro.action.ACTION_CHANNEL_UPDATED";

    public static final String ACTION_ATTENTION_CHANGED= "com.alvoro.action.ACTION_ATTENTION_CHANGED";

    public static final String ACTION_BABY_SWITCH= "com.alvoro.action.ACTION_BABY_SWITCH";

    public static final String ACTION_COMPLETE_TASK= "com.alvoro.action.ACTION_COMPLETE_TASK";

    public static final String ACTION_LOCAL_BABY_DATA_CHANGED= "com.alvoro.action.ACTION_LOCAL_BABY_DATA_CHANGED";

    /**
     * Broadcasts ACTION_ATTENTION_CHANGED through context.sendBroadcast, with the boolean under
     * EXTRA_ATTENTION and the id under EXTRA_ID. Receivers read the boolean with getBooleanExtra
     * and a default, which is returned when the key is absent.
     */
    public static void sendAttentionChangedBroadcast(Context context,String id,boolean attention){
        Intent intent = new Intent(IntentAction.ACTION_ATTENTION_CHANGED);
        intent.putExtra(IntentAction.EXTRA_ATTENTION,attention);
        intent.putExtra(IntentAction.EXTRA_ID,id);
        context.sendBroadcast(intent);
    }
}
