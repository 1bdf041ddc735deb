/*
 * Shows a swipeable image banner, one ViewPager page per image path in the array data, with an
 * indicator attached to the pager. After its first layout the root's height is set to 9/16 of its
 * width. setData refreshes the pages and shows the indicator only when there is more than one
 * image.
 */
package com.alvoro.ui.uicontroller;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvoro.R;
import com.alvoro.widgets.UIndicator;
import com.library.uicontroller.ArrayDataController;
import com.library.widget.GlidImageView;

import java.util.List;

public class ImageGalleryBannerController extends ArrayDataController<String> {
    private UIndicator mIndicatorView;
    private GalleryAdapter mAdapter = new GalleryAdapter();

    @Override
    protected void init(Context context) {
        super.init(context);
        // Waits for the first layout with a non-zero width, then removes itself so the height is
        // set once; a width of 1080 gives 1080 * 9 / 16 = 607 in integer division.
        mRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mRoot.getWidth() > 0) {
                    mRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ViewGroup.LayoutParams p = mRoot.getLayoutParams();
                    p.height = mRoot.getWidth() * 9 / 16;
                    mRoot.setLayoutParams(p);
                }
            }
        });
        ViewPager pager = mRoot.findViewById(R.id.view_page);
        pager.setAdapter(mAdapter);
        mIndicatorView = mRoot.findViewById(R.id.indicator);
        mIndicatorView.attachToViewPager(pager);
    }

    public void setIndicatorGravity(int gravity) {
        // Does nothing before init has found the indicator.
        if (mIndicatorView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)mIndicatorView.getLayoutParams();
            params.gravity = gravity;
            mIndicatorView.setLayoutParams(params);
        }
    }

    public void setVisibility(int visibility) {
        if (mRoot != null) {
            mRoot.setVisibility(visibility);
        }
    }

    @Override
    public void setData(List<String> data) {
        super.setData(data);
        mAdapter.notifyDataSetChanged();
        // The indicator is hidden for zero or one image.
        mIndicatorView.setVisibility(getDataSize() > 1 ? View.VISIBLE : View.GONE);
    }

    public void setDefaultImage(int res) {
        // Applies to pages instantiated after this call, since the placeholder is set in
        // instantiateItem.
        mAdapter.setPlaceHolder(res);
    }

    protected boolean showIndicator() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_gallery_banner;
    }

    private class GalleryAdapter extends PagerAdapter {

        private int mPlaceHolder = R.mipmap.ic_default_land_bg;
        /**
         * Image views cached by position and reused when a page is created again; entries are
         * never removed.
         */
        private SparseArray<GlidImageView> mItems = new SparseArray<>();

        public void setPlaceHolder(int placehold) {
            mPlaceHolder = placehold;
        }

        @Override
        public int getCount() {
            return getDataSize();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and recreate every page on
            // notifyDataSetChanged, so new data replaces old images.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A cached view still gets its placeholder and path set again, so a reused page shows
            // the current data at that position.
            GlidImageView v = mItems.get(position);
            if (v == null) {
                v = new GlidImageView(container.getContext());
                v.setFitType(0);
                v.setCenterCrop(true);
                v.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mItems.put(position, v);
            }
            v.setPlaceHolder(mPlaceHolder);
            v.setImagePath(getData(position));
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object instanceof View) {
                // The view leaves the container but stays in mItems for reuse.
                container.removeView((View)object);
            }
        }
    }
}
