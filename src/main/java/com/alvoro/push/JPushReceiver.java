package com.alvoro.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alvoro.MainActivity;

/**
 * Takes the push SDK's notification-opened broadcast and hands the message's JSON (the SDK's
 * extra "cn.jpush.android.EXTRA") to MainActivity, which opens what it points at.
 */
public class JPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MainActivity.onReceiverPush(context, intent.getStringExtra("cn.jpush.android.EXTRA"));
    }
}
