package com.alvoro;

import com.alvoro.utils.SharePrefs;

import java.lang.reflect.Field;

/**
 * Robolectric gives every test a new application but keeps static fields: the app's process-wide
 * singletons (the cached SharedPreferences and the AccountManager) are cleared here, as a new process
 * would have them.
 */
public final class TestState {

    public static void reset() throws Exception {
        for (Field field : new Field[]{SharePrefs.class.getDeclaredField("mSp"),
                AccountManager.class.getDeclaredField("mInstance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
