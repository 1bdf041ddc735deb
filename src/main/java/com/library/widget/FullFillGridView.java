/*
 * A GridView that lays out every row at full height, and that can ignore all touch input by way of
 * setClickable.
 */
package com.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class FullFillGridView extends GridView {

    public FullFillGridView(Context context) {
        super(context);
    }

    public FullFillGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a MeasureSpec can carry, in AT_MOST mode, so the grid lays out every
        // row.
        int height = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, height);
    }

    private boolean mClickable = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false drops the whole gesture, so neither the grid nor its items get it.
        if (!mClickable) return false;

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setClickable(boolean clickable) {
        // Super is not called; the flag only decides whether touches are dispatched.
        this.mClickable = clickable;
    }
}
