/*
 * Draws one dot for each page of an attached ViewPager and highlights the selected one.
 * attachToViewPager sets up two callbacks. A page selection updates the highlighted index and
 * redraws. An adapter data change reruns updateCount, which reads the page count and current item
 * again and requests a new layout, because the measured width depends on the count. Until the view
 * is attached the count is zero, so it measures to its padding only.
 */
package com.alvoro.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager的圆点指示器：每页一个圆点，当前页为白色，其余半透明；
 * 页数随adapter的notifyDataSetChanged更新.
 */
public class UIndicator extends View {

    private ViewPager mViewPager;
    private int mCount;
    private int mCurrent;
    private float mRadius;
    private float mSpacing;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UIndicator(Context context) {
        this(context, null);
    }

    public UIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are fixed in dp: at a density of 3 the radius is 9px and the gap between dots is
        // 18px.
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 6 * density;
    }

    /**
     * The adapter must already be set on the pager, because the data observer is registered only
     * if an adapter exists at this moment.
     */
    public void attachToViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrent = position;
                invalidate();
            }
        });
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    updateCount();
                }
            });
        }
        updateCount();
    }

    private void updateCount() {
        PagerAdapter adapter = mViewPager.getAdapter();
        mCount = adapter == null ? 0 : adapter.getCount();
        mCurrent = mViewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example with 3 pages, radius 9 and spacing 18: 3*18 + 2*18 = 90px plus horizontal
        // padding. The max keeps zero pages from producing a negative gap.
        int width = (int) (mCount * 2 * mRadius + Math.max(0, mCount - 1) * mSpacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            float cx = getPaddingLeft() + mRadius + i * (2 * mRadius + mSpacing);
            mPaint.setColor(i == mCurrent ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            canvas.drawCircle(cx, cy, mRadius, mPaint);
        }
    }
}
