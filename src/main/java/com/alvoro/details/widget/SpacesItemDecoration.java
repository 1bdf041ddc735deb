/*
 * Adds a fixed gap before every item except the one at adapter position 0: on the left for
 * horizontally scrolling lists, on top otherwise.
 */
package com.alvoro.details.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间留出space像素的间隔：除第一项外，每项在前面(横向列表的左侧、纵向列表的上方)留出间隔.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpace;

    public SpacesItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            // outRect stays at zero, so the first item sits flush with the list edge.
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // A missing layout manager falls to the vertical case and gets top spacing.
        if (layoutManager != null && layoutManager.canScrollHorizontally()) {
            outRect.left = mSpace;
        } else {
            outRect.top = mSpace;
        }
    }
}
