/*
 * Shows a list of image URLs as swipeable, zoomable pages. open rejects a null list, and onCreate
 * reads the list back into an ImageAdapter. The adapter creates one PhotoView per page and loads
 * the image into it with Glide. The toolbar is transparent and floats over the content, with a
 * transparent status bar whose colour is black.
 */
package com.alvoro.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvoro.R;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.library.utils.AppToast;
import com.library.utils.CompatibilityUtil;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends ToolbarActivity {

    private static final String EXTRA_DATA = "EXTRA_DATA";

    public static void open(Context context, ArrayList<String> imgs) {
        // Only null is rejected. An empty list still opens the screen, with a pager that has no
        // pages.
        if (imgs == null) {
            AppToast.showLong(context, R.string.invalid_data);
            return;
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(EXTRA_DATA, imgs);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar background is made transparent so the floating toolbar does not cover the
        // image with a solid bar.
        setToolbarBg(getDrawable(R.color.transparent));
        setContentView(R.layout.activity_image_preview);
        ViewPager viewPager = findViewById(R.id.view_page);

        ImageAdapter adapter = new ImageAdapter();
        adapter.setData(getIntent().getStringArrayListExtra(EXTRA_DATA));
        viewPager.setAdapter(adapter);
    }

    private class ImageAdapter extends PagerAdapter {

        /**
         * The adapter keeps its own list. setData clears it and copies the given elements in, so a
         * null argument leaves zero pages.
         */
        private List<String> mData = new ArrayList();

        public void setData(List<String> data) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            String imgUrl = mData.get(position);
            // A null entry becomes "" so that Uri.parse is never given null.
            if (imgUrl == null) {
                imgUrl = "";
            }
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The view must be added to the container before it is returned. The returned view is
            // the page key that isViewFromObject compares by identity and that destroyItem later
            // removes.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(container.getContext())
                    .load(Uri.parse(imgUrl))
                    .into(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (object instanceof View) {
                // Only View keys are removed. Every key comes from instantiateItem as a PhotoView.
                container.removeView((View) object);
            }
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
            return view == obj;
        }
    }

    @Override
    protected boolean floatToolbar() {
        return true;
    }

    @Override
    protected int getStatusbarColor() {
        return CompatibilityUtil.getColor(this, R.color.black);
    }

    @Override
    protected boolean needTranspStatusbar() {
        return true;
    }
}
