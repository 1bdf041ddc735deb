/*
 * Draws the letters given to setIndexLetter in equal bands down the view and maps each touch back
 * to a band. mTouchIndex remembers the band last reported during the current gesture, so moving
 * within one letter fires nothing. Lifting or cancelling resets it for the next touch.
 */
package com.alvoro.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 列表侧边的字母索引条：字母自上而下平分高度排列；手指按下或滑过某个字母时，
 * 以该字母在setIndexLetter数组中的下标回调OnIndexChangeListener，同一字母只回调一次.
 */
public class LetterIndexView extends View {

    public interface OnIndexChangeListener {
        void onIndexChange(int index);
    }

    /**
     * Starts empty, so drawing and touch mapping do nothing until letters are set.
     */
    private String[] mLetters = new String[0];
    private OnIndexChangeListener mIndexChangeListener;
    private int mTouchIndex = -1;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LetterIndexView(Context context) {
        this(context, null);
    }

    public LetterIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The size is 12 scaled pixels, so the letters follow the user's font size setting.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndexLetter(String[] letters) {
        mLetters = letters;
        invalidate();
    }

    public void setIndexChangeListener(OnIndexChangeListener listener) {
        mIndexChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLetters.length == 0) {
            return;
        }
        // Each letter gets height divided by count; for example, 26 letters in 520 px gives 20 px
        // bands.
        float itemHeight = (float) getHeight() / mLetters.length;
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline below
        // the band's middle and centres the glyphs vertically.
        float baseline = itemHeight / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
        for (int i = 0; i < mLetters.length; i++) {
            canvas.drawText(mLetters[i], getWidth() / 2f, itemHeight * i + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mLetters.length > 0 && getHeight() > 0) {
                    // y maps to a band; for example, y = 130 in a 520 px view with 26 letters
                    // gives 6.5, truncated to 6. Dragging above or below the view clamps to the
                    // first or last letter.
                    int index = (int) (event.getY() / getHeight() * mLetters.length);
                    index = Math.max(0, Math.min(index, mLetters.length - 1));
                    if (index != mTouchIndex) {
                        mTouchIndex = index;
                        if (mIndexChangeListener != null) {
                            mIndexChangeListener.onIndexChange(index);
                        }
                    }
                }
                // Consuming DOWN is what keeps the MOVE events of the drag arriving here.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchIndex = -1;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
