/*
 * Inflates the sticky letter header, whose root view must be a TextView, and shows an IIndexLetter
 * item's letter in it; the cast in bindData fails otherwise.
 */
package com.alvoro.ui.recycler_view_holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.R;
import com.alvoro.ui.interfaces.IIndexLetter;

public class StickyLetterViewHolder extends RecyclerView.ViewHolder {

    public StickyLetterViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_sticky_letter_header, parent, false));

    }

    public void bindData(IIndexLetter object) {
        ((TextView) itemView).setText(object.getLetter());
    }

}
