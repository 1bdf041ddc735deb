/*
 * A horizontal bottom navigation bar whose NaviTab children are switched by tapping and can be
 * kept in step with a ViewPager. Non-stub tabs are collected in the order they are added, and that
 * order is used as the page index. Every selection change, from a tap or a page change, runs
 * through onPageSelected, which moves the selected state and reports the old and new index to the
 * listener. A NaviTab inflates its own content layout from XML attributes and passes its selected
 * state down to the leaf views of that content.
 */
package com.library.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.viewpager.widget.ViewPager;

import com.library.R;

import java.util.ArrayList;
import java.util.List;

public class BottomNaviBar extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * When set, taps go through the pager and come back via onPageSelected; when null, taps update
     * the selection directly.
     */
    private ViewPager mViewPager;
    private NaviBarListener mBtnClickListener;
    /**
     * Non-stub tabs in the order they were added; a tab's position here is its page index.
     */
    private List<NaviTab> mTabs = new ArrayList<>();
    /**
     * Starts at 0 and only changes to an index that passed the range check in onPageSelected, so
     * it is a valid index whenever mTabs is not empty.
     */
    private int mCurIndex;

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only tabs stored in mTabs get this listener, so the lookup finds the tapped tab.
            int index = findIndex((NaviTab) v);

            if (mCurIndex != index) {
                if (null != mViewPager) {
                    // Without smooth scrolling the pager switches at once and calls onPageSelected
                    // back, which does the selection update.
                    mViewPager.setCurrentItem(index, false);
                } else {
                    //直接更新index
                    onPageSelected(index);
                }
            } else if (null != mBtnClickListener) {
                // The current tab tapped again is reported with the same index twice.
                mBtnClickListener.onSelectionChanged(index, index);
            }
        }
    };

    public BottomNaviBar(Context context) {
        super(context);
        init(context);
    }

    public BottomNaviBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        setOrientation(HORIZONTAL);
    }

    /**
     * 将自己与ViewPage绑定
     *
     * @param viewPager 需要绑定的ViewPage
     */
    public void setViewPage(ViewPager viewPager) {
        // An explicit check so a null argument fails here, before any listener is moved.
        if (null == viewPager) {
            throw new NullPointerException("ViewPager is null !");
        }

        if (null != mViewPager) {
            // Detaches the earlier pager so that it can no longer change this bar.
            mViewPager.removeOnPageChangeListener(this);
        }

        viewPager.addOnPageChangeListener(this);
        // Syncs the bar to the pager's current page before the pager is stored; the listener is
        // told about it if the page is in range.
        onPageSelected(viewPager.getCurrentItem());
        mViewPager = viewPager;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);

        if (child instanceof NaviTab) {
            NaviTab item = (NaviTab) child;
            if (!item.isStub()) {
                //由于占位的Stub不能check，因此不把它加到List里
                mTabs.add(item);
                child.setOnClickListener(mOnClickListener);
            }
        }
    }

    private int findIndex(NaviTab item) {
        for (int i = 0; i < mTabs.size(); i++) {
            // Compared by identity, so only the exact view instance matches.
            if (mTabs.get(i) == item) return i;
        }

        return -1;
    }

    public int getSelectedIndex() {
        return mCurIndex;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        //防止越界
        if (position >= 0 && position < mTabs.size()) {
            // Clears the previous tab before marking the new one; when position equals mCurIndex
            // the tab ends up selected, and the listener still gets the same index twice.
            mTabs.get(mCurIndex).setSelected(false);
            mTabs.get(position).setSelected(true);

            if (null != mBtnClickListener) {
                mBtnClickListener.onSelectionChanged(mCurIndex, position);
            }

            // Stored after the callback so that the listener still sees the old index as
            // beforeSec.
            mCurIndex = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setNaviBarClickListener(NaviBarListener positionInvl) {
        this.mBtnClickListener = positionInvl;
    }

    public interface NaviBarListener {
        void onSelectionChanged(int beforeSec, int afterSec);
    }

    /**
     * One tab in the bar; its content comes from a layout resource, and the setters only work on
     * views in that layout with the ids navi_tab_label and navi_tab_icon.
     */
    public static class NaviTab extends FrameLayout {
        /**
         * Set only from XML attributes; a tab made with the one-argument constructor is never a
         * stub.
         */
        private boolean mIsStub;
        /**
         * Indexed by the contentGravity attribute: 0 left, 1 top, 2 right, 3 bottom, 4 center,
         * which is the default; values outside 0 to 4 are not in the array.
         */
        private static final int GRAP_MAP[] = {
                Gravity.LEFT, Gravity.TOP, Gravity.RIGHT,
                Gravity.BOTTOM, Gravity.CENTER
        };

        public NaviTab(Context context) {
            super(context);
        }

        public NaviTab(Context context, AttributeSet attrs) {
            super(context, attrs);

            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NaviTab, 0, 0);
            mIsStub = a.getBoolean(R.styleable.NaviTab_isStub, false);

            if (!mIsStub) {
                int layout = a.getResourceId(R.styleable.NaviTab_layout, 0);

                if (layout != 0) {
                    // Inflating against this tab without attaching gives the view FrameLayout
                    // params, which the next line casts to set their gravity.
                    View v = LayoutInflater.from(context).inflate(layout, this, false);
                    LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
                    lp.gravity = GRAP_MAP[a.getInt(R.styleable.NaviTab_contentGravity, 4)];

                    v.setLayoutParams(lp);
                    addView(v);
                }

                // These setters search the inflated content, so they must run after addView; with
                // no layout they find no views and do nothing.
                setLabel(a.getString(R.styleable.NaviTab_label));
                // The default of 0 still gets applied, which replaces any top padding set in the
                // label's layout.
                setLabelTopPadding(a.getDimensionPixelSize(R.styleable.NaviTab_labelTopPadding, 0));
                setTextSize(a.getDimensionPixelSize(R.styleable.NaviTab_textSize, 0));
                setIcon(a.getResourceId(R.styleable.NaviTab_icon, 0));
                // Unlike the icon size, a missing value applies a bottom margin of 0 over the
                // layout's own margin.
                setIconMarginBottom(a.getDimensionPixelSize(R.styleable.NaviTab_imageMarginBottom, 0));
                setIconSize(a.getDimensionPixelSize(R.styleable.NaviTab_imageSize, 0));

                if (a.hasValue(R.styleable.NaviTab_android_textColor)) {
                    // A color state list resource resolves to a string-typed value (its file),
                    // while a plain color is an int type, so each kind is read with its own
                    // getter.
                    if (a.getType(R.styleable.NaviTab_android_textColor) == TypedValue.TYPE_STRING) {
                        setTextColor(a.getColorStateList(R.styleable.NaviTab_android_textColor));
                    } else {
                        setTextColor(a.getColor(R.styleable.NaviTab_android_textColor, 0));
                    }

                }

                // Only a color state list is accepted for the tint; a plain color value is
                // ignored.
                if (a.hasValue(R.styleable.NaviTab_iconTintColorList) &&
                        a.getType(R.styleable.NaviTab_iconTintColorList) == TypedValue.TYPE_STRING) {
                    setIconTint(a.getColorStateList(R.styleable.NaviTab_iconTintColorList));
                }
            }

            a.recycle();
        }

        public boolean isStub() {
            return mIsStub;
        }

        public void setLabel(@StringRes int label) {
            View item = findViewById(R.id.navi_tab_label);
            if (null != item && item instanceof TextView) {
                ((TextView) item).setText(label);
            }
        }

        public void setLabel(CharSequence label) {
            View item = findViewById(R.id.navi_tab_label);
            if (null != item && item instanceof TextView) {
                ((TextView) item).setText(label);
            }
        }

        public void setLabelTopPadding(int dimension) {
            View item = findViewById(R.id.navi_tab_label);
            if (null != item) {
                item.setPadding(
                        item.getPaddingLeft(),
                        dimension,
                        item.getPaddingRight(),
                        item.getPaddingBottom());
            }
        }

        public void setIcon(@DrawableRes int icon) {
            View item = findViewById(R.id.navi_tab_icon);
            // A resource id of 0 means no icon was given, so the layout's own image is kept.
            if (null != item && item instanceof ImageView && icon != 0) {
                ((ImageView) item).setImageResource(icon);
            }
        }

        public void setIconMarginBottom(int dimension) {
            View item = findViewById(R.id.navi_tab_icon);
            if (null != item) {
                // Assumes the icon's params support margins, which holds when its parent is a
                // FrameLayout or another margin-aware layout.
                MarginLayoutParams lp = (MarginLayoutParams) item.getLayoutParams();
                lp.bottomMargin = dimension;
                item.setLayoutParams(lp);
            }
        }

        public void setIconSize(float dimension) {
            View item = findViewById(R.id.navi_tab_icon);
            if (null != item && dimension != 0) {
                ViewGroup.LayoutParams lp = item.getLayoutParams();
                // Sets a square size; the float is truncated, and 0 leaves the layout's size
                // unchanged.
                lp.width = lp.height = (int) dimension;
                item.setLayoutParams(lp);
            }
        }

        public void setTextColor(@ColorInt int color) {
            View item = findViewById(R.id.navi_tab_label);
            if (null != item && item instanceof TextView) {
                ((TextView) item).setTextColor(color);
            }
        }

        public void setTextColor(ColorStateList color) {
            View item = findViewById(R.id.navi_tab_label);
            if (null != color && null != item && item instanceof TextView) {
                ((TextView) item).setTextColor(color);
            }
        }

        public void setTextSize(float size) {
            View item = findViewById(R.id.navi_tab_label);
            // The size comes from getDimensionPixelSize, so it is applied in pixels; 0 keeps the
            // layout's text size.
            if (size != 0 &&  null != item && item instanceof TextView) {
                ((TextView) item).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }

        public void setIconTint(ColorStateList color) {
            View item = findViewById(R.id.navi_tab_icon);
            if (null != item && item instanceof ImageView) {
                ImageView iconView = (ImageView) item;

                iconView.setImageTintList(color);
                // SRC_ATOP keeps the image's alpha and replaces its colors with the tint.
                iconView.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
            }
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            // Passes the state down so that selectors on the icon and label react to it.
            loopSelected(this, selected);
        }

        /**
         * Recurses through nested groups and sets the state only on leaf views; for a tab holding
         * a LinearLayout with an ImageView and a TextView, the two leaves change while the
         * LinearLayout itself is not set.
         */
        private void loopSelected(ViewGroup p, boolean selected) {
            for (int i = 0; i < p.getChildCount(); i++) {
                View v = p.getChildAt(i);

                if (v instanceof ViewGroup) {
                    loopSelected((ViewGroup) v, selected);
                } else {
                    v.setSelected(selected);
                }
            }
        }
    }
}
