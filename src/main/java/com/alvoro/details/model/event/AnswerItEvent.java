/*
 * Carries an answer result as a public type code plus the question id as text.
 */
package com.alvoro.details.model.event;

/**
 * 回答或删除回答后发出；type 1 已回答，2 已删除回答，0 已处理；channelCode为问题ID.
 */
public class AnswerItEvent {

    public int type;

    private String channelCode;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
