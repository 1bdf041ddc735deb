/*
 * List row for a report reason given as a String; it inflates the reason layout into the parent
 * without attaching it and adds no binding of its own.
 */
package com.alvoro.ui.recycler_view_holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alvoro.R;
import com.library.uicontroller.RecyclerViewController;

public class ArticleReportViewHolder extends RecyclerViewController.BindableViewHolder<String> {

    public ArticleReportViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_article_report_reason, parent, false));
    }

}
