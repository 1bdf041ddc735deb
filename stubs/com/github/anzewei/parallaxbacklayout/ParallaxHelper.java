// Stand-in for ParallaxBackLayout (com.github.anzewei.parallaxbacklayout): the swipe-back gesture is not rebuilt;
// the helper only keeps which live activities carry @ParallaxBack and have not disabled it.
package com.github.anzewei.parallaxbacklayout;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity is tracked only if this helper was registered for lifecycle callbacks before that
 * activity's creation; disableParallaxBack or the activity's destruction drops it again.
 */
public class ParallaxHelper implements Application.ActivityLifecycleCallbacks {

    private static ParallaxHelper sInstance;

    private final List<Activity> mEnabled = new ArrayList<>();

    public static synchronized ParallaxHelper getInstance() {
        if (sInstance == null) {
            sInstance = new ParallaxHelper();
        }
        return sInstance;
    }

    public static void disableParallaxBack(Activity activity) {
        getInstance().mEnabled.remove(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity.getClass().isAnnotationPresent(ParallaxBack.class)) {
            mEnabled.add(activity);
        }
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
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mEnabled.remove(activity);
    }
}
