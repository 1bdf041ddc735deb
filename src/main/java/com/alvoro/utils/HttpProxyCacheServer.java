/*
 * Shared instance that hands the video player its playback address; getProxyUrl returns exactly
 * the URL it is given, so null yields null.
 */
package com.alvoro.utils;

import android.content.Context;

/**
 * 给视频播放器提供可播放的地址. 播放器直接读取网络地址，不经本地代理缓存，所以原样返回.
 */
public class HttpProxyCacheServer {

    private static HttpProxyCacheServer sInstance;

    public static synchronized HttpProxyCacheServer get(Context context) {
        if (sInstance == null) {
            sInstance = new HttpProxyCacheServer();
        }
        return sInstance;
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
