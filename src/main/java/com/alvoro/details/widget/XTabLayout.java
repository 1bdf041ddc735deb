/*
 * EnhanceTabLayout subclass with no added behaviour; both constructors pass through, so it works
 * in code and in XML layouts.
 */
package com.alvoro.details.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.alvoro.widgets.EnhanceTabLayout;

/**
 * 文章分类页的标签栏，与EnhanceTabLayout用法相同，直接沿用它.
 */
public class XTabLayout extends EnhanceTabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
