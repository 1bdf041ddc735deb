/*
 * Sets up the process when the application starts, before any activity runs. It saves itself in a
 * static field for get(), then configures logging, the HTTP layer, the analytics SDK, social-login
 * keys and swipe-back handling. On Android N and later it also registers a connectivity-change
 * receiver at runtime.
 */
package com.alvoro;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.alvoro.http.BaseApi;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.library.ConnectedChangedReceiver;
import com.library.utils.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class App extends Application {

    private static Application mAppContext;

    /**
     * Returns null until onCreate has run.
     */
    public static Context get() {
        return mAppContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code called later in onCreate, or anywhere afterwards, can rely on
        // get().
        mAppContext = this;
        Logger.setDebug(true);
        BaseApi.init(this);
        //UM SDK
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setEncryptEnabled(true);
        UMConfigure.setLogEnabled(true);
        // Stops the analytics SDK from collecting uncaught exceptions.
        MobclickAgent.setCatchUncaughtExceptions(false);
        //第三方登录授权配置
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET",
                "https://api.weibo.com/oauth2/default.html");
        //注册左滑退出Activity
        registerActivityLifecycleCallbacks(ParallaxHelper.getInstance());
        //Android N 及以上动态注册网络变化广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //注册网络监听
            IntentFilter filter = new IntentFilter();
            // From Android N on, apps no longer receive this broadcast through a manifest entry,
            // so it is registered here in code for the life of the process.
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            ConnectedChangedReceiver connectedChangedReceiver = new ConnectedChangedReceiver();
            Application app = this;
            app.registerReceiver(connectedChangedReceiver, filter);
        }
    }
}
