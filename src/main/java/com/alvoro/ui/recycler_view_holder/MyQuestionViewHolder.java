/*
 * Row for one of the user's questions; bind copies the title and the answer count from a
 * QuestionDetailBean into TextViews directly.
 */
package com.alvoro.ui.recycler_view_holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvoro.App;
import com.alvoro.BR;
import com.alvoro.R;
import com.alvoro.bean.QuestionDetailBean;
import com.library.uicontroller.RecyclerViewController;

public class MyQuestionViewHolder  extends RecyclerViewController.BindableViewHolder<QuestionDetailBean> implements View.OnClickListener {
    public MyQuestionViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_question, parent, false));
    }
    /**
     * These initializers run after super sets itemView, so the views come from the inflated item
     * layout.
     */
    TextView questionTitle = (TextView) itemView.findViewById(R.id.question_title);
    TextView articleSum = (TextView)itemView.findViewById(R.id.article_sum);

    @Override
    public void bind(QuestionDetailBean data){
        super.bind(data);

        questionTitle.setText(data.title);
        // The answer count fills a numeric string resource; data must be non-null, because its
        // fields are read without a check.
        articleSum.setText(App.get().getString(R.string.search_result_num_prefix1,data.answerNum));

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    // data binding variable id
    @Override
    protected int getBR() {
        return BR.IUser;
    }
}
