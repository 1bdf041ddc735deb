/*
 * Question preview for an article: question text, answer count and one answer.
 * ArticleBean.getQuestionModel fills it, and the answer is kept in the field content.
 */
package com.alvoro.bean;

import com.alvoro.App;
import com.alvoro.R;
import com.alvoro.ui.interfaces.databinding.IArticleQuestion;

import java.io.Serializable;

public class ArticleQuestionBean implements Serializable, IArticleQuestion {
    private int mAnswerCount;
    private String mQuestion;
    private String content;

    public int getAnswerCount() {
        return mAnswerCount;
    }

    @Override
    public String getAnswerCountStr() {
        // Passes the count into the answer_subfix string resource as its format argument, so the
        // text is built from App resources on each call.
        return App.get().getString(R.string.answer_subfix, getAnswerCount());
    }

    public void setAnswerCount(int answerCount) {
        this.mAnswerCount = answerCount;
    }

    @Override
    public String getAnswer() {
        // Returns content, which setAnswer writes. ArticleBean puts either the first reply's
        // answer or the empty-answer tip there.
        return content;
    }

    public void setAnswer(String answer) {
        this.content = answer;
    }

    @Override
    public String getQuestion() {
        return mQuestion;
    }

    public void setQuestion(String question) {
        this.mQuestion = question;
    }
}
