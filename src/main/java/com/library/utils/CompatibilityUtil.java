/*
 * Resolves a colour resource id to its ARGB value through ContextCompat, across API levels.
 */
package com.library.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class CompatibilityUtil {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
