/*
 * Audio article row: a tap on the player area passes the row's data to the item click listener
 * instead of to the base audio holder's click handling.
 */
package com.alvoro.ui.recycler_view_holder.article_holder;

import android.view.View;
import android.view.ViewGroup;

import com.alvoro.R;
import com.alvoro.ui.recycler_view_holder.AudioViewHolder;
import com.library.OnViewClickListener;

public class ArticleAudioViewHolder extends AudioViewHolder {

    public ArticleAudioViewHolder(ViewGroup parent) {
        super(parent);
        itemView.findViewById(R.id.audio_player_lay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only taps on the player area stop here; any other view id goes to the base handler. If
        // the listener reference is unset or already cleared, the tap does nothing.
        if (v.getId() == R.id.audio_player_lay) {
            OnViewClickListener listener = null != mOnItemClickRef ? mOnItemClickRef.get() : null;
            if (null != listener) {
                listener.onViewClick(v, mData);
            }
        } else {
            super.onClick(v);
        }
    }
}
