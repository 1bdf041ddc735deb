package com.library.widget

/**
 * 设置弹簧效果的view接口.
 */
interface ISpringWidget {

    /**
     * 复位过度滚动.
     */
    fun finishBound()

    /**
     * 保持底部空白区域
     */
    fun setHoldEndGapSize(size: Float)

    /**
     * do something on listening view scroll.
     */
    interface OverScrollListener {

        /**
         * OverListener to view which over scroll
         *
         * @param scrolled the over scrolled value
         */
        fun onOverBoundScroll(scrolled: Float)

        /**
         * 到达弹簧底部空白区域.
         */
        fun onReachEndGap()

        /**
         * Finish spring bound.(complete rebounded from spring)
         */
        fun onFinishSpringBack()

    }

    /**
     * @param listener over scroll listener
     */
    fun setOverScrollListener(listener: OverScrollListener)
}
