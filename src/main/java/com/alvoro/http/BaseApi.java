/*
 * Sends requests to the backend API through one static OkHttpClient and hands each result to a
 * BaseTextResponse. init must run before asynPost or asynGet, because it creates mClient; it also
 * changes the process-wide HttpsURLConnection defaults. Each request URL is the base host (system
 * property alvoro.host, else BASE_HOST_RELEASE) plus "mobile-app/v1" plus the caller's path. Every
 * request carries the same device and auth headers. The call runs synchronously, and the body is
 * routed to onSuccess or onFailure. newUploadManager points an upload manager at the same base
 * host.
 */
package com.alvoro.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alvoro.utils.SharePrefs;
import com.library.utils.Logger;
import com.library.utils.SystemUtil;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BaseApi {
    private static final String HOST_DEVELOP = "https://dev.api-host.example:8980/mobile-app/v1";
// 正式环境
    private static final String HOST_RELEASE = "https://api-host.example/mobile-app/v1";
    
    public static final String BASE_HOST_DEVELOP = "https://dev.api-host.example:8980/";
    public static final String BASE_HOST_RELEASE = "https://api-host.example/";

    
    /**
     * Both suffixes begin with '&', so they are appended to a URL that already has a query string;
     * the format fills apiType with 2, e.g. "&request_type=app&apiType=2".
     */
    public static final String H5_APP_SUBFIX = String.format("&request_type=app&apiType=%d", 2);
    public static final String H5_SHARE_SUBFIX = String.format("&request_type=h5&isappinstalled=0&apiType=%d", 2);

    /**
     * Null until init runs. Each init call replaces it, and every subclass shares this one
     * instance.
     */
    protected static OkHttpClient mClient;

    /**
     * 服务器地址（以'/'结尾）：系统属性 alvoro.host，未设置时为 BASE_HOST_RELEASE
     */
    public static String getBaseHost() {
        return getBaseHost(BASE_HOST_RELEASE);
    }

    /**
     * 服务器地址：系统属性 alvoro.host，未设置时为代码给出的地址 defaultHost
     */
    public static String getBaseHost(String defaultHost) {
        // The property value is returned unchecked; buildPath relies on it ending with '/'.
        return System.getProperty("alvoro.host", defaultHost);
    }

    /**
     * 七牛上传，表单上传发往服务器地址
     */
    public static UploadManager newUploadManager() {
        // A malformed alvoro.host value makes URI.create throw. The authority keeps any port, so a
        // base host with ":8980" gives the upload zone "host:8980", and an "https" scheme turns on
        // HTTPS uploads.
        URI host = URI.create(getBaseHost());
        return new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{host.getAuthority()}))
                .useHttps("https".equals(host.getScheme())).build());
    }
    
    /**
     * Builds an SSLContext from the platform trust managers and installs it, plus a hostname
     * verifier, as HttpsURLConnection defaults; mClient is built afterwards without these settings
     * and uses OkHttp's own defaults.
     */
    public static void init(Context context){
        // 证书匹配
        SSLContext sslContext = null;
        try {
            // 信任管理器
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system default CA store.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            // 保留系统默认的主机名校验
            final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            // Only wraps the previous default verifier: its result is returned unchanged, and a
            // warning is printed when it rejects the host.
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    if (defaultVerifier.verify(s, sslSession)) {
                        return true;
                    }
                    System.out.println("WARNING: Hostname is not matched for cert.");
                    return false;
                }
            });
            // This setting is global for every HttpsURLConnection in the process, not only for
            // this class.
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }

       // Connect times out after 10 s, reads and writes after 30 s each.
       mClient= new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public BaseApi() {

    }

    /**
     *
     * @param url 接口方法名
     * @param reqBody 请求体
     * @param response 解析回调
     */
    protected static void asynPost(Context context,String url, RequestBody reqBody, final BaseTextResponse response) {
        // Builds a POST to buildPath(url) with the common headers; reqBody is sent as given.
        Request.Builder builder = new Request.Builder();
        builder.url(buildPath(url));
        addCommenHead(context, builder);
        builder.post(reqBody);
        Request request = builder.build();

        try {
            Logger.i(mClient.getClass().getSimpleName(), request.toString());
            // execute() blocks the calling thread until the response arrives or an IOException is
            // thrown, so this must not run on the Android main thread.
            Response resp = mClient.newCall(request).execute();
            if (resp.isSuccessful()) {
                // Any 2xx response is reported as 200 here, e.g. a 201 reaches onSuccess as 200,
                // whereas asynGet passes the real code.
                response.onSuccess(HttpURLConnection.HTTP_OK, resp.body().string());
            } else {
                response.onFailure(resp.code(), resp.body().string(), null);
            }
        } catch (IOException e) {
            // Network and I/O errors reach the callback as status -1 with an empty body and the
            // exception.
            response.onFailure(-1, "", e);
        }
    }

    /**
     *
     * @param url 接口方法名
     * @param builder 请求
     * @param response 解析回调
     */
    protected static void asynGet(Context context,String url, Request.Builder builder, final BaseTextResponse response) {
        // A caller-supplied builder may carry extra headers or a method; its URL is overwritten
        // below, and a new builder defaults to GET.
        if (builder == null)
            builder = new Request.Builder();

        builder.url(buildPath(url));
        addCommenHead(context,builder);
        Request request = builder.build();

        try {
            Logger.i(mClient.getClass().getSimpleName(), request.toString());
            Response resp = mClient.newCall(request).execute();
            if (resp.isSuccessful()) {
                response.onSuccess(resp.code(), resp.body().string());
            } else {
                response.onFailure(resp.code(), resp.body().string(), null);
            }
        } catch (IOException e) {
            response.onFailure(-1, "", e);
        }
    }
    
    private static void addCommenHead(Context context,Request.Builder builder) {
        // A missing token or UUID falls back to "", so the header is still sent, with an empty
        // value.
        builder.addHeader("authorization", SharePrefs.getAuthToken(context, ""));
        builder.addHeader("appName", "boblbee");
        builder.addHeader("deviceUuid", SharePrefs.getPushUUID(context, ""));
        builder.addHeader("devicePlatform", "1");
        String model = Build.MODEL;
        // TextUtils.isEmpty also catches null, so a null model becomes "" before addHeader, which
        // rejects null values.
        if (TextUtils.isEmpty(model))
            model = "";
        builder.addHeader("deviceModel", model);
        builder.addHeader("deviceOs", Build.VERSION.RELEASE);
        builder.addHeader("appVersion", SystemUtil.getVersionName(context));
    }

    /**
     * 构建服务器请求地址
     */
    private static String buildPath(String subPath) {
        return getBaseHost() + "mobile-app/v1" + subPath;
    }

    protected void abortAllRequest() {
    }
}
