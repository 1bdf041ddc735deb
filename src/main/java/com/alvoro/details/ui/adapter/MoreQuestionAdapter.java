/*
 * Fills one row per QuestionBean with its title and an article-count line. The count text comes
 * from a formatted string resource that takes the bean's article number. The list passed to the
 * constructor goes unchanged to BaseQuickAdapter.
 */
package com.alvoro.details.ui.adapter;

import com.alvoro.R;
import com.alvoro.bean.QuestionBean;
import com.alvoro.details.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MoreQuestionAdapter extends BaseQuickAdapter<QuestionBean, BaseViewHolder> {

    public MoreQuestionAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, QuestionBean bean) {
        baseViewHolder.setText(R.id.question_title, bean.getTitle());
        // The article number is inserted as the format argument of
        // `group_question_article_sum_subfix`.
        baseViewHolder.setText(R.id.article_sum, UIUtils.getString(R.string.group_question_article_sum_subfix, bean.getArticleNum()));
    }

}
