/*
 * Displays a BabyBean as a question search result through data binding; the holder only inflates
 * its layout and supplies the variable id through getBR.
 */
package com.alvoro.ui.recycler_view_holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alvoro.BR;
import com.alvoro.R;
import com.alvoro.bean.BabyBean;
import com.library.uicontroller.RecyclerViewController;

public class QuestionSearchResultViewHolder extends RecyclerViewController.BindableViewHolder<BabyBean> {
    public QuestionSearchResultViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_question_search_result, parent, false));
    }

    // Data binding variable id
    @Override
    protected int getBR() {
        return BR.ISearchQuestion;
    }
}
