/*
 * A CoordinatorLayout behavior for a FloatingActionButton. It hides the button when content
 * scrolls with positive consumed vertical distance and shows it again on negative distance. It
 * accepts every vertical nested scroll, so onNestedScroll reaches it for scrolling lists in the
 * layout. The constructor that takes attributes allows the behavior to be set from layout XML.
 */
package com.alvoro.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * des: 处理FloatActionButton的隐藏显示
 */
public class FloatActionButtonBehavior extends FloatingActionButton.Behavior {

    public FloatActionButtonBehavior() {

    }

    public FloatActionButtonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否拦截滑动事件
     *
     * @param nestedScrollAxes -> 1:水平 2：垂直
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        //判断是否是垂直滑动
        return nestedScrollAxes == 2 || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }


    /**
     * 处理滑动逻辑
     *
     * @param dxConsumed -->已经消耗的x距离
     * @param dyConsumed -->已经消耗的y距离
     * @param dxUnconsumed -->未消耗的x距离
     * @param dyUnconsumed -->未消耗的y距离
     */
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target,
            int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // The base behavior handles the scroll first; the visibility changes below are added on
        // top of it.
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
       //显示和隐藏效果
        if(dyConsumed>0 && child.getVisibility() == View.VISIBLE){//手指上滑
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    super.onHidden(fab);
                    // Setting INVISIBLE after the hide animation keeps the view out of GONE, which
                    // CoordinatorLayout skips when sending nested scrolls. Later downward scrolls
                    // can then still reach this behavior and show the button.
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        }else if(dyConsumed<0 && child.getVisibility()!=View.VISIBLE){//手指下滑
            // show() runs only while the button is not visible, so ongoing downward scrolling does
            // not keep calling it on a visible button.
            child.show();
        }
    }
}
