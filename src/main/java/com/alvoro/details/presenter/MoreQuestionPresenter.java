/*
 * Fetches more questions for a category and article, ten at a time, and delivers them to the
 * IMoreQuestionView together with the caller's refresh layout.
 */
package com.alvoro.details.presenter;

import com.alvoro.details.base.BasePresenter;
import com.alvoro.details.model.response.QuestionResponse;
import com.alvoro.details.presenter.view.IMoreQuestionView;
import com.alvoro.details.widget.refreshlayout.BGARefreshLayout;

import rx.Subscriber;

/**
 * 更多问题文章
 * 能力提升板块
 */
public class MoreQuestionPresenter extends BasePresenter<IMoreQuestionView> {

    public MoreQuestionPresenter(IMoreQuestionView mView) {
        super(mView);

    }

    /**
     * 获取更多问题
     * @param categoryId
     * @param articleId
     */
    public void getMoreQuestion(String categoryId, String articleId, final BGARefreshLayout refreshLayout){

        // The refresh layout is passed back untouched on both success and error, so any work on it
        // is left to the view. On success only questionResponse.getData() reaches the view, not
        // the wrapper.
        addSubscription(mApiService.getMoreQuestion(categoryId,articleId,"10"), new Subscriber<QuestionResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.onError(refreshLayout);
            }

            @Override
            public void onNext(QuestionResponse questionResponse) {
                mView.onFetchQuestionDataSuccess(refreshLayout,questionResponse.getData());
            }
        });
    }
}
