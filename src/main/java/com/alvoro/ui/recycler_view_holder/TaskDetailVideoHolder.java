/*
 * Turns the video article row into a bare player for task details. It hides the description,
 * author bar and popularity bar, removes all row padding, and drops the top margin above the
 * player.
 */
package com.alvoro.ui.recycler_view_holder;

import android.view.View;
import android.view.ViewGroup;

import com.alvoro.R;

public class TaskDetailVideoHolder extends VideoViewHolder {

    public TaskDetailVideoHolder(ViewGroup parent) {
        super(parent);
        itemView.findViewById(R.id.description).setVisibility(View.GONE);
        itemView.findViewById(R.id.article_user_lay).setVisibility(View.GONE);
        itemView.findViewById(R.id.article_popular_bar_root_layout).setVisibility(View.GONE);
        itemView.setPadding(0,0,0,0);

        View videoPlayerLay = itemView.findViewById(R.id.video_player_lay);
        // The cast requires the player container's parent to give margin layout params;
        // setLayoutParams then applies the new margin.
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) videoPlayerLay.getLayoutParams();
        marginLayoutParams.topMargin = 0;
        videoPlayerLay.setLayoutParams(marginLayoutParams);
    }
}
