/*
 * Draws the view's text itself as a horizontally centered StaticLayout as wide as the view,
 * replacing TextView's own drawing. The paint it draws with is rebuilt each time the size changes,
 * so onSizeChanged must run before the first onDraw; its text size and color are re-read on each draw.
 */
package com.library.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.TextView

/**
 * Desc: 实现简易的TextView在需要的时候居中显示
 */
class CenterTextView : TextView {
    /**
     * Lateinit and created only in initView, so any drawing before the first size change would
     * fail on reading it.
     */
    private lateinit var mTextPaint: TextPaint

    constructor(context: Context, attrs: AttributeSet?):super(context, attrs)

    constructor(context: Context): this(context, null)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        initView()
    }

    private fun initView() {
        // 抗锯齿画笔.
        mTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        // 字体的Size
        mTextPaint.textSize = textSize
        // 字体颜色
        mTextPaint.color = currentTextColor
    }

    // 居中绘制字符串.
    private fun drawStatic(canvas: Canvas) {
        // StaticLayout.Builder exists from API 23; older versions use the constructor with the
        // same width, alignment and line spacing, and includePad set to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val end = text.length
            val builder = StaticLayout.Builder.obtain(text, 0, end, mTextPaint, width)
            builder.setAlignment(Layout.Alignment.ALIGN_CENTER)
            builder.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            builder.build().draw(canvas)
        }
        else {
            val text = StaticLayout(text, mTextPaint, width,
                    Layout.Alignment.ALIGN_CENTER, lineSpacingMultiplier,
                    lineSpacingExtra, false)
            text.draw(canvas)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // 不调用super.onDraw, 不然会绘制默认的.
        mTextPaint.textSize = textSize
        mTextPaint.color = currentTextColor
        drawStatic(canvas)
    }

}
