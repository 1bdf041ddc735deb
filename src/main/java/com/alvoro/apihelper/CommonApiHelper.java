/*
 * Wraps several unrelated server calls, covering a file counter, channels, interest tags, ads, an
 * upgrade check, hot search words and a featured user list. Each runs on an ApiRunnable whose
 * params are read back by index, with the application context at 0. Methods that take a callback
 * hold it through a SoftReference and consult it in onStart, falling back to a network check when
 * the reference is empty. The getters that return a value hand back what ObjectCache held before
 * the request and start a refresh that overwrites that entry on success. A caller therefore sees
 * the refreshed data only on a later call or through its callback.
 */
package com.alvoro.apihelper;

import android.content.Context;
import android.content.Intent;

import com.alvoro.AccountManager;
import com.alvoro.App;
import com.alvoro.bean.AdvBean;
import com.alvoro.bean.ChannelBean;
import com.alvoro.bean.HotSearchBean;
import com.alvoro.bean.TagBean;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.bean.VipUserBean;
import com.alvoro.details.utils.NetWorkUtils;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.http.ListParser;
import com.alvoro.http.ObjectParser;
import com.alvoro.http.ServerApi;
import com.alvoro.upgrade.UpgradeInfo;
import com.bumptech.glide.Glide;
import com.library.caches.ObjectCache;
import com.library.threads.ApiRunnable;
import com.library.threads.IApiCallback;
import com.library.utils.NetworkUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 公共 API 操作封装类
 */
public class CommonApiHelper {

    /**
     * Suffixed with the user id, so each account has its own channel entry; the other keys are
     * shared by all accounts.
     */
    private static final String KEY_SELECTED_CHANNEL_LIST = "KEY_SELECTED_CHANNEL_LIST";
    private static final String KEY_POPUP_BIG_V_LIST = "KEY_POPUP_BIG_V_LIST";
    private static final String KEY_ADV_TASK = "KEY_ADV_TASK";
    private static final String KEY_ADV_LAUNCH = "KEY_ADV_LAUNCH";
    private static final String KEY_HOT_SEARCH_LIST = "KEY_HOT_SEARCH_LIST";


    /**
     * Params: 0 application context, 1 file id, 2 source string. There is no callback, and the
     * response is ignored.
     */
    public static void addFileCount(Context context, final String fileId, final String from) {
        new ApiRunnable<BaseTextResponse>(context.getApplicationContext(), fileId, from) {
            @Override
            protected boolean onStart() {
                return NetworkUtil.isNetworkAvailable((Context) getParam(0));
            }

            @Override
            public void onComplete(BaseTextResponse result) {

            }

            @Override
            public BaseTextResponse call() {
                Context context = (Context) getParam(0);
                String id = (String) getParam(1);
                String from = (String) getParam(2);

                return ServerApi.addFileCount(context, id, from);
            }
        }.start();
    }

    /**
     * Params: 0 application context, 1 full channel list, 2 callback reference.
     */
    public static void saveUserChannel(Context context, final List<ChannelBean> channelList, IApiCallback<BaseTextResponse> callback) {
        new ApiRunnable<BaseTextResponse>(context.getApplicationContext(), channelList, new SoftReference<>(callback)) {
            @Override
            protected boolean onStart() {
                @SuppressWarnings("unchecked")
                SoftReference<IApiCallback<BaseTextResponse>> ref = (SoftReference<IApiCallback<BaseTextResponse>>) getParam(2);
                IApiCallback cb = ref.get();
                if (cb != null) {
                    return cb.onStart(getParams());
                } else {
                    return NetworkUtil.isNetworkAvailable((Context) getParam(0));
                }
            }

            @Override
            public void onComplete(BaseTextResponse result) {
                if (result != null && result.isSuccess()) {
                    List<ChannelBean> otherChannelList = new ArrayList<ChannelBean>();
                    List<ChannelBean> channelList = (List<ChannelBean>) getParam(1);
                    // Example: sending five channels caches three (indices 2 to 4). Sending
                    // exactly two caches an empty list and still broadcasts. Sending fewer than
                    // two caches nothing.
                    if (channelList != null && channelList.size() >= 2) {
                        // 前两条不写入本地缓存
                        otherChannelList.addAll(channelList.subList(2, channelList.size()));

                        // The user is looked up at completion, so the entry goes to whoever is
                        // logged in then. Without a user there is no cache write and no broadcast.
                        UserProfileBean mUser = AccountManager.get().getUser((Context) getParam(0));
                        if (mUser != null) {
                            ObjectCache.addListCache((Context) getParam(0), KEY_SELECTED_CHANNEL_LIST + mUser.getUserId(), otherChannelList);

                            // 发出频道数据发生变化的广播
                            Intent intent = new Intent("com.alvoro.action.ACTION_CHANNEL_UPDATED");
                            ((Context) getParam(0)).sendBroadcast(intent);
                        }

                    }
                }

                @SuppressWarnings("unchecked")
                SoftReference<IApiCallback<BaseTextResponse>> ref = (SoftReference<IApiCallback<BaseTextResponse>>) getParam(2);
                IApiCallback cb = ref.get();
                if (cb != null) {
                    cb.onComplete(result, getParams());
                }
            }

            @Override
            public BaseTextResponse call() {
                Context context = (Context) getParam(0);
                List<ChannelBean> channelList = (List<ChannelBean>) getParam(1);
                return ServerApi.saveUserChanelList(context, channelList);
            }

        }.start();
    }

    /**
     * Nothing is cached; the response only reaches the callback. Params: 0 application context, 1
     * callback reference.
     */
    public static void getAvailableInterestTag(Context context, IApiCallback<ListParser<TagBean>> callback) {
        new ApiRunnable<ListParser<TagBean>>(context.getApplicationContext(), new SoftReference<>(callback)) {
            @Override
            protected boolean onStart() {
                @SuppressWarnings("unchecked")
                SoftReference<IApiCallback<ListParser<TagBean>>> ref = (SoftReference<IApiCallback<ListParser<TagBean>>>) getParam(1);
                IApiCallback cb = ref.get();
                if (cb != null) {
                    return cb.onStart(getParams());
                } else {
                    return NetWorkUtils.isNetworkAvailable((Context) getParam(0));
                }
            }

            @Override
            public void onComplete(ListParser<TagBean> response) {
                SoftReference<IApiCallback<ListParser<TagBean>>> ref = (SoftReference<IApiCallback<ListParser<TagBean>>>) getParam(1);
                IApiCallback cb = ref.get();
                if (cb != null) {
                    cb.onComplete(response, getParams());
                }
            }

            @Override
            public ListParser<TagBean> call() throws Exception {
                Context context = (Context) getParam(0);
                return ServerApi.getTagList(context);
            }

        }.start();
    }

    /**
     * Returns at once a new list copied from the cache, which is empty when no user is logged in
     * or nothing is cached. It then starts a refresh of that cache entry.
     */
    public static List<ChannelBean> getUserSelectedChannel(Context context, IApiCallback<ListParser<ChannelBean>> callback) {
        List<ChannelBean> mChannelList = new ArrayList<ChannelBean>();
        UserProfileBean mUser = AccountManager.get().getUser(context);
        if (mUser != null) {
            List<ChannelBean> otherChannelList = (List<ChannelBean>) ObjectCache.getCache(context, KEY_SELECTED_CHANNEL_LIST + mUser.getUserId());

            if (otherChannelList != null) {
                mChannelList.addAll(otherChannelList);
            }
        }

        new ApiRunnable<ListParser<ChannelBean>>(context.getApplicationContext(), new SoftReference<>(callback)) {
            @Override
            protected boolean onStart() {
                @SuppressWarnings("unchecked")
                SoftReference<IApiCallback<ListParser<ChannelBean>>> ref = (SoftReference<IApiCallback<ListParser<ChannelBean>>>) getParam(1);
                IApiCallback cb = ref.get();
                if (cb != null) {
                    return cb.onStart(getParams());
                } else {
                    return NetWorkUtils.isNetworkAvailable((Context) getParam(0));
                }
            }

            @Override
            public void onComplete(ListParser<ChannelBean> response) {
                // Unlike saveUserChannel, which drops the first two channels, this stores the
                // server list whole under the same key.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    List<ChannelBean> channelList = new ArrayList<ChannelBean>();
                    channelList.addAll(response.getData());
                    UserProfileBean mUser = AccountManager.get().getUser((Context) getParam(0));
                    // With no logged-in user at completion nothing is written, but the callback
                    // still receives the response.
                    if (mUser != null) {
                        ObjectCache.addListCache((Context) getParam(0), KEY_SELECTED_CHANNEL_LIST + mUser.getUserId(), channelList);
                    }
                }

                SoftReference<IApiCallback<ListParser<ChannelBean>>> ref = (SoftReference<IApiCallback<ListParser<ChannelBean>>>) getParam(1);
                IApiCallback cb = ref.get();
                if (cb != null) {
                    cb.onComplete(response, getParams());
                }
            }

            @Override
            public ListParser<ChannelBean> call() {
                Context context = (Context) getParam(0);
                return ServerApi.getUserChanelList(context);
            }

        }.start();

        return mChannelList;
    }

    /**
     * Returns the ad cached by an earlier call, possibly null, and requests a new one whose result
     * is only written to the cache. A positive type reads the task ad and sends index 0. Any other
     * type reads the launch ad and sends the index of the closest size.
     */
    public static AdvBean getAdv(Context context, int type) {
        // Read for every type; replaced below when the type is positive.
        AdvBean cacheBean = (AdvBean) ObjectCache.getCache(context, KEY_ADV_LAUNCH);

        final int adindex;
        if (type>0){
            cacheBean = (AdvBean) ObjectCache.getCache(context, KEY_ADV_TASK);
            adindex = 0;//任务页传0
        }else {
            // 选择宽高比与屏幕最接近的广告尺寸
            float[] adSizes = {0.5625F, 0.46205357F
                    , 0.5625F};
            float screenSize = (context.getResources().getDisplayMetrics().widthPixels * 1.0f) / context.getResources().getDisplayMetrics().heightPixels;
            // The search starts from the last entry, and only a strictly smaller difference
            // replaces it. Example: a 1080x1920 screen gives 0.5625, which matches entries 0 and 2
            // exactly, so index 2 is kept; a 1080x2340 screen gives about 0.4615, which is closest
            // to entry 1.
            int index = adSizes.length - 1;
            float min = Math.abs(adSizes[index] - screenSize);

            for (int i = 0; i < adSizes.length; i++) {
                float dif = Math.abs(adSizes[i] - screenSize);
                if (dif < min) {
                    min = dif;
                    index = i;
                }
            }
            adindex = index;
        }


        // Params are indexed 0 context, 1 ad index, 2 type. A type above 0 writes the task cache;
        // every other value writes the launch cache.
        new ApiRunnable<ObjectParser<AdvBean>>(context.getApplicationContext(), adindex, type) {

            @Override
            protected boolean onStart() {
                // There is no callback here, so the start check is the network state alone.
                if (NetWorkUtils.isNetworkAvailable((Context) getParam(0))) {
                    return true;
                }

                return false;
            }

            @Override
            public void onComplete(ObjectParser<AdvBean> result) {
                if (result != null && result.isSuccess()) {
                    int type = (int) getParam(2);
                    // The key is removed first, so a successful response with null data leaves no
                    // ad cached for that type. Cache writes use App.get(), while the preload below
                    // uses the context from the params.
                    if (type <= 0){
                        ObjectCache.removeCache(App.get(), KEY_ADV_LAUNCH);

                    }else {
                        ObjectCache.removeCache(App.get(), KEY_ADV_TASK);
                    }
                    if (result.getData() != null) {
                        if (type <= 0) {
                            ObjectCache.addCache(App.get(), KEY_ADV_LAUNCH, result.getData());
                            if (result.getData().attachment != null && result.getData().attachment.size() > 0) {
                                // Only the launch ad's first attachment is preloaded as a file
                                // through Glide; task ads are cached without a preload.
                                Glide.with((Context) getParam(0)).asFile().load(result.getData().attachment.get(0)).preload();
                            }
                        }else {
                            ObjectCache.addCache(App.get(), KEY_ADV_TASK, result.getData());
                        }
                    }
                }
            }

            @Override
            public ObjectParser<AdvBean> call() throws Exception {
                Context context = (Context) getParam(0);
                int adindex = (int) getParam(1);
                int type = (int) getParam(2);
                return ServerApi.getAdv(context, type, adindex);
            }

        }.start();

        return cacheBean;

    }


    /**
     * Params: 0 application context, 1 showUI flag, 2 callback reference. The flag is not read in
     * this class and reaches the callback only through getParams(). The response is passed on
     * without caching.
     */
    public static void checkUpgrade(Context context, boolean showUI, IApiCallback<ObjectParser<UpgradeInfo>> callback) {
        new ApiRunnable<ObjectParser<UpgradeInfo>>(context.getApplicationContext(), showUI, new SoftReference<>(callback)) {

            @Override
            protected boolean onStart() {
                @SuppressWarnings("unchecked")
                SoftReference<IApiCallback<ObjectParser<UpgradeInfo>>> ref = (SoftReference<IApiCallback<ObjectParser<UpgradeInfo>>>) getParam(2);
                IApiCallback cb = ref.get();
                if (cb != null) {
                    return cb.onStart(getParams());
                } else {
                    return NetWorkUtils.isNetworkAvailable((Context) getParam(0));
                }
            }

            @Override
            public void onComplete(ObjectParser<UpgradeInfo> result) {
                SoftReference<IApiCallback<ObjectParser<UpgradeInfo>>> ref = (SoftReference<IApiCallback<ObjectParser<UpgradeInfo>>>) getParam(2);
                IApiCallback cb = ref.get();
                if (cb != null) {
                    cb.onComplete(result, getParams());
                }
            }

            @Override
            public ObjectParser<UpgradeInfo> call() {
                Context context = (Context) getParam(0);
                return ServerApi.getUpgradeInfo(context);
            }

        }.start();
    }

    /**
     * Returns the hot-word list cached by an earlier call, possibly null, and requests the given
     * page. Params: 0 application context, 1 timestamp, 2 page, 3 page size, 4 callback reference.
     */
    public static List<HotSearchBean> getHotSeachWord(Context context, long timestamp, int page, int pageSize, IApiCallback<ListParser<HotSearchBean>> callback) {
        List<HotSearchBean> allList = (List<HotSearchBean>) ObjectCache.getCache(context, KEY_HOT_SEARCH_LIST);

        new ApiRunnable<ListParser<HotSearchBean>>(context.getApplicationContext(), timestamp, page, pageSize, new SoftReference<>(callback)) {

            @Override
            protected boolean onStart() {
                @SuppressWarnings("unchecked")
                SoftReference<IApiCallback<ListParser<HotSearchBean>>> ref = (SoftReference<IApiCallback<ListParser<HotSearchBean>>>) getParam(4);
                IApiCallback cb = ref.get();
                if (cb != null) {
                    return cb.onStart(getParams());
                } else {
                    return NetWorkUtils.isNetworkAvailable((Context) getParam(0));
                }
            }

            @Override
            public void onComplete(ListParser<HotSearchBean> result) {
                if (result != null && result.isSuccess() && result.getData() != null) {
                    List<HotSearchBean> mList = new ArrayList<>();
                    mList.addAll(result.getData());

                    // The key does not include the page, so whichever page completes last replaces
                    // the whole cached list.
                    ObjectCache.addListCache((Context) getParam(0), KEY_HOT_SEARCH_LIST, mList);
                }

                @SuppressWarnings("unchecked")
                SoftReference<IApiCallback<ListParser<HotSearchBean>>> ref = (SoftReference<IApiCallback<ListParser<HotSearchBean>>>) getParam(4);
                IApiCallback cb = ref.get();
                if (cb != null) {
                    cb.onComplete(result, getParams());
                }
            }

            @Override
            public ListParser<HotSearchBean> call() {
                Context context = (Context) getParam(0);
                // The timestamp was autoboxed to Long, so this cast unboxes it; page and size stay
                // boxed.
                long timestamp = (long) getParam(1);
                Integer page = (Integer) getParam(2);
                Integer pageSize = (Integer) getParam(3);
                return ServerApi.getHotSearchList(context, timestamp, page, pageSize);
            }

        }.start();

        return allList;
    }

    /**
     * Returns the list cached by an earlier call, possibly null, and refreshes it. Params: 0
     * application context, 1 callback reference.
     */
    public static List<VipUserBean> getPopupBigVList(Context context, IApiCallback<ListParser<VipUserBean>> callback) {
        List<VipUserBean> allList = (List<VipUserBean>) ObjectCache.getCache(context, KEY_POPUP_BIG_V_LIST);

        new ApiRunnable<ListParser<VipUserBean>>(context.getApplicationContext(), new SoftReference<>(callback)) {

            @Override
            protected boolean onStart() {
                @SuppressWarnings("unchecked")
                SoftReference<IApiCallback<ListParser<VipUserBean>>> ref = (SoftReference<IApiCallback<ListParser<VipUserBean>>>) getParam(1);
                IApiCallback cb = ref.get();
                if (cb != null) {
                    return cb.onStart(getParams());
                } else {
                    return NetWorkUtils.isNetworkAvailable((Context) getParam(0));
                }
            }

            @Override
            public void onComplete(ListParser<VipUserBean> result) {
                if (result != null && result.isSuccess() && result.getData() != null) {
                    List<VipUserBean> mList = new ArrayList<>();
                    // At most the first four entries are cached. Example: ten returned caches
                    // four, three caches three, and none caches an empty list.
                    mList.addAll(result.getData().subList(0, Math.min(4, result.getData().size())));

                    ObjectCache.addListCache((Context) getParam(0), KEY_POPUP_BIG_V_LIST, mList);
                }

                @SuppressWarnings("unchecked")
                SoftReference<IApiCallback<ListParser<VipUserBean>>> ref = (SoftReference<IApiCallback<ListParser<VipUserBean>>>) getParam(1);
                IApiCallback cb = ref.get();
                if (cb != null) {
                    cb.onComplete(result, getParams());
                }
            }

            @Override
            public ListParser<VipUserBean> call() {
                Context context = (Context) getParam(0);
                return ServerApi.getPopupBigVList(context);
            }

        }.start();

        return allList;
    }

}
