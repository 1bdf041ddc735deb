/*
 * Callbacks that deliver a loaded list of questions, or a failure, along with the BGARefreshLayout
 * the request was made for.
 */
package com.alvoro.details.presenter.view;

import com.alvoro.bean.QuestionBean;
import com.alvoro.details.widget.refreshlayout.BGARefreshLayout;

import java.util.List;

public interface IMoreQuestionView {
    void onFetchQuestionDataSuccess(BGARefreshLayout refreshLayout, List<QuestionBean> questionBeanList);
    void onError(BGARefreshLayout refreshLayout);
}
