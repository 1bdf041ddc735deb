/*
 * A RecyclerView that, once the list hits a scroll bound, moves itself through translationY by a
 * damped amount and then springs back. overScrollBy accumulates the offset in mOverScrollY. On
 * release, dispatchTouchEvent starts an OverScroller animation back to zero, or to the hold gap.
 * computeScroll steps that animation, applying each position and notifying the listener.
 * mOverScrollY is the state all of these share.
 */
package com.library.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller

import androidx.recyclerview.widget.RecyclerView

import java.lang.ref.SoftReference

/**
 * 带弹簧越界回弹效果的RecyclerView.
 */
class OverBoundScrollView : RecyclerView, ISpringWidget {
    /**
     * Runs the spring-back; its currY is the over-scroll to apply, so while it runs overScrollBy
     * leaves mOverScrollY alone.
     */
    private lateinit var mMyScroller: OverScroller

    /**
     * When nonzero, a release farther than this past the end settles at this offset instead of at
     * zero.
     */
    private var mHoldEndGapSize: Float = 0f // 保持底部空白高度.(Default:0)

    /**
     * Positive means past the end, with the view shifted up since translationY is its negation;
     * negative means past the start; zero means at rest.
     */
    private var mOverScrollY = 0f      // the over scrolled Y value.

    /**
     * Held softly, so every notification goes through get() and is skipped once the listener is
     * reclaimed.
     */
    private var mListenerRef: SoftReference<ISpringWidget.OverScrollListener>? = null

    /**
     * Filled lazily by maxOverDistance and used as the range of the friction curve.
     */
    private var mMaxOverDistance: Float = 0f  // 允许弹簧可滚动的最大距离.(默认为View.width / 3)

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    /**
     * The scroller must exist before any touch, scroll or draw reaches the methods below.
     */
    protected fun init(context: Context) {
        // 设置不允许滑动越界.
        overScrollMode = View.OVER_SCROLL_NEVER
        mMyScroller = OverScroller(context)
    }

    /**
     * Animates from the current offset back to zero over the platform's medium animation time;
     * computeScroll applies each frame.
     */
    override fun finishBound() {
        mMyScroller.startScroll(
                0, mOverScrollY.toInt(),
                0, -mOverScrollY.toInt(),
                resources.getInteger(android.R.integer.config_mediumAnimTime))
        postInvalidate()
    }

    /**
     * Finally you need to finish Scrolling at ACTION_UP/CANCEL/OUTSIDE of event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            when(ev.action) {
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_OUTSIDE -> {

                    if (mOverScrollY != 0F) {
                        mMyScroller.abortAnimation()

                        // Example: with gap 100 and offset 150, targetY = 100 - 150 = -50, so the
                        // animation ends at 100; with offset 80 it moves by -80 to zero.
                        var targetY = 0f - mOverScrollY
                        // 此表明设置了尾部空白区域, 而且>mOverScrollY必须大于0.
                        if (mHoldEndGapSize != 0f
                                && mOverScrollY > 0 && Math.abs(mOverScrollY)> Math.abs(mHoldEndGapSize)) {
                            targetY = mHoldEndGapSize - mOverScrollY
                        }

                        mMyScroller.startScroll(
                                0, mOverScrollY.toInt(),
                                0, targetY.toInt(),
                                resources.getInteger(android.R.integer.config_mediumAnimTime))
                        invalidate()
                    }
                }

            }
        }

        // The event always continues to RecyclerView for normal handling.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 设置尾部底部间距(bigger0).
     * @param size 0. means no effect. bigger then it will enable
     */
    override fun setHoldEndGapSize(size: Float) {
        mHoldEndGapSize = size
    }

    override fun overScrollBy(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean): Boolean {
        var isMove = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)

        if (childCount > 0) {
            // While the spring animation runs, computeScroll owns mOverScrollY, so new deltas are
            // not added.
            if (!mMyScroller.isFinished) {
                return isMove
            }

            // move up（view up slide, touch down slide）.
            // move down
            if (isMove) {
                // At a bound the delta is damped. With max 300 and offset 150, base is 0.5 and the
                // factor is 0.25, so a delta of 40 adds 10.
                mOverScrollY += calculateFrictionValue(deltaY.toFloat())

                offsetChild(0F, mOverScrollY)
                // 滚动到最大可移动距离就回弹
                if (!isTouchEvent && (Math.abs(mOverScrollY) >= maxOverScrollY)) {
                    mMyScroller.abortAnimation()
                    val translationY2 = mOverScrollY
                    mMyScroller.startScroll(
                            0, translationY2.toInt(),
                            0, -Math.signum(translationY2).toInt() * Math.abs(mOverScrollY).toInt(),
                            resources.getInteger(android.R.integer.config_mediumAnimTime))
                }
            } else if (mOverScrollY != 0F) {
                // Off the bound but still offset, the delta is applied undamped to pull the view
                // back. A sign change means it crossed rest, so it clamps to zero. Example: 30 +
                // (-50) = -20, which becomes 0.
                val direction = Math.signum(mOverScrollY)
                mOverScrollY += deltaY
                if (Math.signum(mOverScrollY) != direction) {
                    // ItemView返回顶部
                    mOverScrollY = 0F
                }
                offsetChild(0F, mOverScrollY)
                // 已经返回了初始位置.
                if (mOverScrollY == 0F) {
                    mListenerRef?.get()?.onFinishSpringBack()
                }
                // 执行滑动的事件,
                isMove = true
            }
        }
        return isMove
    }

    /**
     * @param input the scroll delta to be damped
     */
    private fun calculateFrictionValue(input: Float): Float {
        // Returns 0 while the width is unknown (maxDistance 0), so no offset accumulates before
        // layout.
        val maxDistance = maxOverDistance
        var output = 0F
        if (maxDistance > 0) {
            // The basic friction applied to the over-scrolled value, relative to the max over-scroll.
            val base = 1 - (Math.min(Math.abs(mOverScrollY), maxDistance) / maxDistance)
            // Secondly, adjust the friction slightly so that we just tail off
            var adjustedBase = Math.pow(base.toDouble(), 2.0).toFloat()
            // Finally multiply this by the 'un-adjusted' rubber value
            output = input * adjustedBase
        }
        return output
    }

    /**
     * Moves the whole view by -offsetY and reports that same translation to the listener.
     */
    private fun offsetChild(offsetX: Float, offsetY: Float) {
        translationY = offsetX
        translationY = -offsetY
        // Dispatch the over-scroll to any listeners
        mListenerRef?.get()?.onOverBoundScroll(-offsetY)
    }

    override fun computeScroll() {
        super.computeScroll()
        if (mMyScroller.computeScrollOffset()) {
            offsetChild(0F, mMyScroller.currY.toFloat())
            invalidate()
            // Keeps mOverScrollY in step, so a release or a later overScrollBy resumes from the
            // animated position.
            mOverScrollY = mMyScroller.currY.toFloat()

            if (mMyScroller.isFinished) {
                // Ending at zero means the spring-back is complete; ending elsewhere with a gap
                // set means it settled at the gap.
                if (mMyScroller.currY == 0) { // reset complete.
                    mListenerRef?.get()?.onFinishSpringBack()
                }
                else if (mHoldEndGapSize != 0F){
                    mListenerRef?.get()?.onReachEndGap()
                }
            }
        }
    }

    /**
     * @return the max drag distance beyond a view size
     */
    private val maxOverDistance: Float
        get() {
            // Computed once, as a third of the width, only after layout has given the view a
            // height; it stays 0 before that.
            if (mMaxOverDistance <= 0 && height > 0) {
                mMaxOverDistance = width / 3.0f
            }
            return mMaxOverDistance
        }

    /**
     * @param listener over scroll listener
     */
    override fun setOverScrollListener(listener: ISpringWidget.OverScrollListener) {
        this.mListenerRef = SoftReference(listener)
    }
}
