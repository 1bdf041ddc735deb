/*
 * A TextView that runs a countdown on its own message queue. start posts a runnable that, each
 * interval, reports the remaining time to a listener and then subtracts the interval. The runnable
 * reports finish once the time is below zero. The listener is held through a SoftReference, so
 * callers must keep their own strong reference or callbacks can stop arriving. Detaching from the
 * window stops the countdown.
 */
package com.alvoro.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.lang.ref.SoftReference;

public class CountTextView extends AppCompatTextView {

    private long mLeftTime;
    private long mInterval;
    private boolean mStop;
    private SoftReference<CountTextView.CountListener> mListenerRef;

    public CountTextView(Context context) {
        super(context);
    }

    public CountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountListener(CountListener l) {
        mListenerRef = new SoftReference<>(l);
    }

    public void start(long leftTime, long interval) {
        this.mLeftTime = leftTime;
        this.mInterval = interval;
        mStop = false;
        removeCallbacks(mCountRunnable);
        // The first tick comes one interval after start, not immediately. Removing pending
        // callbacks first keeps a restart from running two chains at once.
        postDelayed(mCountRunnable, interval);
    }

    public void stop() {
        mStop = true;
        // The pending runnable is removed here, so a stopped countdown does not go on to call
        // onFinish.
        removeCallbacks(mCountRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private Runnable mCountRunnable = new Runnable() {
        @Override
        public void run() {
            CountListener listener = null;
            if (mListenerRef != null) {
                listener = mListenerRef.get();
            }
            // Example: start(3000, 1000) ticks with 3000, 2000, 1000 and 0, then finishes on the
            // next run when the time is -1000.
            if (mStop || mLeftTime < 0) {
                if (listener != null) {
                    listener.onFinish(CountTextView.this);
                }
                return;
            }

            if (listener != null) {
                listener.onTick(CountTextView.this, mLeftTime);
            }

            mLeftTime -= mInterval;
            postDelayed(this, mInterval);
        }
    };

    public interface CountListener {
        void onFinish(View view);

        void onTick(View view, long leftTime);
    }
}
