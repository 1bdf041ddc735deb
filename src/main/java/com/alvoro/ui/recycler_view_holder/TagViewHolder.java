/*
 * Reuses QuestionViewHolder's row as a full-width tag cell of fixed height from size_36, with
 * padding_8 on the left and right and the tag label centered.
 */
package com.alvoro.ui.recycler_view_holder;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvoro.R;

public class TagViewHolder extends QuestionViewHolder {

    public TagViewHolder(ViewGroup parent) {
        super(parent);

        final int itemHeight = parent.getResources().getDimensionPixelSize(R.dimen.size_36);
        final int padding = parent.getResources().getDimensionPixelSize(R.dimen.padding_8);
        // The existing layout params object is edited in place rather than replaced.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = itemHeight;
        // Only the left and right padding change; top and bottom keep the layout's values.
        itemView.setPadding(padding,itemView.getPaddingTop(),padding,itemView.getPaddingBottom());

        TextView tagLabel = (TextView) itemView.findViewById(R.id.tag_label);
        tagLabel.setGravity(Gravity.CENTER);
    }
}
