/*
 * A question's text, its answer count as a string, and an answer, for display.
 */
package com.alvoro.ui.interfaces.databinding;

public interface IArticleQuestion {
    String getQuestion();
    String getAnswerCountStr();
    String getAnswer();
}
