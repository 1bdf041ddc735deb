/*
 * Video article row: a tap on the video cover passes the row's data to the item click listener
 * instead of to the base video holder's click handling.
 */
package com.alvoro.ui.recycler_view_holder.article_holder;

import android.view.View;
import android.view.ViewGroup;

import com.alvoro.R;
import com.alvoro.ui.recycler_view_holder.VideoViewHolder;
import com.library.OnViewClickListener;

public class ArticleVideoViewHolder extends VideoViewHolder {

    public ArticleVideoViewHolder(ViewGroup parent) {
        super(parent);
        mCover.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps on the cover stop here, and other ids go to the base handler. A missing or cleared
        // listener reference makes the tap do nothing.
        if (v.getId() == R.id.video_cover) {
            OnViewClickListener listener = null != mOnItemClickRef ? mOnItemClickRef.get() : null;
            if (null != listener) {
                listener.onViewClick(v, mData);
            }
        } else {
            super.onClick(v);
        }
    }
}
