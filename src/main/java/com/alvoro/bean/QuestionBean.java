/*
 * Question or search result exposed through ISearchQuestion. It holds counts, an id, a title, wiki
 * text and a nested resultList of the same type for paged results. HotSearchBean overrides getId,
 * getTitle and setTitle, so calls through a QuestionBean reference may read keyword fields
 * instead.
 */
package com.alvoro.bean;

import com.alvoro.App;
import com.alvoro.R;
import com.alvoro.ui.interfaces.databinding.ISearchQuestion;

import java.util.List;

public class QuestionBean implements ISearchQuestion {
    private int total;
    private int articleNum;
    private String questionName;
    /**
     * count has a setter but no getter in this class.
     */
    private int count;
    private String questionId;
    private String questionWiki;
    private List<QuestionBean> resultList;
    /**
     * There is no setter, so the flag defaults to false unless the field is written directly.
     */
    private boolean hasQuestion;

    public boolean hasQuestion() {
        return hasQuestion;
    }

    public List<QuestionBean> getResultList() {
        return resultList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getId() {
        return questionId;
    }

    public void setTitle(String title) {
        this.questionName = title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getArticleNum() {
        return articleNum;
    }

    @Override
    public String getSearchResultNumStr() {
        // Formats articleNum, not total or count, into the group_question_article_sum_subfix
        // resource.
        return App.get().getString(R.string.group_question_article_sum_subfix,getArticleNum());
    }

    @Override
    public String getTitle() {
        return questionName;
    }

    public void setQuestionId(String id) {
        this.questionId = id;
    }

    public String getQuestionWiki() {
        return questionWiki;
    }

    public void setQuestionWiki(String questionWiki) {
        this.questionWiki = questionWiki;
    }
}
