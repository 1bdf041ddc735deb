/*
 * Keeps a per-account cached list of babies on the device and runs the server calls that change
 * it. Reads, such as the selected baby and its group id, go straight to the cache through
 * getBabyListFromCache. Each write method starts an ApiRunnable whose params array carries the
 * application context first and a SoftReference to the caller's callback last. Its onStart asks
 * that callback, or checks the network when the reference is empty, and its onComplete updates
 * local state before forwarding the response. Adding, editing or deleting a baby ends by calling
 * getBabyAndPregnancyList, which replaces the cached list and broadcasts a data-changed intent.
 */
package com.alvoro.apihelper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alvoro.AccountManager;
import com.alvoro.bean.BabyBean;
import com.alvoro.bean.PregnancyBean;
import com.alvoro.details.utils.NetWorkUtils;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.http.ListParser;
import com.alvoro.http.ObjectParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.interfaces.databinding.IBaby;
import com.library.caches.ObjectCache;
import com.library.threads.ApiRunnable;
import com.library.threads.IApiCallback;
import com.library.utils.NetworkUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 宝宝相关操作封装类
 */
public class BabyApiHelper {
    /**
     * Prefix only; the current user id is appended, so each account reads and writes its own cache
     * entry.
     */
    private static final String KEY_BABY_LIST = "KEY_BABY_LIST";

    /**
     * Returns an empty string, not null, when no baby is selected or nothing is cached for the
     * current account.
     */
    public static String getSelectedGroupId(Context context) {
        String groupId = "";
        IBaby babyInfo = getSelectedBaby(context);
        if (null != babyInfo) {
            groupId = babyInfo.getGroupId();
        }

        return groupId;
    }

    /**
     * Returns the first cached item whose selected flag is set, scanning in list order. Returns
     * null when there is no logged-in user id, no cached list, or no flagged item.
     */
    public static IBaby getSelectedBaby(Context context) {
        List<IBaby> babyList = getBabyListFromCache(context);
        if (null != babyList && !babyList.isEmpty()) {
            for (IBaby item : babyList) {
                if (item.isSelected()) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * A null baby skips the server and only broadcasts a switch intent with a null extra. The
     * callback is not invoked on that path, nor on the early return when the same baby is already
     * selected.
     */
    public static void updateSelectedBaby(final Context context, final IBaby baby, IApiCallback<BaseTextResponse> callback) {
        IBaby selectedBaby = getSelectedBaby(context);
        // 设置宝宝相同，直接返回
        if (selectedBaby != null && baby != null && selectedBaby.getBabyId().equals(baby.getBabyId()) && selectedBaby.getType() == baby.getType()) {
            return;
        }

        if (baby == null) {
            Intent intent = new Intent("com.alvoro.action.ACTION_BABY_SWITCH");
            intent.putExtra("EXTRA_DATA", baby);
            context.sendBroadcast(intent);
        } else {
            // Params: 0 application context, 1 target baby, 2 soft reference to the callback. The
            // collector may clear that reference, so every read of it checks for null.
            new ApiRunnable<BaseTextResponse>(context.getApplicationContext(), baby, new SoftReference<>(callback)) {

                @Override
                protected boolean onStart() {
                    @SuppressWarnings("unchecked") SoftReference<IApiCallback<BaseTextResponse>> ref = (SoftReference<IApiCallback<BaseTextResponse>>) getParam(2);
                    IApiCallback cb = ref.get();
                    if (cb != null) {
                        return cb.onStart(getParams());
                    } else {
                        return NetWorkUtils.isNetworkAvailable((Context) getParam(0));
                    }
                }

                @Override
                public void onComplete(BaseTextResponse response) {
                    if (response != null && response.isSuccess()) {
                        IBaby selectedBaby = (IBaby) getParam(1);

                        // The cache is read again at completion. If it is empty or missing,
                        // nothing is saved and no broadcast is sent, even though the server call
                        // succeeded.
                        List<IBaby> babyList = getBabyListFromCache(context);
                        if (null != babyList && !babyList.isEmpty()) {
                            for (IBaby item : babyList) {
                                // A baby is matched by id and type together. Example: the cache
                                // holds (A, type 1, selected) and (A, type 2), and the target is
                                // (A, type 2); the first loses its flag because the type differs,
                                // and the second gains it.
                                if (item.isSelected() && (!item.getBabyId().equals(selectedBaby.getBabyId()) || item.getType() != selectedBaby.getType())) {
                                    item.setSelected(false);
                                }

                                if (item.getBabyId().equals(selectedBaby.getBabyId()) && item.getType() == selectedBaby.getType()) {
                                    item.setSelected(true);
                                }
                            }

                            // Saving before the broadcast lets receivers read the updated
                            // selection from the cache.
                            saveBabyList((Context) getParam(0), babyList);
                            Intent intent = new Intent("com.alvoro.action.ACTION_BABY_SWITCH");
                            intent.putExtra("EXTRA_DATA", selectedBaby);
                            context.sendBroadcast(intent);
                        }
                    }

                    // The callback gets the response whether or not the request succeeded,
                    // including a null response.
                    @SuppressWarnings("unchecked") SoftReference<IApiCallback<BaseTextResponse>> ref = (SoftReference<IApiCallback<BaseTextResponse>>) getParam(2);
                    IApiCallback cb = ref.get();
                    if (cb != null) {
                        cb.onComplete(response, getParams());
                    }
                }

                @Override
                public BaseTextResponse call() throws Exception {
                    Context context = (Context) getParam(0);
                    IBaby mBaby = (IBaby) getParam(1);
                    return ServerApi.updateSelectedBaby(context, mBaby.getBabyId(), mBaby.getType());
                }

            }.start();
        }

    }

    /**
     * Params: 0 application context, 1 baby id, 2 user role, 3 callback reference. On success the
     * whole list is fetched again rather than the item being removed locally.
     */
    public static void deleteBaby(Context context, String babyId, int userRole, IApiCallback<BaseTextResponse> callback) {
        new ApiRunnable<BaseTextResponse>(context.getApplicationContext(), babyId, userRole, new SoftReference<>(callback)) {

            @Override
            protected boolean onStart() {
                @SuppressWarnings("unchecked")
                SoftReference<IApiCallback<BaseTextResponse>> ref = (SoftReference<IApiCallback<BaseTextResponse>>) getParam(3);
                IApiCallback cb = ref.get();
                if (cb != null) {
                    return cb.onStart(getParams());
                } else {
                    return NetworkUtil.isNetworkAvailable((Context) getParam(0));
                }
            }

            @Override
            public void onComplete(BaseTextResponse response) {
                if (response != null && response.isSuccess()) {
                    // With a null callback the refresh's SoftReference returns null, so its
                    // onStart falls back to the network check.
                    getBabyAndPregnancyList((Context) getParam(0), null);
                }

                @SuppressWarnings("unchecked")
                SoftReference<IApiCallback<BaseTextResponse>> ref = (SoftReference<IApiCallback<BaseTextResponse>>) getParam(3);
                IApiCallback cb = ref.get();
                if (cb != null) {
                    cb.onComplete(response, getParams());
                }
            }

            @Override
            public BaseTextResponse call() {
                Context context = (Context) getParam(0);
                String babyId = (String) getParam(1);
                // The role was autoboxed into the params, so this cast unboxes the Integer.
                int userRole = (int) getParam(2);
                return ServerApi.deleteBaby(context, babyId, userRole);
            }

        }.start();
    }

    /**
     * Params: 0 application context, 1 baby bean, 2 callback reference. As in deleteBaby, success
     * triggers a full refetch of the cached list.
     */
    public static void addOrModifyBaby(Context context, final BabyBean baby, IApiCallback<? extends BaseTextResponse> callback) {
        new ApiRunnable<ObjectParser<BabyBean>>(context.getApplicationContext(), baby, new SoftReference<>(callback)) {

            @Override
            protected boolean onStart() {
                @SuppressWarnings("unchecked")
                SoftReference<IApiCallback<? extends BaseTextResponse>> ref = (SoftReference<IApiCallback<? extends BaseTextResponse>>) getParam(2);
                IApiCallback cb = ref.get();
                if (cb != null) {
                    return cb.onStart(getParams());
                } else {
                    return NetworkUtil.isNetworkAvailable((Context) getParam(0));
                }
            }

            @Override
            public void onComplete(ObjectParser<BabyBean> response) {
                if (response != null && response.isSuccess()) {
                    getBabyAndPregnancyList((Context) getParam(0), null);
                }

                @SuppressWarnings("unchecked")
                SoftReference<IApiCallback<? extends BaseTextResponse>> ref = (SoftReference<IApiCallback<? extends BaseTextResponse>>) getParam(2);
                IApiCallback cb = ref.get();
                if (cb != null) {
                    cb.onComplete(response, getParams());
                }
            }

            @Override
            public ObjectParser<BabyBean> call() {
                Context context = (Context) getParam(0);
                return ServerApi.addOrModifyBaby(context, (BabyBean) getParam(1));
            }

        }.start();
    }

    /**
     * Unchecked cast of whatever the cache holds under the account key; null when there is no
     * logged-in user id.
     */
    public static List<IBaby> getBabyListFromCache(Context context) {
        String accountId = AccountManager.get().getUserId(context);
        if (!TextUtils.isEmpty(accountId)) {
            return (List<IBaby>) ObjectCache.getCache(context, KEY_BABY_LIST + accountId);
        }

        return null;
    }

    /**
     * A null or empty list removes the entry instead of storing an empty one. Without a user id
     * nothing is written.
     */
    private static void saveBabyList(Context context, List<IBaby> allBabyList) {
        String accountId = AccountManager.get().getUserId(context);
        if (!TextUtils.isEmpty(accountId)) {
            if (allBabyList == null || allBabyList.isEmpty()) {
                ObjectCache.removeCache(context, KEY_BABY_LIST + accountId);
            } else {
                ObjectCache.addListCache(context, KEY_BABY_LIST + accountId, allBabyList);
            }
        }
    }

    /**
     * Params: 0 application context, 1 callback reference, which holds null when called from the
     * other methods here.
     */
    public static void getBabyAndPregnancyList(Context context, IApiCallback<ListParser<IBaby>> callback) {
        new ApiRunnable<ListParser<IBaby>>(context.getApplicationContext(), new SoftReference<>(callback)) {

            @Override
            protected boolean onStart() {
                @SuppressWarnings("unchecked")
                SoftReference<IApiCallback<ListParser<IBaby>>> ref = (SoftReference<IApiCallback<ListParser<IBaby>>>) getParam(1);
                IApiCallback cb = ref.get();
                if (cb != null) {
                    return cb.onStart(getParams());
                } else {
                    return NetworkUtil.isNetworkAvailable((Context) getParam(0));
                }
            }

            @Override
            public void onComplete(ListParser<IBaby> response) {
                if (response != null && response.isSuccess()) {
                    // A successful response with no data arrives as an empty list (see call), so
                    // this clears the cache entry.
                    saveBabyList((Context) getParam(0), response.getData());
                    Intent intent = new Intent("com.alvoro.action.ACTION_LOCAL_BABY_DATA_CHANGED");
                    ((Context) getParam(0)).sendBroadcast(intent);
                }

                @SuppressWarnings("unchecked")
                SoftReference<IApiCallback<ListParser<IBaby>>> ref = (SoftReference<IApiCallback<ListParser<IBaby>>>) getParam(1);
                IApiCallback cb = ref.get();
                if (cb != null) {
                    cb.onComplete(response, getParams());
                }
            }

            @Override
            public ListParser<IBaby> call() {
                Context context = (Context) getParam(0);
                // Repackages the pregnancy response as a list of IBaby by copying the result code,
                // server result code and message. The data goes into a new list, which is empty
                // when the server returned none. addAll compiles only because PregnancyBean is a
                // subtype of IBaby.
                ListParser<IBaby> mBabyList = new ListParser<>(IBaby[].class);
                ListParser<PregnancyBean> mPregnancyList = ServerApi.getBabyPregnancyList(context);
                mBabyList.setResultCode(mPregnancyList.getResultCode());
                mBabyList.setServerResultCode(mPregnancyList.getServerResultCode());
                mBabyList.setMsg(mPregnancyList.getMsg());

                List<IBaby> allBabyList = new ArrayList<>();

                if (mPregnancyList.getData() != null) {
                    allBabyList.addAll(mPregnancyList.getData());
                }

                mBabyList.setData(allBabyList);

                return mBabyList;
            }

        }.start();
    }
}
