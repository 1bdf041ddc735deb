/*
 * Passes the network-availability check straight through to NetworkUtil.isNetworkAvailable with
 * the given Context.
 */
package com.alvoro.details.utils;

import android.content.Context;

import com.library.utils.NetworkUtil;

/**
 * 网络状态，同 NetworkUtil
 */
public class NetWorkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }
}
