/*
 * Puts half of a fixed spacing on each side between neighbouring items of a linear list and leaves
 * the outer edges of the first and last item at zero. The orientation passed to the constructor
 * decides whether the top/bottom or the left/right offsets are set.
 */
package com.library.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 为recyclerview添加ItemPadding
 */
public class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Compared only with RecyclerView.VERTICAL; any other value is treated as horizontal.
     */
    private int mOrigin;
    private int mSize;

    /**
     * 构造ItemPadding
     *
     * @param origin RecyclerView的方向
     * @param size   padding的大小
     */
    public PaddingItemDecoration(int origin, int size) {
        mOrigin = origin;
        mSize = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getAdapter() != null) {
            int position = parent.getChildAdapterPosition(view);
            int itemCount = parent.getAdapter().getItemCount();
            if (mOrigin == RecyclerView.VERTICAL) {  // 垂直方向
                // With a single item neither side gets an offset; the horizontal branch below
                // behaves the same way.
                if (position == 0) { // 第一个
                    outRect.top = 0;
                    if (itemCount > 1) {
                        outRect.bottom = mSize / 2;
                    }
                } else if (position == itemCount - 1) { // 最后一个
                    outRect.top = mSize / 2;
                    outRect.bottom = 0;
                } else {
                    // With size 20 and three items, the first item gets bottom 10, the middle one
                    // gets top and bottom 10, and the last gets top 10, so each gap totals 20.
                    outRect.top = mSize / 2;
                    outRect.bottom = mSize / 2;
                }
            } else {     // 水平方向
                if (position == 0) { // 第一个
                    outRect.left = 0;
                    if (itemCount > 1) {
                        outRect.right = mSize / 2;
                    }
                } else if (position == itemCount - 1) { // 最后一个
                    outRect.left = mSize / 2;
                    outRect.right = 0;
                } else {
                    outRect.left = mSize / 2;
                    outRect.right = mSize / 2;
                }
            }
        }
    }
}
