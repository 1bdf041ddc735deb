/*
 * Receives system connectivity broadcasts and keeps the last seen availability and network type in
 * static fields. Only when either one changes does it notify the registered listeners and then
 * re-broadcast the new availability under its own action. Listeners are held through soft
 * references in one static list shared by every instance; cleared references are pruned while
 * notifying, adding and removing. Adding a listener that is already present, compared by identity,
 * does nothing.
 */
package com.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.library.utils.NetworkUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class ConnectedChangedReceiver extends BroadcastReceiver {
    public static final String ACTION_STATE_CHANGED = "com.mobile.framework.ACTION_STATE_CHANGED";
    public static final String EXTRA_CONNECTION_ACTIVITY = "EXTRA_CONNECTION_ACTIVITY";
    /**
     * Boxed Boolean so that null means no broadcast has been seen yet, which makes the first
     * broadcast always fire.
     */
    private static Boolean mAvailable;
    private static List<SoftReference<OnConnectivityChangedListener>> mListeners = new ArrayList<>();
    /**
     * -1 is the type before any broadcast; the first real type reported replaces it.
     */
    private static int mType = -1;

    public ConnectedChangedReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            boolean isAvailable = NetworkUtil.isNetworkAvailable(context);
            int type = NetworkUtil.getNetType(context);
            // mAvailable is non-null when the second test runs, so the unboxing is safe; e.g.
            // stored true with type 1 and a new true with type 0 still fires, because only the
            // type changed.
            if ((mAvailable == null) || (mAvailable != isAvailable) || (type != mType)) { //网络状态发生了改变
                mType = type;
                mAvailable = isAvailable;
                fireChanged(context, mAvailable);
            }
        }
    }

    private void fireChanged(Context context, boolean availabled) {
        // Dead references are collected and removed after the loop, because removing them inside a
        // for-each would throw ConcurrentModificationException.
        List<SoftReference<OnConnectivityChangedListener>> clearReferences = new ArrayList<>();
        for (SoftReference<OnConnectivityChangedListener> reference : mListeners) {
            OnConnectivityChangedListener listener = reference.get();
            if (listener == null) {
                clearReferences.add(reference);
            } else {
                listener.onConnectivityChanged(availabled);
            }
        }

        // The app-wide broadcast goes out after all live listeners have been called and carries
        // the same availability flag.
        Intent intent = new Intent(ACTION_STATE_CHANGED);
        intent.putExtra(EXTRA_CONNECTION_ACTIVITY, availabled);
        context.sendBroadcast(intent);

        mListeners.removeAll(clearReferences);
    }

    public static void addListener(OnConnectivityChangedListener listener) {
        List<SoftReference<OnConnectivityChangedListener>> clearReferences = new ArrayList<>();
        boolean containListener = false;
        for (SoftReference<OnConnectivityChangedListener> reference : mListeners) {
            OnConnectivityChangedListener l = reference.get();
            if (l == null) clearReferences.add(reference);
            else if (l == listener) containListener = true;
        }

        mListeners.removeAll(clearReferences);

        // Wrapped in a new SoftReference, so the listener can still be collected if nothing else
        // holds it.
        if (!containListener) mListeners.add(new SoftReference<>(listener));
    }

    public static void removeListener(OnConnectivityChangedListener listener) {
        List<SoftReference<OnConnectivityChangedListener>> clearReferences = new ArrayList<>();
        for (SoftReference<OnConnectivityChangedListener> reference : mListeners) {
            OnConnectivityChangedListener l = reference.get();
            // Drops every entry that matches by identity, along with any whose referent has been
            // collected.
            if (l == null || l == listener) clearReferences.add(reference);
        }
        mListeners.removeAll(clearReferences);
    }

    public interface OnConnectivityChangedListener {
        void onConnectivityChanged(boolean hasConnection);
    }
}
