/*
 * Sends one count request for a subject article and user. On success it returns the caller's
 * refresh layout to the ISubjectView.
 */
package com.alvoro.details.presenter;

import com.alvoro.details.api.SubscriberCallBack;
import com.alvoro.details.base.BasePresenter;
import com.alvoro.details.presenter.view.ISubjectView;
import com.alvoro.details.widget.refreshlayout.BGARefreshLayout;

public class SubjectPresenter extends BasePresenter<ISubjectView>{
    public SubjectPresenter(ISubjectView iSubjectView) {
        super(iSubjectView);
    }

    public void postAddSubjectCount(String articleId, String userId, final BGARefreshLayout refreshLayout){
        // The refresh layout is passed back on success; a failed count request ends a running
        // refresh here.
        addSubscription(mApiService.postAddSubjectCountNum(articleId,userId), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String  s) {
                mView.onAddSubjectCountSuccess(refreshLayout);
            }

            @Override
            protected void onError() {
                // The layout is null-checked before endRefreshing. On success it is passed on
                // without a check.
                if (refreshLayout != null) {
                    refreshLayout.endRefreshing();
                }
            }
        });
    }
}
