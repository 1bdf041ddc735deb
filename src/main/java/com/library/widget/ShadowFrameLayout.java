/*
 * Wraps its content in a layered stack so a shadow can be faded apart from the content. A bare
 * shadow view sits beneath a floating frame that holds an inner frame, and every child added from
 * outside is moved into that inner frame. The background goes to the shadow view and the inner
 * frame, elevation goes to the shadow view and the floating frame, and shadow alpha goes to the
 * shadow view alone. This layout takes the floating frame's measured size and fits the shadow view
 * inside it.
 */
package com.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.library.R;

import java.util.ArrayList;
import java.util.List;

public class ShadowFrameLayout extends FrameLayout {
    private View mShadowView;
    private FrameLayout mFloatFrameLayout;
    private FrameLayout mRealFrameLayout;
    /**
     * These fields have no initializers, so values stored while the superclass constructor runs
     * survive until the constructor applies them to the inner views.
     */
    private float mTmpElevation;
    private Drawable mTmpBackground;
    /**
     * Holds children that arrive before the inner frame exists; the constructor moves them into
     * it.
     */
    private List<View> mTempChilds = new ArrayList<>();

    public ShadowFrameLayout(Context context) {
        this(context, null);
    }

    public ShadowFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShadowFrameLayout, 0, 0);

        mShadowView = new View(context);
        // Added first, so it is drawn beneath the floating frame.
        addView(mShadowView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mFloatFrameLayout = new FrameLayout(context);
        mRealFrameLayout = new FrameLayout(context);

        mFloatFrameLayout.addView(mRealFrameLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        addView(mFloatFrameLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Any background or elevation set while mShadowView was null was only stored; it now
        // reaches the inner views.
        setElevation(mTmpElevation);
        setBackground(mTmpBackground);

        float shadowAlpha = ta.getFloat(R.styleable.ShadowFrameLayout_shadowAlpha, 1);
        setShadowAlpha(shadowAlpha);

        ta.recycle();
        if (!mTempChilds.isEmpty()) {
            for (View child : mTempChilds) {
                mRealFrameLayout.addView(child, child.getLayoutParams());
            }
            mTempChilds.clear();
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Copies the outer width and height onto both inner frames, so a fixed size or
        // WRAP_CONTENT also governs the content frames instead of their MATCH_PARENT defaults.
        ViewGroup.LayoutParams realParams = mRealFrameLayout.getLayoutParams();
        if (realParams != null) {
            realParams.width = params.width;
            realParams.height = params.height;
            mRealFrameLayout.setLayoutParams(realParams);
        }
        ViewGroup.LayoutParams floatParams = mFloatFrameLayout.getLayoutParams();
        if (floatParams != null) {
            floatParams.width = params.width;
            floatParams.height = params.height;
            mFloatFrameLayout.setLayoutParams(floatParams);
        }
    }

    @Override
    public void setBackground(Drawable background) {
        mTmpBackground = background;
        if (mShadowView != null) {
            mShadowView.setBackground(background);
            mRealFrameLayout.setBackground(background);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. a floating frame measured at 300x200 gives the shadow view AT_MOST 300 and 200, so
        // it covers the same area.
        mFloatFrameLayout.measure(widthMeasureSpec, heightMeasureSpec);
        int shadowWidthMeasureSpec = MeasureSpec.makeMeasureSpec(mFloatFrameLayout.getMeasuredWidth(), MeasureSpec.AT_MOST);
        int shadowHeightMeasureSpec = MeasureSpec.makeMeasureSpec(mFloatFrameLayout.getMeasuredHeight(), MeasureSpec.AT_MOST);
        mShadowView.measure(shadowWidthMeasureSpec, shadowHeightMeasureSpec);
        setMeasuredDimension(mFloatFrameLayout.getMeasuredWidth(), mFloatFrameLayout.getMeasuredHeight());
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children other than the two layers keep their params and go into the inner frame at the
        // given index, or into the queue if it is not built yet; the other addView overloads
        // funnel through this one.
        if (child != mShadowView && child != mFloatFrameLayout) {
            child.setLayoutParams(params);
            if (mRealFrameLayout != null) {
                mRealFrameLayout.addView(child, index);
                return;
            }
            mTempChilds.add(child);
        } else {
            super.addView(child, index, params);
        }
    }

    public void setShadowAlpha(float alpha) {
        // Only the shadow view's alpha changes, so the content layers stay fully opaque.
        mShadowView.setAlpha(alpha);
    }

    @Override
    public void setElevation(float elevation) {
        mTmpElevation = elevation;
        if (mShadowView != null) {
            mShadowView.setElevation(elevation);
            mFloatFrameLayout.setElevation(elevation);
        }
    }
}
