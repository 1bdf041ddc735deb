/*
 * Drives a SwipeRefreshLayout that holds an AppBarLayout with id app_bar, so that pull-to-refresh
 * works only while the app bar is fully expanded. wrap or attachTo must run first, because they
 * set mRoot and register the offset listener that the other methods depend on. Header and content
 * layouts are inflated into the view_stub_header and view_stub_content stubs inside that root.
 */
package com.alvoro.ui.base.uicontroller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvoro.R;
import com.google.android.material.appbar.AppBarLayout;

public class SwipeAppbarController {
    private SwipeRefreshLayout mRoot;
    private ViewGroup mHeader;
    private ViewGroup mContent;
    /**
     * The swipe state asked for through setEnableSwipe; the real enabled state is this value AND
     * mAppBarExpanded.
     */
    private boolean mEnableSwipe = true;
    private boolean mAppBarExpanded = true;
    private AppBarLayout.OnOffsetChangedListener mAppOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // An offset of 0 means fully expanded; any negative offset, e.g. -40 while collapsing,
            // disables refresh, and returning to 0 restores mEnableSwipe. The isEnabled checks
            // skip redundant setEnabled calls.
            mAppBarExpanded = verticalOffset >= 0;
            if (verticalOffset >= 0 && !mRoot.isEnabled()) {
                mRoot.setEnabled(mEnableSwipe);
            } else if (verticalOffset < 0 && mRoot.isEnabled()) {
                mRoot.setEnabled(false);
            }
        }
    };

    public SwipeAppbarController wrap(SwipeRefreshLayout layout) {
        mRoot = layout;
        AppBarLayout appBarLayout = (AppBarLayout)mRoot.findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(mAppOffsetChangedListener);
        return this;
    }

    public SwipeAppbarController attachTo(Context context, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still uses the parent for layout params, but adding
        // the view is left to attachToParent; a null parent only skips the add.
        mRoot = (SwipeRefreshLayout) LayoutInflater.from(context).inflate(R.layout.swipe_appbar_frame, parent, false);
        AppBarLayout appBarLayout = (AppBarLayout)mRoot.findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(mAppOffsetChangedListener);
        if (attachToParent && parent != null) {
            parent.addView(mRoot);
        }
        return this;
    }

    public View getRoot() {
        return mRoot;
    }

    /**
     * Does nothing before wrap or attachTo.
     */
    public void addOnAppBarOffsetChangedListener(AppBarLayout.OnOffsetChangedListener listener) {
        if (mRoot != null) {
            AppBarLayout appBarLayout = (AppBarLayout)mRoot.findViewById(R.id.app_bar);
            appBarLayout.addOnOffsetChangedListener(listener);
        }
    }

    public void setEnableSwipe(boolean enable) {
        mEnableSwipe = enable;
        // Enabling while the app bar is collapsed keeps refresh off until the offset listener sees
        // the bar expanded again.
        mRoot.setEnabled(enable && mAppBarExpanded);
    }

    public SwipeAppbarController inflateHeader(int resId) {
        if (mRoot != null) {
            // A zero id is rejected before the stub is touched; before wrap or attachTo the call
            // silently does nothing.
            if (resId == 0) {
                throw new IllegalArgumentException("resource id is invalid.");
            }
            ViewStub viewStub = mRoot.findViewById(R.id.view_stub_header);
            viewStub.setLayoutResource(resId);
            // A ViewStub leaves the hierarchy once inflated, so the header can be inflated only
            // once per root.
            mHeader = (ViewGroup) viewStub.inflate();
        }
        return this;
    }

    private Context getContext() {
        return mRoot.getContext();
    }

    public SwipeAppbarController inflateContent(int resId) {
        if (mRoot != null) {
            if (resId == 0) {
                throw new IllegalArgumentException("resource id is invalid.");
            }
            // Same one-time stub rule as inflateHeader.
            ViewStub viewStub = mRoot.findViewById(R.id.view_stub_content);
            viewStub.setLayoutResource(resId);
            mContent = (ViewGroup) viewStub.inflate();
        }
        return this;
    }

    public View getContentView() {
        return mContent;
    }

    public View getHeaderView() {
        return mHeader;
    }

    public SwipeRefreshLayout getSwipe() {
        return mRoot;
    }
}
