/*
 * QuestionViewHolder variant that shrinks the tag label to the small font dimension; the size
 * arrives in pixels, hence COMPLEX_UNIT_PX.
 */
package com.alvoro.ui.recycler_view_holder;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvoro.R;

public class HotSearchViewHolder extends QuestionViewHolder {
    public HotSearchViewHolder(ViewGroup parent) {
        super(parent);
        TextView label=itemView.findViewById(R.id.tag_label);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.getResources().getDimensionPixelSize(R.dimen.font_small));
    }
}
