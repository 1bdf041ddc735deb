/*
 * Four public int counters, each 0 until assigned.
 */
package com.alvoro.bean;

public class QuestionHeaderInfoBean {
    public int replyNum;
    public int monthPraiseNum;
    public int praiseNum;
    public int questionNum;
}
