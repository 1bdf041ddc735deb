/*
 * Turns each raw offset into one of three states and calls onStateChanged only when that state
 * differs from the last one.
 */
package com.alvoro.details.listener;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 把AppBarLayout的偏移换算成展开/折叠/中间三种状态；状态变化时才回调onStateChanged，
 * 每次偏移都回调onOffsetChanged(int).
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * The state starts as IDLE, so the first offset of 0 reports EXPANDED, while a first offset
     * part-way through reports nothing.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        onOffsetChanged(verticalOffset);
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onOffsetChanged(int verticalOffset);

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
