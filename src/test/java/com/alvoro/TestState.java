package com.alvoro;

import com.alvoro.details.utils.NewGuideTip;
import com.alvoro.ui.activitys.InterestActivity;
import com.alvoro.utils.SharePrefs;

import java.lang.reflect.Field;

/**
 * Robolectric gives every test a new application but keeps static fields: the app's process-wide
 * singletons (the cached SharedPreferences, the AccountManager, the guide tips and the tag screen's loading flag) are
 * cleared here, as a new process would have them.
 */
public final class TestState {

    public static void reset() throws Exception {
        for (Field field : new Field[]{SharePrefs.class.getDeclaredField("mSp"),
                AccountManager.class.getDeclaredField("mInstance"), NewGuideTip.class.getDeclaredField("mInstance"),
                InterestActivity.class.getDeclaredField("mLoading")}) {
            field.setAccessible(true);
            field.set(null, field.getType() == boolean.class ? Boolean.FALSE : null);
        }
    }
}
