/*
 * Mutable bean for one question entry: int id, name, wiki text, applyAge and count, a long ctime
 * and a status string. The getters and setters pass values through unchanged, with no validation.
 */
package com.alvoro.details.model.entity;

public class QuestionList {

    private int questionId;
    private String questionName;
    private String questionWiki;
    private int applyAge;
    private int count;
    /**
     * Stored as a long, unlike the int counters above; no unit or range is enforced, and it reads
     * zero until set.
     */
    private long ctime;
    private String status;

    /**
     * Only a getter exists for this field in this class, so it reads null unless assigned some
     * other way.
     */
    public String getQuestionWiki() {
        return questionWiki;
    }



    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getApplyAge() {
        return applyAge;
    }

    public void setApplyAge(int applyAge) {
        this.applyAge = applyAge;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }


    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
