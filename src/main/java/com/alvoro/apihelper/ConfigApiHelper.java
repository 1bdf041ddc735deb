/*
 * Returns a policy or agreement URL stored in SharePrefs and refreshes it from the server. The
 * caller's callback is kept only when no URL was stored yet, so it is notified only in that case.
 */
package com.alvoro.apihelper;

import android.content.Context;
import android.text.TextUtils;

import com.alvoro.http.ObjectParser;
import com.alvoro.http.ServerApi;
import com.alvoro.utils.SharePrefs;
import com.library.threads.ApiRunnable;
import com.library.threads.IApiCallback;
import com.library.utils.NetworkUtil;

import java.lang.ref.SoftReference;

/**
 * 配置相关操作封装类
 */
public class ConfigApiHelper {
    /**
     * Type 1 reads the privacy policy URL, and any other type reads the user agreement URL,
     * defaulting to an empty string. Params: 0 application context, 1 type, 2 callback reference.
     */
    public static String getPolicyAgreementUrl(Context context, final int type, IApiCallback<ObjectParser<String>> callback) {
        String url = SharePrefs.getUserAgreementUrl(context, "");
        if (type == 1) {
            // 隐私政策
            url = SharePrefs.getPrivacyPolicyUrl(context, "");
        }

        if (!TextUtils.isEmpty(url)) {
            // 不需要通知回调了
            callback = null;
        }

        new ApiRunnable<ObjectParser<String>>(context.getApplicationContext(), type, new SoftReference<>(callback)) {
            @Override
            protected boolean onStart() {
                @SuppressWarnings("unchecked")
                SoftReference<IApiCallback<ObjectParser<String>>> ref = (SoftReference<IApiCallback<ObjectParser<String>>>) getParam(2);
                IApiCallback cb = ref.get();
                if (cb != null) {
                    return cb.onStart(getParams());
                } else {
                    return NetworkUtil.isNetworkAvailable((Context) getParam(0));
                }
            }

            @Override
            public void onComplete(ObjectParser<String> response) {
                if (response != null && response.isSuccess()) {
                    Integer type = (Integer) getParam(1);
                    // Only types 2 and 1 are stored. A successful response for any other type
                    // reaches the callback but is not saved.
                    if (type == 2) {
                        SharePrefs.setUserAgressmentUrl((Context) getParam(0), response.getData());
                    } else if (type == 1) {
                        SharePrefs.setPrivacyPolicyUrl((Context) getParam(0), response.getData());
                    }
                }

                @SuppressWarnings("unchecked")
                SoftReference<IApiCallback<ObjectParser<String>>> ref = (SoftReference<IApiCallback<ObjectParser<String>>>) getParam(2);
                IApiCallback cb = ref.get();
                if (cb != null) {
                    cb.onComplete(response, getParams());
                }
            }

            @Override
            public ObjectParser<String> call() {
                Context context = (Context) getParam(0);
                Integer type = (Integer) getParam(1);
                return ServerApi.getAgreements(context, type);
            }

        }.start();

        // An empty result means nothing was stored yet, and the value arrives only through the
        // callback.
        return url;
    }
}
