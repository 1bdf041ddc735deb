/*
 * Static shortcuts that take the application Context from App.get(), so callers without a Context
 * at hand can convert dp to pixels, read string resources and hide the soft keyboard.
 */
package com.alvoro.details.utils;

import android.view.View;

import com.alvoro.App;
import com.alvoro.details.widget.glideimage.util.Utils;
import com.library.utils.SystemUtil;

public class UIUtils {

    public static int dip2Px(int dip) {
        // Rounds to the nearest pixel through Utils.dp2px.
        return Utils.dp2px(App.get(), dip);
    }

    public static String getString(int resId) {
        return App.get().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return App.get().getString(resId, formatArgs);
    }

    /**
     * 收起软键盘，同 SystemUtil.hideSoftKeyboard
     */
    public static void hideInput(View view) {
        SystemUtil.hideSoftKeyboard(view);
    }
}
