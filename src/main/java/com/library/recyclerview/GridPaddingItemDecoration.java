/*
 * Gives each grid cell offsets so that the outer edges get none and every inner gap adds up to the
 * full horizontal or vertical spacing. The row and column come from the adapter position divided
 * by the span count and taken modulo the span count, so each item is assumed to take exactly one
 * span.
 */
package com.library.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid列式布局为recyclerview添加Padding
 */
public class GridPaddingItemDecoration extends RecyclerView.ItemDecoration {

    private int mVertical;
    private int mHorizontal;
    private int mSpanCount;

    /**
     * 构造Grid的Padding
     *
     * @param horizontal 水平间隔
     * @param vertical   垂直间隔
     * @param spanCount  Span的数量
     */
    public GridPaddingItemDecoration(int horizontal, int vertical, int spanCount) {
        mVertical = vertical;
        mHorizontal = horizontal;
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getAdapter() != null) {
            int position = parent.getChildAdapterPosition(view);
            int itemCount = parent.getAdapter().getItemCount();
            // item的上下padding
            if (position < Math.min(itemCount, mSpanCount)) { // 第一行
                outRect.top = 0;
                outRect.bottom = mVertical / 2;
            } else if (position >= Math.max(0, ((itemCount - 1) / mSpanCount)) * mSpanCount) {  // 最后一行
                outRect.top = mVertical / 2;
                outRect.bottom = 0;
            } else {
                outRect.top = outRect.bottom = mVertical / 2;
            }
            // item的左右padding
            if (position % mSpanCount == 0) {  // 第一列
                outRect.left = 0;
                outRect.right = mHorizontal - mHorizontal / mSpanCount;
            } else if (position % mSpanCount == mSpanCount - 1) { // 最后一列
                outRect.left = (mSpanCount - 1) * mHorizontal / mSpanCount;
                outRect.right = 0;
            } else {
                outRect.left = (position % mSpanCount) * mHorizontal / mSpanCount;
                outRect.right = mHorizontal - (position % mSpanCount + 1) * mHorizontal / mSpanCount;
            }
        }
    }
}
