/*
 * A ViewPager whose swipe handling is switched off by a single flag, which is checked on every
 * touch event; page changes made from code are not affected.
 */
package com.alvoro.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止手势左右滑动切换页面的ViewPager；禁止时仍可通过代码切换页面.
 */
public class SwitchableViewPager extends ViewPager {

    private boolean mDisableSwitch;

    public SwitchableViewPager(Context context) {
        super(context);
    }

    public SwitchableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisableSwitch(boolean disableSwitch) {
        mDisableSwitch = disableSwitch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves the gesture to the child views instead of letting the pager
        // claim it as a drag.
        return !mDisableSwitch && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !mDisableSwitch && super.onTouchEvent(ev);
    }
}
