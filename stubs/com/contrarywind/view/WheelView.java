// Stand-in for Android-PickerView's WheelView (com.contrarywind): draws its adapter's items with the current one
// in the middle row. A drag moves by the rows dragged; a tap above or below the middle moves one row. Each move by
// the user is reported to the OnItemSelectedListener; setCurrentItem is not reported.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    private static final int VISIBLE_ROWS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRowHeight;
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private boolean mCyclic = true;
    private int mCurrentItem;
    private float mDownY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mRowHeight = textSize * 2.2f;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int currentItem) {
        mCurrentItem = currentItem;
        invalidate();
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    /** The item index shown `offset` rows from the middle, or -1 for an empty row. */
    private int indexAt(int offset) {
        int count = count();
        int index = mCurrentItem + offset;
        if (count == 0) {
            return -1;
        }
        if (mCyclic) {
            return ((index % count) + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    private String textOf(Object item) {
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (mRowHeight * VISIBLE_ROWS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        int half = VISIBLE_ROWS / 2;
        for (int offset = -half; offset <= half; offset++) {
            int index = indexAt(offset);
            if (index < 0) {
                continue;
            }
            mPaint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            float baseline = centerY + offset * mRowHeight - (mPaint.ascent() + mPaint.descent()) / 2;
            canvas.drawText(textOf(mAdapter.getItem(index)), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // A drag moves by whole rows at once on release, with no fling or settling scroll
                // as in the library. A tap moves at most one row, whereas the library scrolls to
                // the row that was tapped, which can be two rows away.
                int rows = Math.round((mDownY - event.getY()) / mRowHeight);
                if (rows == 0) {
                    rows = event.getY() < getHeight() / 2f - mRowHeight / 2 ? -1
                            : event.getY() > getHeight() / 2f + mRowHeight / 2 ? 1 : 0;
                }
                moveBy(rows);
                return true;
            default:
                return true;
        }
    }

    private void moveBy(int rows) {
        int count = count();
        if (rows == 0 || count == 0) {
            return;
        }
        int index = mCurrentItem + rows;
        if (mCyclic) {
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        if (index == mCurrentItem) {
            return;
        }
        mCurrentItem = index;
        invalidate();
        if (mListener != null) {
            // The listener is called at once on release, unlike the library, which reports the
            // selection after its scroll settles.
            mListener.onItemSelected(index);
        }
    }
}
