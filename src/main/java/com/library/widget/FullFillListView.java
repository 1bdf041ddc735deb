/*
 * A ListView that lays out every row at full height, by measuring with the largest height a
 * MeasureSpec allows.
 */
package com.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FullFillListView extends ListView {

    public FullFillListView(Context context) {
        super(context);
    }

    public FullFillListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Discards the parent's height spec in favour of AT_MOST with the largest size a
        // MeasureSpec can hold.
        int height = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, height);
    }
}
