/*
 * Row for one of the user's answers; bind fills the question title, the answer content and the
 * praise count from a ReplyBean by setting TextViews directly.
 */
package com.alvoro.ui.recycler_view_holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvoro.App;
import com.alvoro.BR;
import com.alvoro.R;
import com.alvoro.bean.ReplyBean;
import com.library.uicontroller.RecyclerViewController;

public class MyAnswerViewHolder  extends RecyclerViewController.BindableViewHolder<ReplyBean> implements View.OnClickListener {
    public MyAnswerViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_answer, parent, false));
    }
    /**
     * Field initializers run after the super constructor has set itemView, so these lookups find
     * views in the inflated layout.
     */
    TextView questionTitle = (TextView) itemView.findViewById(R.id.question_title);
    TextView content = (TextView)itemView.findViewById(R.id.content);
    TextView articleSum = (TextView)itemView.findViewById(R.id.article_sum);

    @Override
    public void bind(ReplyBean data){
        super.bind(data);
        questionTitle.setText(data.questionTitle);//设置问题
        content.setText(data.content);//设置回答内容
        // The praise count is formatted into a string resource through the application context;
        // data must be non-null, because its fields are read directly.
        articleSum.setText(App.get().getString(R.string.praise_num_prefix1, data.praiseNum));//设置点赞数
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
