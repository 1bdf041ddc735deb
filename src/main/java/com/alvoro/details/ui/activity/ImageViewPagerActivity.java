/*
 * The activity builds a black ViewPager in code, with no layout file, and gives it an inner
 * PagerAdapter over the URL list from the intent. The adapter creates a zoomable PhotoView for
 * each page on demand, loads it with Glide, and removes it when the pager discards the page.
 */
package com.alvoro.details.ui.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvoro.ui.base.activits.BaseActivity;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image pager started with the extras "mImageUrls" (the images) and "position" (the
 * first page shown); tapping an image closes it.
 */
public class ImageViewPagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(Color.BLACK);
        setContentView(viewPager);
        // If the extra is absent, an empty list is used, so getCount returns 0 and the pager shows
        // nothing instead of failing on null.
        List<String> urls = getIntent().getStringArrayListExtra("mImageUrls");
        viewPager.setAdapter(new ImageAdapter(urls != null ? urls : new ArrayList<String>()));
        // ViewPager clamps the index into the adapter's range, so a missing extra opens page 0 and
        // a position past the end opens the last page.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    private class ImageAdapter extends PagerAdapter {
        private List<String> mUrls;

        ImageAdapter(List<String> urls) {
            mUrls = urls;
        }

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            String url = mUrls.get(position);
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Each page closes the whole activity on a single tap. Zoom gestures stay with
            // PhotoView.
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // PagerAdapter requires the page view to be added to the container here. Returning the
            // same view as the key is what makes isViewFromObject's identity check match.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A null entry becomes an empty string, because Uri.parse throws on null.
            Glide.with(container.getContext()).load(Uri.parse(url == null ? "" : url)).into(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages beyond the pager's offscreen limit are removed here. Scrolling back rebuilds
            // them and loads the image again.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
