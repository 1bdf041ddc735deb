/*
 * A RecyclerView that installs a vertical LinearLayoutManager in its constructor, so it lays items
 * out as a list without further setup; the one-argument constructor delegates, so both paths get
 * it.
 */
package com.alvoro.details.widget.powerfulrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 评论、回复列表所用的RecyclerView；布局管理器在构造时设为纵向LinearLayoutManager，
 * 调用方取出后按LinearLayoutManager使用.
 */
public class PowerfulRecyclerView extends RecyclerView {

    public PowerfulRecyclerView(Context context) {
        this(context, null);
    }

    public PowerfulRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }
}
