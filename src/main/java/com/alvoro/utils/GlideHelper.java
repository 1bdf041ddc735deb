/*
 * Holds one process-wide instance, created on first request with double-checked locking, which
 * wraps a Glide RequestManager.
 */
package com.alvoro.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class GlideHelper {
    private static GlideHelper mInstance;
    private RequestManager mGlide;

    public static GlideHelper get(Context context) {
        if (mInstance == null) {
            synchronized (GlideHelper.class) {
                if (mInstance == null) {
                    mInstance = new GlideHelper(context);
                }
            }
        }
        return mInstance;
    }

    private GlideHelper(Context context) {
        // Using the application context ties the manager to the app's lifecycle, not to whichever
        // screen called first.
        mGlide = Glide.with(context.getApplicationContext());

    }
}
