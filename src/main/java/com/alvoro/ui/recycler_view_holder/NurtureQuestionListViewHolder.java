/*
 * Shows a labelled nurture item with up to two entry rows whose content depends on the item type:
 * common questions with arrows for type 2, and shared files with open buttons for type 3. bind
 * hides both rows first and then reveals one row per available list entry, so a list of one shows
 * only the first row. onClick checks the tapped view's id in a fixed order: the file open buttons
 * first, then the more button, then the question rows, and finally the base class handler. Each
 * branch that opens a file or a list screen returns early.
 */
package com.alvoro.ui.recycler_view_holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.bean.ArticleShareFileBean;
import com.alvoro.bean.NurtureItemBean;
import com.alvoro.bean.QuestionBean;
import com.alvoro.details.ui.activity.DocListActivity;
import com.alvoro.details.ui.activity.MoreQuestionActivity;
import com.alvoro.ui.activitys.QuestionListActivity;
import com.alvoro.ui.base.activits.BaseActivity;
import com.library.uicontroller.RecyclerViewController;
import com.library.widget.FunctionBar;

import java.util.List;

public class NurtureQuestionListViewHolder extends RecyclerViewController.BindableViewHolder<NurtureItemBean> {

    public NurtureQuestionListViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_nurture_article, parent, false));
        // All five targets share the holder as their listener, so onClick must tell them apart by
        // view id.
        itemView.findViewById(R.id.fb_article_2).setOnClickListener(this);
        itemView.findViewById(R.id.fb_article_1).setOnClickListener(this);
        itemView.findViewById(R.id.btn_more).setOnClickListener(this);
        itemView.findViewById(R.id.btn_open1).setOnClickListener(this);
        itemView.findViewById(R.id.btn_open2).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        List<ArticleShareFileBean> shareFileList = mData.getFileList();
        // The file branch runs only when files exist and the context is a BaseActivity, because
        // opening a file goes through that activity; otherwise the click falls through to the
        // checks below.
        if (shareFileList != null && !shareFileList.isEmpty() && itemView.getContext() instanceof BaseActivity) {
            ArticleShareFileBean fileBean = null;
            if (view.getId() == R.id.btn_open1) {
                fileBean = shareFileList.get(0);
            } else if (view.getId() == R.id.btn_open2 && shareFileList.size() > 1) {
                fileBean = shareFileList.get(1);
            }

            if (fileBean != null) {
                ((BaseActivity) itemView.getContext()).openPtfFile(fileBean, fileBean.getFileId());
                // Returning here keeps a file tap from also reaching the base class handler.
                return;
            }
        }

        // The more button opens the question list for type 2 and the document list for type 3; for
        // any other type the click falls through.
        if (view.getId() == R.id.btn_more) {

            if ( mData.getType() == 2) {
                MoreQuestionActivity.show(view.getContext());
                return;
            }
            if (mData.getType() == 3) {
                DocListActivity.show(view.getContext());
                return;
            }
        }

        List<QuestionBean> commonQuestionList = mData.getCommonQuestionList();
        // Question rows act only for type 2 items; for type 3 these rows show file names, and a
        // tap on them reaches only the base handler below.
        if (mData.getType() == 2
                && commonQuestionList != null
                && !commonQuestionList.isEmpty()
        ) {
            QuestionBean questionBean = null;
            if (view.getId() == R.id.fb_article_1) {
                questionBean = commonQuestionList.get(0);
            } else if (view.getId() == R.id.fb_article_2
                    && commonQuestionList.size() > 1)
                questionBean = commonQuestionList.get(1);

            if (questionBean != null)
                QuestionListActivity.open(view.getContext(),
                        questionBean.getId(),
                        questionBean.getTitle(),
                        questionBean.getQuestionWiki(),
                        itemView.getContext().getString(R.string.encyclopedia_assistant));
        }

        // Reached by every click that didn't return above, including one that has just opened a
        // question.
        super.onClick(view);
    }

    @Override
    public void bind(NurtureItemBean data) {
        super.bind(data);
        TextView typeLabel = itemView.findViewById(R.id.article_type_label);

        typeLabel.setText(data.getTypeLabel());
        // Both rows start hidden on every bind, so a recycled holder doesn't keep rows from an
        // earlier item with a longer list.
        itemView.findViewById(R.id.first_lay).setVisibility(View.GONE);
        itemView.findViewById(R.id.second_lay).setVisibility(View.GONE);

        // Type 2 shows questions with arrows and hides the open buttons; type 3 shows files
        // without arrows and shows the open buttons; any other type leaves both rows hidden.
        if (data.getType() == 2) {
            itemView.findViewById(R.id.btn_open1).setVisibility(View.GONE);
            itemView.findViewById(R.id.btn_open2).setVisibility(View.GONE);

            List<QuestionBean> commonQuestionList = data.getCommonQuestionList();
            if (commonQuestionList != null) {

                // Example: two questions reveal both rows, titled from indices 0 and 1, while one
                // question reveals only first_lay.
                if (commonQuestionList.size() > 1) {
                    itemView.findViewById(R.id.second_lay).setVisibility(View.VISIBLE);
                    FunctionBar fb2 = itemView.findViewById(R.id.fb_article_2);
                    fb2.setShowArrow(true);
                    fb2.setFunctionTitle(commonQuestionList.get(1).getTitle());
                }
                if (commonQuestionList.size() > 0) {
                    itemView.findViewById(R.id.first_lay).setVisibility(View.VISIBLE);
                    FunctionBar fb1 = itemView.findViewById(R.id.fb_article_1);
                    fb1.setShowArrow(true);
                    fb1.setFunctionTitle(commonQuestionList.get(0).getTitle());
                }
            }
        } else if (data.getType() == 3) {
            itemView.findViewById(R.id.btn_open1).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.btn_open2).setVisibility(View.VISIBLE);

            List<ArticleShareFileBean> shareFileList = data.getFileList();
            if (shareFileList != null) {

                if (shareFileList.size() > 1) {
                    itemView.findViewById(R.id.second_lay).setVisibility(View.VISIBLE);
                    FunctionBar fb2 = itemView.findViewById(R.id.fb_article_2);
                    fb2.setShowArrow(false);
                    fb2.setFunctionTitle(shareFileList.get(1).getFileName());
                }
                if (shareFileList.size() > 0) {
                    itemView.findViewById(R.id.first_lay).setVisibility(View.VISIBLE);
                    FunctionBar fb1 = itemView.findViewById(R.id.fb_article_1);
                    fb1.setShowArrow(false);
                    fb1.setFunctionTitle(shareFileList.get(0).getFileName());
                }
            }
        }

    }
}
