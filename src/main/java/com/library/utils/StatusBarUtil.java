/*
 * Adjusts an activity's status bar. It reads the bar's height from the framework resources, and it
 * lets content draw beneath the bar in a chosen colour. For image headers it makes the bar
 * translucent black and can push one view down by the bar's height.
 */
package com.library.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.library.R;

public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 沉浸式状态栏：内容延伸到状态栏下面，状态栏使用color
     */
    public static void setImmersionStatusbar(Activity activity, int color) {
        Window window = activity.getWindow();
        // The translucent flag is cleared because it overrides the colour from setStatusBarColor;
        // that colour also needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
    }

    /**
     * 图片延伸到状态栏下面，状态栏为alpha(0-255)透明度的黑色；needOffsetView下移一个状态栏的高度（只移一次）
     */
    public static void setTranslucentForImageView(Activity activity, int alpha, View needOffsetView) {
        setImmersionStatusbar(activity, Color.argb(alpha, 0, 0, 0));
        // The tag marks views that were already shifted, so a repeated call doesn't add the margin
        // twice; for example, a 63px bar turns a top margin of 0 into 63. The tag is set even when
        // the view has no margin parameters.
        if (needOffsetView != null && !Boolean.TRUE.equals(needOffsetView.getTag(R.id.status_bar_offset))) {
            ViewGroup.LayoutParams lp = needOffsetView.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin += getStatusBarHeight(activity);
                needOffsetView.setLayoutParams(lp);
            }
            needOffsetView.setTag(R.id.status_bar_offset, true);
        }
    }
}
