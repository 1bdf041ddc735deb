package com.library.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short or long toasts from a string or a string resource, optionally at a given gravity.
 */
public final class AppToast {

    private AppToast() {
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void showLong(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG
     */
    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }

    /**
     * @param gravity  位置，如 Gravity.BOTTOM
     * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG
     */
    public static void show(Context context, String msg, int gravity, int duration) {
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    public static void show(Context context, String msg, int gravity, long duration) {
        show(context, msg, gravity, (int) duration);
    }
}
