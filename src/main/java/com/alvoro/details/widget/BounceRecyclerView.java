/*
 * A plain RecyclerView subclass with no added behaviour; its two constructors only pass through,
 * so it can be created in code or inflated from XML.
 */
package com.alvoro.details.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 作者页横向"更多"列表所用的RecyclerView；调用方只用RecyclerView本身的接口.
 * 越界回弹由com.library.widget.OverBoundScrollView提供，它是final的Kotlin类，所以这里不继承它.
 */
public class BounceRecyclerView extends RecyclerView {

    public BounceRecyclerView(Context context) {
        super(context);
    }

    public BounceRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
