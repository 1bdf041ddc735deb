package com.alvoro.details.model.response;

import com.alvoro.bean.QuestionBean;

import java.util.List;

/**
 * Question list returned under the "data" key.
 */
public class QuestionResponse {

    private List<QuestionBean> data;

    public List<QuestionBean> getData() {
        return data;
    }
}
