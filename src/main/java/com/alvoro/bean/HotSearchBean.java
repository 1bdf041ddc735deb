/*
 * Reuses QuestionBean for a hot search keyword, with the id and title redirected to the keyword
 * fields.
 */
package com.alvoro.bean;

public class HotSearchBean extends QuestionBean{
    private String keywordId;
    private String keywordName;

    @Override
    public String getId() {
        return keywordId;
    }
    @Override
    public void setTitle(String keywordName) {
        this.keywordName = keywordName;
    }

    @Override
    public String getTitle() {
        return keywordName;
    }
}
