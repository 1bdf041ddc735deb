/*
 * Shows a search question's title in a label and makes the whole row clickable, with the holder
 * acting as its own listener.
 */
package com.alvoro.ui.recycler_view_holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.ui.interfaces.databinding.ISearchQuestion;
import com.library.uicontroller.RecyclerViewController;

public class QuestionViewHolder extends RecyclerViewController.BindableViewHolder<ISearchQuestion> {
    private ISearchQuestion mData;

    public QuestionViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_question, parent, false));
        // Row clicks go to the inherited onClick, since this class doesn't override it.
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(ISearchQuestion data) {
        super.bind(data);
        TextView label = itemView.findViewById(R.id.tag_label);
        label.setText(data.getTitle());
    }
}
