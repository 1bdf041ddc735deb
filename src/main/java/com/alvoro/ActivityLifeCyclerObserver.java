/*
 * Keeps a stack of soft references to activities, pushed as each is created and taken out when
 * destroyed, so getTopActivity returns the most recently created activity still tracked. The
 * instance must be registered as the application's lifecycle callbacks for the stack to fill. The
 * other callbacks do nothing, so resume or pause order never changes which activity is on top.
 * Soft references let an activity be collected without this stack keeping it alive.
 */
package com.alvoro;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.SoftReference;
import java.util.EmptyStackException;
import java.util.Stack;

/**
 * Activity 生命周期监听，用于获取顶级Activity
 */
public class ActivityLifeCyclerObserver implements Application.ActivityLifecycleCallbacks {

    /**
     * Newest entry is on top; an entry may hold null once its activity has been collected.
     */
    private Stack<SoftReference<Activity>> mTopActivity = new Stack<>();

    private static ActivityLifeCyclerObserver mInstance;

    private ActivityLifeCyclerObserver() {
    }

    /**
     * Creates the single instance on first call; later calls return the same object.
     */
    public static ActivityLifeCyclerObserver getInstance() {
        if (mInstance == null) {
            mInstance = new ActivityLifeCyclerObserver();
        }
        return mInstance;
    }

    public Activity getTopActivity() {
        try {
            // peek throws on an empty stack, which is caught below and returned as null; a cleared
            // reference also yields null.
            SoftReference<Activity> reference = mTopActivity.peek();
            return reference.get();
        } catch (EmptyStackException e) {
            return null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        mTopActivity.push(new SoftReference<>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Scans from the top down and removes only the nearest match, so a duplicate entry lower
        // down stays.
        for (int i = mTopActivity.size() - 1; i >= 0; i--) {
            if (mTopActivity.get(i).get() == activity) {
                mTopActivity.remove(i);
                break;
            }
        }
        // Pops cleared references off the top until a live one is found; an empty stack ends the
        // loop through EmptyStackException.
        try {
            // 清理已被回收的 Activity 引用
            while (mTopActivity.peek().get() == null) {
                mTopActivity.pop();
            }
        } catch (EmptyStackException ignore) {

        }
    }
}
