/*
 * Keeps the signed-in user's profile and runs account server requests: login, logout, profile
 * edits, avatar upload, addresses and follow calls. The auth token in SharePrefs is the source of
 * truth. The text before its first underscore is the current user id, and the whole token is the
 * key under which the profile is cached in ObjectCache. Each request is an ApiRunnable whose
 * params hold the application context at index 0, then the constructor arguments in order. Its
 * call does the network work, and onComplete updates the cached profile before passing the
 * response to a callback held through a SoftReference. Profile changes, login and logout are
 * announced as broadcasts limited to this app's package.
 */
package com.alvoro;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.alvoro.apihelper.BabyApiHelper;
import com.alvoro.bean.AddressBean;
import com.alvoro.bean.LoginBean;
import com.alvoro.bean.QiniuUploadInfoBean;
import com.alvoro.bean.QuestionHeaderInfoBean;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.configs.IntentAction;
import com.alvoro.details.utils.NetWorkUtils;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.http.ListParser;
import com.alvoro.http.ObjectParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.activitys.BindPhoneActivity;
import com.alvoro.ui.activitys.LoginActivity;
import com.alvoro.utils.SharePrefs;
import com.library.caches.ObjectCache;
import com.library.threads.ApiRunnable;
import com.library.threads.IApiCallback;
import com.library.threads.SimpleApiCallback;
import com.library.utils.NetworkUtil;
import com.library.utils.StringUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.SoftReference;
import java.util.Locale;

/**
 * Used only through get(); the private constructor stops callers from creating their own copies.
 */
public class AccountManager extends ViewModel {

    /**
     * The single shared instance, created lazily by get().
     */
    private static AccountManager mInstance = null;
    /**
     * In-memory copy of the signed-in profile. getUser refills it from ObjectCache when it is
     * empty or its id no longer matches the token, fetchUserInfo replaces it, and onLogout sets it
     * to null.
     */
    private UserProfileBean mUser = null;

    private AccountManager() {

    }

    /**
     * Creates the instance on first use. The second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static AccountManager get() {
        if (mInstance == null) {
            synchronized (AccountManager.class) {
                if (mInstance == null)
                    mInstance = new AccountManager();
            }
        }
        return mInstance;
    }

    /**
     * Returns the profile for the token's user, or null when there is no token. The token must
     * contain an underscore: for "123_abc" the id is "123", while a token without one makes
     * indexOf return -1 and substring throw. The cache is read again only when mUser is null, has
     * an empty id, or belongs to another user, so after an account switch the old profile is not
     * returned. A cache miss leaves the result null, and an empty token leaves mUser untouched.
     */
    public UserProfileBean getUser(Context context) {
        String token = SharePrefs.getAuthToken(context, "");
        if (!TextUtils.isEmpty(token)) {
            String userId = token.substring(0, token.indexOf("_"));
            if (mUser == null || StringUtil.isEmpty(mUser.getUserId()) || !(mUser.getUserId().equals(userId))) {
                // The key is the full token, the same key cacheUser writes under.
                mUser = (UserProfileBean) ObjectCache.getCache(context, token);
            }
            return mUser;
        }
        return null;
    }

    /**
     * Adds modifyCount (negative to spend) to the coin balance, floored at zero: a balance of 30
     * with -50 gives -20, which is stored as 0. Returns true and broadcasts only when a user
     * exists and cacheUser accepts it. The in-memory profile is changed before that check, so a
     * false result can still leave the new balance in memory.
     */
    public boolean modifyVCoin(Context context, int modifyCount) {
        UserProfileBean user = getUser(context);
        if (user != null) {
            int count = user.getVCoin() + modifyCount;
            count = Math.max(0, count);
            user.setVCoin(count);
            if (cacheUser(context, user)) {
                fireUserInfoChanged(user);
                return true;
            }
        }
        return false;
    }

    /**
     * 检查是否已绑定手机号，如果需要，还会弹出登录页或绑定页.
     *
     * @param context 上下文
     * @param wantBind 没有绑定手机号是否需要弹出绑定页
     * @param login 没有登录是否需要弹出登录页
     * @return true 已绑定手机号
     */
    public boolean checkBindPhone(Context context, boolean wantBind, boolean login) {
        // checkAndLogin may already have opened the login page, so false here covers both "not
        // signed in" and "no phone".
        if (checkAndLogin(context, login)) {
            UserProfileBean user = getUser(context);
            if (user != null) {
                if (!StringUtil.isEmpty(user.getPhone())) {
                    return true;
                } else if (wantBind) {
                    // Opens the bind page but still returns false; the caller must check again
                    // after binding.
                    BindPhoneActivity.openBind(context);
                }
            }
        }
        return false;
    }

    /**
     * Reads only the in-memory field, never the token or the cache, so it returns "" until getUser
     * or fetchUserInfo has filled mUser. The context argument is not used.
     */
    public String getUserId(Context context) {
        return (mUser != null ? mUser.getUserId() : "");
    }

    /**
     * 检查是否已登录，如果需要，还会弹出登录页.
     *
     * @param context 上下文
     * @param login 没有登录是否需要弹出登录页
     * @return true 已登录
     */
    public boolean checkAndLogin(Context context, boolean login) {
        // Signed in means getUser finds a profile, not just that a token exists. A token whose
        // profile is missing from the cache counts as signed out.
        if (getUser(context) == null) {
            if (login)
                LoginActivity.open(context);
            return false;
        }
        return true;
    }

    /**
     * Stores the profile under the full token only when its id equals the token's user id, so
     * another user's profile is never written under the current token. Returns false when there is
     * no token, the user is null or the ids differ. As in getUser, the token must contain an
     * underscore.
     */
    public boolean cacheUser(Context context, UserProfileBean user) {
        String token = SharePrefs.getAuthToken( context,"");
        if (!TextUtils.isEmpty(token) && user != null) {
            String userId = token.substring(0, token.indexOf("_"));
            if (!StringUtil.isEmpty(userId) && userId.equals(user.getUserId())) {
                ObjectCache.addCache(context, token, user);
                return true;
            }
        }
        return false;
    }

    /**
     * Exchanges exchangeCount units of productId, each costing score coins, and on success deducts
     * score times count locally. For example, score 100 and count 3 remove 300 coins, floored at
     * zero by modifyVCoin. Params are context 0, remark 1, productId 2, count 3, callback 4 and
     * score 5.
     */
    public void exchangeCommodity(final Context context, final String remark, final String productId
            , final int exchangeCount, IApiCallback<BaseTextResponse> callback, final int score) {

        new ApiRunnable<BaseTextResponse>(context.getApplicationContext(), remark, productId, exchangeCount
                , new SoftReference<IApiCallback>(callback), score) {
            @Override
            protected boolean onStart() {
                // The network check is used only when no callback is held; a held callback's
                // onStart result replaces it.
                boolean result = NetWorkUtils.isNetworkAvailable((Context) this.getParam(0));
                // The callback is held through a SoftReference, so the collector may already have
                // cleared it; then only the local side effects run.
                IApiCallback callback = ((SoftReference<IApiCallback>) this.getParam(4)).get();
                if (callback != null) {
                    result = callback.onStart(this.getParams());
                }
                return result;
            }

            @Override
            public void onComplete(BaseTextResponse response) {
                if (response != null && response.isSuccess()) {
                    int count = (int) this.getParam(3);
                    int score = (int) this.getParam(5);
                    // The balance changes only after the server confirms; a failed or null
                    // response leaves it as it was.
                    modifyVCoin(((Context) this.getParam(0)), -score*count);
                }
                IApiCallback callback = ((SoftReference<IApiCallback>) this.getParam(4)).get();
                if (callback != null) {
                    callback.onComplete(response, this.getParams());
                }
            }

            @Override
            public BaseTextResponse call() {
                // The arguments are reordered for ServerApi: productId, then count, then remark.
                BaseTextResponse result = ServerApi.exchangeCommodity((Context) this.getParam(0)
                        , (String) this.getParam(2)
                        , (int) this.getParam(3)
                        , (String) this.getParam(1));
                return result;
            }
        }.start();
    }

    /**
     * Captures the token at call time as param 1, so onComplete clears only that session.
     */
    public void logout(final Context context, IApiCallback<BaseTextResponse> callback) {
        new ApiRunnable<BaseTextResponse>(context.getApplicationContext()
                , SharePrefs.getAuthToken(context, ""), new SoftReference<IApiCallback>(callback)) {

            @Override
            protected boolean onStart() {
                boolean result = NetworkUtil.isNetworkAvailable((Context) this.getParam(0));
                IApiCallback callback = ((SoftReference<IApiCallback>) this.getParam(2)).get();
                if (callback != null) {
                    result = callback.onStart(this.getParams());
                }
                return result;
            }

            @Override
            public void onComplete(BaseTextResponse textResponse) {
                // Server result code 10112 is treated like success, so local sign-out happens in
                // that case too.
                if (textResponse != null && (textResponse.isSuccess() || textResponse.getServerResultCode() == 10112)) {
                    String oldToken = (String) this.getParam(1);
                    // onLogout compares the current token with the one captured at start, so a
                    // newer token survives if the user signed in again meanwhile.
                    onLogout(((Context) this.getParam(0)), oldToken);
                }
                IApiCallback callback = ((SoftReference<IApiCallback>) this.getParam(2)).get();
                if (callback != null) {
                    callback.onComplete(textResponse, this.getParams());
                }
            }

            @Override
            public BaseTextResponse call() {
                BaseTextResponse response = ServerApi.logout(((Context) this.getParam(0)));
                return response;
            }
        }.start();
    }

    /**
     * Same as the four-argument form with firstLogin false, so success broadcasts a profile change
     * rather than a login.
     */
    public void fetchUserInfo(Context context, String userId, IApiCallback<ObjectParser<UserProfileBean>> callback) {
        fetchUserInfo(context, userId, callback, false);
    }

    /**
     * 获取用户信息和更新缓存
     *
     * @param context    上下文
     * @param userId     用户ID
     * @param callback   返回值
     * @param firstLogin 是否为第一次登陆，对应不同的广播
     */
    public void fetchUserInfo(Context context, String userId, IApiCallback<ObjectParser<UserProfileBean>> callback
            , final boolean firstLogin) {
        // Params are context 0, userId 1, callback 2 and firstLogin 3.
        new ApiRunnable<ObjectParser<UserProfileBean>>(context.getApplicationContext(), userId
                , new SoftReference<IApiCallback>(callback), firstLogin) {
            @Override
            protected boolean onStart() {
                boolean result = NetworkUtil.isNetworkAvailable((Context) this.getParam(0));
                IApiCallback callback = ((SoftReference<IApiCallback>) this.getParam(2)).get();
                if (callback != null) {
                    result = callback.onStart(this.getParams());
                }
                return result;
            }

            @Override
            public void onComplete(ObjectParser<UserProfileBean> response) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    // 只接受当前用户的信息
                    String userId = (String) this.getParam(1);
                    String token = SharePrefs.getAuthToken((Context) this.getParam(0), "");
                    if (!TextUtils.isEmpty(token)) {
                        // The response is applied only when the requested id matches the token's
                        // id, so a fetch started for one user that finishes after a switch is
                        // ignored.
                        String currentUserId = token.substring(0, token.indexOf("_"));
                        if (userId != null && userId.equals(currentUserId)) {
                            mUser = response.getData();
                            // cacheUser repeats the same id check, so this write succeeds here.
                            cacheUser((Context) this.getParam(0), mUser);
                            // A first login goes through onLogin, which broadcasts a login; other
                            // fetches broadcast a profile change.
                            if ((boolean) this.getParam(3)) {
                                onLogin((Context) this.getParam(0), mUser);
                            } else {
                                fireUserInfoChanged(mUser);
                            }
                        }
                    }

                    // Runs for any successful response with data, even when the id check above
                    // rejected it.
                    BabyApiHelper.getBabyAndPregnancyList((Context) this.getParam(0), null);
                }
                // The callback gets the raw response whether or not it was applied locally.
                IApiCallback callback = ((SoftReference<IApiCallback>) this.getParam(2)).get();
                if (callback != null) {
                    callback.onComplete(response, this.getParams());
                }
            }

            @Override
            public ObjectParser<UserProfileBean> call() {
                ObjectParser<UserProfileBean> result = ServerApi.fetchUserInfo((Context) this.getParam(0)
                        , (String) this.getParam(1));
                return result;
            }

        }.start();
    }

    /**
     * 获取提问箱头部数据
     * */
    public void getMyAnswerInfo(Context context, IApiCallback<ObjectParser<QuestionHeaderInfoBean>> callback){
        // A pass-through request that keeps no local state; params are context 0 and callback 1.
        new ApiRunnable<ObjectParser<QuestionHeaderInfoBean>>(context.getApplicationContext()
                , new SoftReference<IApiCallback>(callback)){
            @Override
            protected boolean onStart() {
                // The callback is consulted first, and the network check runs only when none is
                // held. The outcome matches the other requests, where a held callback's answer
                // replaces the check.
                IApiCallback call = ((SoftReference<IApiCallback>)getParam(1)).get();
                if (call != null){
                    return call.onStart(getParams());
                }
                boolean result = NetWorkUtils.isNetworkAvailable((Context) getParam(0));
                return result;
            }

            @Override
            public void onComplete(ObjectParser<QuestionHeaderInfoBean> pst) {
                IApiCallback callBack = ((SoftReference<IApiCallback>) this.getParam(1)).get();
                if (callBack != null) {
                    callBack.onComplete(pst, this.getParams());
                }
            }

            @Override
            public ObjectParser<QuestionHeaderInfoBean> call() {
                 ObjectParser<QuestionHeaderInfoBean> headerBean =ServerApi.getUserAnswerQuestionHeaderInfo((Context) this.getParam(0));
                 return headerBean;
            }
        }.start();
    }

    /**
     * Params are context 0, the in-memory user id 1 (which may be ""), nickname 2 and callback 3;
     * only the nickname is sent.
     */
    public void updateNickname(Context context, final String nickname, final IApiCallback<BaseTextResponse> callback) {
        new ApiRunnable<BaseTextResponse>(context.getApplicationContext(), this.getUserId(context)
                , nickname, new SoftReference<IApiCallback>(callback)) {
            @Override
            protected boolean onStart() {
                boolean result = NetworkUtil.isNetworkAvailable((Context) this.getParam(0));
                IApiCallback callback = ((SoftReference<IApiCallback>)this.getParam(3)).get();
                if (callback != null) {
                    result = callback.onStart(this.getParams());
                }
                return result;
            }

            @Override
            public void onComplete(BaseTextResponse response) {
                // On success the local profile is patched instead of fetched again, then cached
                // and broadcast. If there is no user, only the callback runs.
                if (response != null && response.isSuccess()) {
                    String nick = (String) this.getParam(2);
                    UserProfileBean user = getUser((Context) this.getParam(0));
                    if (user != null) {
                        user.setNickname(nick);
                        cacheUser((Context) this.getParam(0), user);
                        fireUserInfoChanged(user);
                    }
                }
                IApiCallback callback = ((SoftReference<IApiCallback>)this.getParam(3)).get();
                if (callback != null) {
                    callback.onComplete(response, this.getParams());
                }
            }

            @Override
            public BaseTextResponse call() {
                BaseTextResponse response = ServerApi.updateNickname(((Context) this.getParam(0)), ((String) this.getParam(2)));
                return response;
            }
        }.start();
    }

    /**
     * Params are context 0, phone 1 and callback 2. On success the new phone is written into the
     * cached profile, and checkBindPhone then reports the user as bound.
     */
    public void updatePhone(Context context, String phone, IApiCallback<BaseTextResponse> callback) {
        new ApiRunnable<BaseTextResponse>(context.getApplicationContext(), phone, new SoftReference<IApiCallback>(callback)) {
            @Override
            protected boolean onStart() {
                boolean result = NetworkUtil.isNetworkAvailable((Context) this.getParam(0));
                IApiCallback callback = ((SoftReference<IApiCallback>)this.getParam(2)).get();
                if (callback != null) {
                    result = callback.onStart(this.getParams());
                }
                return result;
            }

            @Override
            public void onComplete(BaseTextResponse response) {
                if (response != null && response.isSuccess()) {
                    String phone = (String) this.getParam(1);
                    UserProfileBean user = getUser((Context) this.getParam(0));
                    if (user != null) {
                        user.setPhone(phone);
                        cacheUser((Context) this.getParam(0), user);
                        fireUserInfoChanged(user);
                    }
                }
                IApiCallback callback = ((SoftReference<IApiCallback>)this.getParam(2)).get();
                if (callback != null) {
                    callback.onComplete(response, this.getParams());
                }
            }

            @Override
            public BaseTextResponse call() {
                BaseTextResponse response = ServerApi.updatePhone(((Context) this.getParam(0)), ((String) this.getParam(1)));
                return response;
            }
        }.start();
    }

    /**
     * Uploads the image at filePath to Qiniu storage and then sends its URL to the server, all
     * inside call on the worker. Params are context 0, filePath 1 and callback 2.
     */
    public void updateAvatar(Context context, final String filePath, IApiCallback<BaseTextResponse> callback) {
        new ApiRunnable<BaseTextResponse>(context.getApplicationContext(), filePath
                , new SoftReference<IApiCallback>(callback)) {

            @Override
            protected boolean onStart() {
                boolean result = NetworkUtil.isNetworkAvailable((Context) this.getParam(0));
                IApiCallback callback = ((SoftReference<IApiCallback>)this.getParam(2)).get();
                if (callback != null) {
                    result = callback.onStart((Object[]) this.getParams());
                }
                return result;
            }

            @Override
            public void onComplete(BaseTextResponse response) {
                if (response != null && response.isSuccess()) {
                    // The new avatar URL exists only on the server, so the profile is fetched
                    // again with no callback. If mUser is null the id is "", and that fetch's id
                    // check discards the result.
                    fetchUserInfo(((Context) this.getParam(0)), getUserId((Context) this.getParam(0)), null);
                }
                IApiCallback callback = ((SoftReference<IApiCallback>)this.getParam(2)).get();
                if (callback != null) {
                    callback.onComplete(response, (Object[]) this.getParams());
                }
            }

            @Override
            public BaseTextResponse call() {
                Context context = ((Context) this.getParam(0));
                String filePath = ((String) this.getParam(1));
                // The first step fetches an upload token and the base URL of the storage server.
                ObjectParser<QiniuUploadInfoBean> info = ServerApi.getQiniuUploadInfo(context);
                if (info != null && info.isSuccess() && info.getData() != null) {
                    QiniuUploadInfoBean infoData = info.getData();
                    UploadManager manager = ServerApi.newUploadManager();
                    // The object name is the current milliseconds followed directly by the path's
                    // hash code. At 1000 ms with hash 42 it is "100042.jpg"; a negative hash keeps
                    // its minus sign.
                    String fileName = String.format(Locale.ENGLISH, "%d%d.jpg", System.currentTimeMillis(), filePath.hashCode());
                    // syncPut blocks until the upload ends, which is why it runs inside call.
                    ResponseInfo qiniuResult = manager.syncPut(filePath, fileName, infoData.uploadToken, null);
                    if (qiniuResult != null && qiniuResult.isOK()) {
                        String serverUrl = infoData.serverUrl;
                        // The avatar URL is serverUrl and the object name joined with no separator
                        // between them.
                        BaseTextResponse result = ServerApi.updateAvatar(context, null, serverUrl+fileName);
                        return result;
                    }
                }
                // When the upload-info request or the upload fails, the upload-info response
                // itself is returned; it may be null or carry the failure.
                return info;
            }
        }.start();
    }

    /**
     * 获取验证码
     */
    public void getVerifyCode(Context context, final String phone, IApiCallback<BaseTextResponse> callback) {

        // Asks the server to send a code to phone and changes no local state. Params are context
        // 0, phone 1 and callback 2.
        new ApiRunnable<BaseTextResponse>(context.getApplicationContext(), phone
                , new SoftReference<IApiCallback>(callback)) {
            @Override
            protected boolean onStart() {
                boolean result = NetworkUtil.isNetworkAvailable((Context) this.getParam(0));
                IApiCallback callback = ((SoftReference<IApiCallback>)this.getParam(2)).get();
                if (callback != null) {
                    result = callback.onStart(this.getParams());
                }
                return result;
            }

            @Override
            public void onComplete(BaseTextResponse response) {
                IApiCallback callback = ((SoftReference<IApiCallback>)this.getParam(2)).get();
                if (callback != null) {
                    callback.onComplete(response, this.getParams());
                }
            }

            @Override
            public BaseTextResponse call() {
                BaseTextResponse response = ServerApi.getVerifyCode(((Context) this.getParam(0)), ((String) this.getParam(1)));
                return response;
            }
        }.start();
    }

    /**
     * 验证码与手机号登录.
     */
    public void verifyCodeLogin(Context context, final String phone, final String verifyCode, IApiCallback<ObjectParser<LoginBean>> callback) {
        // Params are context 0, phone 1, verifyCode 2 and callback 3.
        new ApiRunnable<ObjectParser<LoginBean>>(context.getApplicationContext(), phone, verifyCode
                , new SoftReference<IApiCallback>(callback)) {
            @Override
            protected boolean onStart() {
                boolean result = NetworkUtil.isNetworkAvailable((Context) this.getParam(0));
                IApiCallback callback = ((SoftReference<IApiCallback>)this.getParam(3)).get();
                if (callback != null) {
                    result = callback.onStart(this.getParams());
                }
                return result;
            }

            @Override
            public void onComplete(ObjectParser<LoginBean> response) {
                if (response != null && response.isSuccess()) {
                    String userId = response.getData().getUserId();
                    String token = response.getData().getToken();
                    // The token must be saved before fetchUserInfo, whose onComplete accepts the
                    // profile only when its id matches the saved token's id.
                    saveToken(((Context) this.getParam(0)), userId, token);
                    // firstLogin true makes the fetched profile fire the login broadcast. The
                    // caller's callback below runs before that fetch finishes.
                    fetchUserInfo(((Context) this.getParam(0)), userId, null, true);
                }
                IApiCallback callback = ((SoftReference<IApiCallback>)this.getParam(3)).get();
                if (callback != null) {
                    callback.onComplete(response, this.getParams());
                }
            }

            @Override
            public ObjectParser<LoginBean> call() {
                ObjectParser<LoginBean> response = ServerApi.verifyCodeLogin(((Context) this.getParam(0))
                        , ((String) this.getParam(1))
                        , ((String) this.getParam(2)));
                return response;
            }
        }.start();
    }

    /**
     * 验证验证码.
     */
    public void verifyCode(Context context, final String phone, final String verifyCode, IApiCallback<BaseTextResponse> callback) {
        // Checks a code against a phone without signing in or changing local state. Params are
        // laid out as in verifyCodeLogin.
        new ApiRunnable<BaseTextResponse>(context.getApplicationContext(), phone, verifyCode
                , new SoftReference<IApiCallback>(callback)) {
            @Override
            protected boolean onStart() {
                boolean result = NetworkUtil.isNetworkAvailable((Context) this.getParam(0));
                IApiCallback callback = ((SoftReference<IApiCallback>)this.getParam(3)).get();
                if (callback != null) {
                    result = callback.onStart(this.getParams());
                }
                return result;
            }

            @Override
            public void onComplete(BaseTextResponse response) {
                IApiCallback callback = ((SoftReference<IApiCallback>) this.getParam(3)).get();
                if (callback != null) {
                    callback.onComplete(response, this.getParams());
                }
            }

            @Override
            public BaseTextResponse call() {
                BaseTextResponse response = ServerApi.verifyCode(((Context) this.getParam(0))
                        , ((String) this.getParam(1))
                        , ((String) this.getParam(2)));
                return response;
            }
        }.start();
    }

    /**
     * Account and password sign-in. On success it follows the same save-token-then-fetch-profile
     * steps as verifyCodeLogin.
     */
    public void login(Context context, final String account, final String password, IApiCallback<ObjectParser<LoginBean>> callback) {
        new ApiRunnable<ObjectParser<LoginBean>>(context.getApplicationContext(), account, password, new SoftReference<IApiCallback>(callback)) {
            @Override
            protected boolean onStart() {
                boolean result = NetworkUtil.isNetworkAvailable((Context) this.getParam(0));
                IApiCallback callback = ((SoftReference<IApiCallback>)this.getParam(3)).get();
                if (callback != null) {
                    result = callback.onStart(this.getParams());
                }
                return result;
            }

            @Override
            public void onComplete(ObjectParser<LoginBean> response) {
                if (response != null && response.isSuccess()) {
                    String userId = response.getData().getUserId();
                    String token = response.getData().getToken();
                    saveToken(((Context) this.getParam(0)), userId, token);
                    fetchUserInfo(((Context) this.getParam(0)), userId, null, true);
                }
                IApiCallback callback = ((SoftReference<IApiCallback>)this.getParam(3)).get();
                if (callback != null) {
                    callback.onComplete(response, this.getParams());
                }
            }

            @Override
            public ObjectParser<LoginBean> call() {
                ObjectParser<LoginBean> response = ServerApi.login(((Context) this.getParam(0))
                        , ((String) this.getParam(1))
                        , ((String) this.getParam(2)));
                return response;
            }
        }.start();
    }

    /**
     * Third-party sign-in; params are context 0, accessToken 1, uid 2, unionId 3, callback 4 and
     * media 5.
     */
    public void loginByThird(Context context, final String accessToken, final String uid, final String unionId
            , IApiCallback<ObjectParser<LoginBean>> callback, final SHARE_MEDIA media) {
        new ApiRunnable<ObjectParser<LoginBean>>(context.getApplicationContext(), accessToken, uid, unionId
                , new SoftReference<IApiCallback>(callback), media) {
            @Override
            protected boolean onStart() {
                boolean result = NetworkUtil.isNetworkAvailable((Context) this.getParam(0));
                IApiCallback callback = ((SoftReference<IApiCallback>)this.getParam(4)).get();
                if (callback != null) {
                    result = callback.onStart(this.getParams());
                }
                return result;
            }

            @Override
            public void onComplete(ObjectParser<LoginBean> response) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    String userId = response.getData().getUserId();
                    String token = response.getData().getToken();
                    // Only the token is saved here. Unlike login, this method starts no profile
                    // fetch and no login broadcast.
                    saveToken(((Context) this.getParam(0)), userId, token);
                }
                IApiCallback callback = ((SoftReference<IApiCallback>)this.getParam(4)).get();
                if (callback != null) {
                    callback.onComplete(response, this.getParams());
                }
            }

            @Override
            public ObjectParser<LoginBean> call() {
                ObjectParser<LoginBean> response = null;
                Context context = ((Context) this.getParam(0));
                String accessToken = ((String) this.getParam(1));
                String uid = ((String) this.getParam(2));
                String unionId = ((String) this.getParam(3));
                SHARE_MEDIA media = (SHARE_MEDIA) this.getParam(5);
                // Only QQ, WEIXIN and SINA are handled. Any other media, or null, makes no request
                // and leaves the response null.
                if (SHARE_MEDIA.QQ.equals(media)) {
                    response = ServerApi.loginByQQ(context, uid, accessToken);
                } else if (SHARE_MEDIA.WEIXIN.equals(media)) {
                    // Only the Weixin call takes unionId.
                    response = ServerApi.loginByWeixin(context, uid, accessToken, unionId);
                } else if (SHARE_MEDIA.SINA.equals(media)) {
                    response = ServerApi.loginByWeibo(context, uid, accessToken);
                }
                return response;
            }
        }.start();
    }

    /**
     * Note the argument order: SharePrefs takes the token before the user id.
     */
    private void saveToken(Context context, String userId, String token) {
        SharePrefs.setAuthorToken(context, token, userId);
    }

    private void onLogin(Context context, UserProfileBean user) {
        fireLogin(user);
    }

    /**
     * Signs out locally only if the stored token still equals oldToken, so a stale sign-out cannot
     * clear a newer session. The profile is read before mUser is cleared so the logout broadcast
     * can carry it; it may be null.
     */
    public void onLogout(Context context, String oldToken) {
        String token = SharePrefs.getAuthToken(context, "");
        if (!TextUtils.isEmpty(token) && token.equals(oldToken)) {
            SharePrefs.clearAuthToken(context);
            UserProfileBean user = mUser;
            mUser = null;
            fireLogout(user);
        }
    }

    /**
     * Adds a mail address, or edits it when isEdit is true, and passes the server's result
     * straight to the callback. Params are context 0, bean 1, callback 2 and isEdit 3.
     */
    public void addOrEditMailAddress(Context context, final AddressBean bean, final SimpleApiCallback<ObjectParser<AddressBean>> callback, final boolean isEdit) {
        new ApiRunnable<ObjectParser<AddressBean>>(context.getApplicationContext(), bean, new SoftReference<SimpleApiCallback>(callback), isEdit) {

            @Override
            protected boolean onStart() {
                // Consults the callback first, as getMyAnswerInfo does, and checks the network
                // only when none is held.
                SimpleApiCallback callback = ((SoftReference<SimpleApiCallback>) this.getParam(2)).get();
                if (callback != null) {
                    return callback.onStart(this.getParams());
                }
                return NetworkUtil.isNetworkAvailable((Context) this.getParam(0));
            }

            @Override
            public void onComplete(ObjectParser<AddressBean> bean) {
                SimpleApiCallback callback = ((SoftReference<SimpleApiCallback>)this.getParam(2)).get();
                if (callback != null) {
                    callback.onComplete(bean, this.getParams());
                }
            }

            @Override
            public ObjectParser<AddressBean> call() {
                ObjectParser<AddressBean> result = null;
                result = ServerApi.addOrEditMailAddress((Context) this.getParam(0), (AddressBean) this.getParam(1), (boolean) this.getParam(3));
                return result;
            }
        }.start();
    }

    /**
     * Toggles follow state for data's user by requesting the opposite of isFollowed. Params are
     * context 0, data 1 and callback 2.
     */
    public void changeAttentionVip(Context context, UserProfileBean data, SimpleApiCallback<BaseTextResponse> callback) {
        new ApiRunnable<BaseTextResponse>(context.getApplicationContext(), data, new SoftReference<SimpleApiCallback>(callback)) {

            @Override
            protected boolean onStart() {
                SimpleApiCallback callback = ((SoftReference<SimpleApiCallback>) this.getParam(2)).get();
                if (callback != null) {
                    return callback.onStart(this.getParams());
                }
                return NetWorkUtils.isNetworkAvailable((Context) this.getParam(0));
            }

            @Override
            public void onComplete(BaseTextResponse bean) {
                Context context = (Context) this.getParam(0);
                if (bean != null && bean.isSuccess()) {
                    UserProfileBean param = (UserProfileBean) this.getParam(1);
                    // The broadcast carries the new state, the inverse of the isFollowed value the
                    // request started from; data and param refer to the same object.
                    IntentAction.sendAttentionChangedBroadcast(context, data.getUserId(), !param.isFollowed());
                }

                SimpleApiCallback callback = ((SoftReference<SimpleApiCallback>)this.getParam(2)).get();
                if (callback != null) {
                    callback.onComplete(bean, this.getParams());
                }
            }

            @Override
            public BaseTextResponse call() {
                BaseTextResponse result = null;
                Context context = (Context) this.getParam(0);
                UserProfileBean param = (UserProfileBean) this.getParam(1);
                // With no profile, the request goes out with an empty id and value 1.
                String userId = "";
                boolean current = true;
                if (param != null) {
                    userId = param.getUserId();
                    current = !param.isFollowed();
                }
                // Sends 1 to follow and 0 to unfollow: a profile with isFollowed false gives
                // current true and so 1.
                result = ServerApi.attentionVip(context, userId, current ? 1 : 0);
                return result;
            }
        }.start();
    }

    /**
     * Fetches the current user's addresses. The id comes from the in-memory field at call time, so
     * it is "" when mUser is not loaded.
     */
    public void getAddressList(Context context, IApiCallback<ListParser<AddressBean>> callback) {
        new ApiRunnable<ListParser<AddressBean>>(context.getApplicationContext(), getUserId(context), new SoftReference<IApiCallback>(callback)) {

            @Override
            protected boolean onStart() {
                boolean result = NetworkUtil.isNetworkAvailable((Context) this.getParam(0));
                IApiCallback callback = ((SoftReference<IApiCallback>) this.getParam(2)).get();
                if (callback != null) {
                    result = callback.onStart(this.getParams());
                }
                return result;
            }

            @Override
            public void onComplete(ListParser<AddressBean> listBean) {
                IApiCallback callback = ((SoftReference<IApiCallback>)this.getParam(2)).get();
                if (callback != null) {
                    callback.onComplete(listBean, this.getParams());
                }
            }

            @Override
            public ListParser<AddressBean> call() {
                ListParser<AddressBean> result = ServerApi.getAddressList((Context) this.getParam(0), (String) this.getParam(1));
                return result;
            }
        }.start();
    }

    /**
     * setPackage limits the broadcast to this app; receivers read the profile from EXTRA_DATA.
     */
    public void fireUserInfoChanged(UserProfileBean user) {
        Intent intent = new Intent("com.alvoro.action.ACTION_USER_INFO_CHANGED");
        intent.setPackage(App.get().getPackageName());
        intent.putExtra("EXTRA_DATA", user);
        App.get().sendBroadcast(intent);
    }

    /**
     * The login broadcast, fired from onLogin after a first-login profile fetch.
     */
    public void fireLogin(UserProfileBean user) {
        Intent intent = new Intent("com.alvoro.action.ACTION_USER_LOGIN");
        intent.setPackage(App.get().getPackageName());
        intent.putExtra("EXTRA_DATA", user);
        App.get().sendBroadcast(intent);
    }

    /**
     * The logout broadcast from onLogout; its extra is the profile that was signed in, which may
     * be null.
     */
    private void fireLogout(UserProfileBean user) {
        Intent intent = new Intent("com.alvoro.action.ACTION_USER_LOGOUT");
        intent.setPackage(App.get().getPackageName());
        intent.putExtra("EXTRA_DATA", user);
        App.get().sendBroadcast(intent);
    }

}
