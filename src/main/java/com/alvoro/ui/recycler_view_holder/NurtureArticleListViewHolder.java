/*
 * List section with two rows and a more button whose meaning depends on the item type: type 2
 * shows up to two common questions with arrows, and type 3 shows up to two shared files with open
 * buttons. bind sets the type label, hides both rows, then reveals one row for each available
 * entry. onClick checks the file open buttons first, then the more button, then the question rows.
 * It passes the click to the base handling unless a file was opened or a more screen was shown.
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

public class NurtureArticleListViewHolder extends RecyclerViewController.BindableViewHolder<NurtureItemBean> {


    public NurtureArticleListViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_nurture_article, parent, false));
        // This holder receives clicks from both rows, the more button and both open buttons, and
        // onClick tells them apart by view id.
        itemView.findViewById(R.id.fb_article_2).setOnClickListener(this);
        itemView.findViewById(R.id.fb_article_1).setOnClickListener(this);
        itemView.findViewById(R.id.btn_more).setOnClickListener(this);
        itemView.findViewById(R.id.btn_open1).setOnClickListener(this);
        itemView.findViewById(R.id.btn_open2).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // mData is the bean from the last bind. The file branch runs only when its list is
        // non-empty and the context is a BaseActivity, because openPtfFile is called on that
        // class.
        List<ArticleShareFileBean> files=mData.getFileList();
        if(files!=null && !files.isEmpty() && itemView.getContext() instanceof BaseActivity){
            ArticleShareFileBean bean=null;
            // btn_open1 maps to index 0, and btn_open2 maps to index 1 only if a second file
            // exists; for example, with one file, btn_open2 leaves bean null and falls through.
            if(v.getId()==R.id.btn_open1){
                bean=files.get(0);
            }else if(v.getId()==R.id.btn_open2 && files.size()>1){
                bean=files.get(1);
            }
            if(bean!=null){
                ((BaseActivity) itemView.getContext()).openPtfFile(bean,bean.getFileId());
                // Opening a file consumes the click: the return skips the more and question
                // handling and the base onClick.
                return;
            }
        }
        // The more button opens a list screen for types 2 and 3 and returns; for any other type it
        // falls through.
        if(v.getId()==R.id.btn_more){
            if(mData.getType()==2){
                MoreQuestionActivity.show(v.getContext());
                return;
            }
            if(mData.getType()==3){
                DocListActivity.show(v.getContext());
                return;
            }
        }
        List<QuestionBean> questions=mData.getCommonQuestionList();
        // Question rows react only for type 2: fb_article_1 takes index 0, and fb_article_2 takes
        // index 1 only when the list has two or more entries.
        if (mData.getType()==2 && questions!=null && !questions.isEmpty()) {
            QuestionBean bean = null;
            if (v.getId() == R.id.fb_article_1) {
                bean = questions.get(0);
            } else if (v.getId() == R.id.fb_article_2 && questions.size() > 1) {
                bean = questions.get(1);
            }
            if (bean != null) {
                // Opens the question list with the bean's id, title and wiki plus a title string
                // resource; unlike the file branch, this path does not return.
                QuestionListActivity.open(v.getContext(), bean.getId(), bean.getTitle(), bean.getQuestionWiki(),
                        itemView.getContext().getString(R.string.encyclopedia_assistant));
            }
        }
        // Reached by question row clicks, by the more button on other types and by unmatched
        // clicks, so the base handling still runs for them.
        super.onClick(v);
    }

    @Override
    public void bind(NurtureItemBean data) {
        super.bind(data);
        ((TextView)itemView.findViewById(R.id.article_type_label)).setText(data.getTypeLabel());
        // Both rows are hidden on every bind because holders are reused; otherwise a row from an
        // earlier item could stay visible with stale text.
        itemView.findViewById(R.id.first_lay).setVisibility(View.GONE);
        itemView.findViewById(R.id.second_lay).setVisibility(View.GONE);
        // Type 2 hides the open buttons and fills rows from question titles. The size checks keep
        // indexes in range; for example, one question shows only the first row.
        if(data.getType()==2){
            itemView.findViewById(R.id.btn_open1).setVisibility(View.GONE);
            itemView.findViewById(R.id.btn_open2).setVisibility(View.GONE);
            List<QuestionBean> questionBeans = data.getCommonQuestionList();
            if (questionBeans != null) {
                if (questionBeans.size() > 1) {
                    itemView.findViewById(R.id.second_lay).setVisibility(View.VISIBLE);
                    FunctionBar fb = ((FunctionBar) itemView.findViewById(R.id.fb_article_2));
                    fb.setShowArrow(true);
                    fb.setFunctionTitle(questionBeans.get(1).getTitle());
                }
                if (questionBeans.size() > 0) {
                    itemView.findViewById(R.id.first_lay).setVisibility(View.VISIBLE);
                    FunctionBar fb = ((FunctionBar) itemView.findViewById(R.id.fb_article_1));
                    fb.setShowArrow(true);
                    fb.setFunctionTitle(questionBeans.get(0).getTitle());
                }
            }
        }else if(data.getType()==3){
            // Type 3 shows the open buttons and fills rows with file names without arrows; a null
            // list leaves both rows hidden.
            itemView.findViewById(R.id.btn_open1).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.btn_open2).setVisibility(View.VISIBLE);
            List<ArticleShareFileBean> files=data.getFileList();
            if(files!=null){
                if(files.size()>1){
                    itemView.findViewById(R.id.second_lay).setVisibility(View.VISIBLE);
                    FunctionBar fb = ((FunctionBar) itemView.findViewById(R.id.fb_article_2));
                    fb.setShowArrow(false);
                    fb.setFunctionTitle(files.get(1).getFileName());
                }
                if (files.size() > 0) {
                    itemView.findViewById(R.id.first_lay).setVisibility(View.VISIBLE);
                    FunctionBar fb = ((FunctionBar) itemView.findViewById(R.id.fb_article_1));
                    fb.setShowArrow(false);
                    fb.setFunctionTitle(files.get(0).getFileName());
                }
            }
        }
    }


}
