package com.alvoro.details.model.event;

/**
 * 新问题发布成功后发出
 */
public class QuestionNewEvent {
}
