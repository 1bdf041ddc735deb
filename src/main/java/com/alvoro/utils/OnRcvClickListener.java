/*
 * Turns touches on a RecyclerView into item tap and long-press callbacks. Both touch hooks pass
 * each event to a GestureDetector. The detector is built lazily for the RecyclerView that delivers
 * the first event. Its listener finds the child view under the touch point and reports it with its
 * layout position. Subclasses must implement onItemClick; onItemLongClick does nothing unless
 * overridden.
 */
package com.alvoro.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnRcvClickListener implements  RecyclerView.OnItemTouchListener {

    /**
     * Created on the first event and then reused, so one listener instance stays bound to the
     * RecyclerView it first saw.
     */
    private GestureDetector mGestureDetector;

    /**
     * item点击事件
     *
     * @param itemView item
     * @param position 索引
     */
    public abstract void onItemClick(View itemView, int position);

    /**
     * item长按事件
     *
     * @param itemView item
     * @param position 索引
     */
    public  void onItemLongClick(View itemView, int position){
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (mGestureDetector == null) {
            mGestureDetector = new MyGestureDetector(rv);
        }
        mGestureDetector.onTouchEvent(e);
        // Returning false lets the event go on to the children and to scrolling; the detector only
        // observes it.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (mGestureDetector == null) {
            mGestureDetector = new MyGestureDetector(rv);
        }
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    class MyGestureDetector extends GestureDetector {

         MyGestureDetector(final RecyclerView rv) {
            super(rv.getContext(), new SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Touch coordinates are in RecyclerView space; a tap on a gap between items
                    // finds no child and is not consumed.
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) {
                        OnRcvClickListener.this.onItemClick(child, rv.getChildLayoutPosition(child));
                        return true;
                    }
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    if (child == null) {
                        return;
                    }
                    // The position comes from the last layout pass and can differ from the adapter
                    // position while updates are pending.
                    OnRcvClickListener.this.onItemLongClick(child, rv.getChildLayoutPosition(child));

                }
            });
        }
    }
}
