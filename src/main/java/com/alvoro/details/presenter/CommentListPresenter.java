/*
 * Loads and posts comments for one target and reports each outcome to the ICommentListView it was
 * built with. getComment pages through comments ten at a time using raw RxJava callbacks.
 * postGoodComment and postCommentArticle use SubscriberCallBack, whose onSuccess and onError hooks
 * take the place of onNext and onError. The calls do not depend on each other, and each registers
 * its own subscription through addSubscription.
 */
package com.alvoro.details.presenter;

import com.alvoro.details.api.SubscriberCallBack;
import com.alvoro.details.base.BasePresenter;
import com.alvoro.details.model.entity.CommentData;
import com.alvoro.details.model.response.CommentResponse;
import com.alvoro.details.presenter.view.ICommentListView;
import com.library.utils.Logger;

import rx.Subscriber;

public class CommentListPresenter extends BasePresenter<ICommentListView> {

    public CommentListPresenter(ICommentListView iCommentListView) {
        super(iCommentListView);
    }

    /**
     * 获取评论
     * @param targetId
     * @param ownertype
     * @param page
     */
    public void getComment(String targetId,String ownertype,final int page){
        // Pages start at 1 and become a string offset of (page-1)*10 with a limit of "10". Page 1
        // asks from 0 and page 3 from 20, while a page below 1 gives a negative offset such as
        // "-10".
        addSubscription(mApiService.getComment(targetId,ownertype,(page-1)*10+"",10+""), new Subscriber<CommentResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The stack trace is printed, and the view's onError gets no details.
                // postCommentArticle calls the same onError, so the view cannot tell which request
                // failed.
                e.printStackTrace();
                mView.onError();
            }

            @Override
            public void onNext(CommentResponse commentResponse) {
                mView.onGetCommentSuccess(commentResponse);
            }
        });
    }

    public void postGoodComment( int comentId, String userId,final int position){
        // position is not sent to the server. It is only echoed back to onGoodCommentSuccess, and
        // a failed like is not passed to the view.
        addSubscription(mApiService.postGoodComment(comentId,userId), new SubscriberCallBack<String>() {


            @Override
            protected void onSuccess(String s) {
                mView.onGoodCommentSuccess(position);
            }

            @Override
            protected void onError() {

            }
        });
    }

    public void postCommentArticle(String targetId,String content){
        addSubscription(mApiService.postCommentArticle(targetId,content), new SubscriberCallBack<CommentData>() {
            @Override
            protected void onSuccess(CommentData s) {
                // The CommentData returned by the server is logged, then handed to the view as is.
                Logger.i("TAG",s.toString());
                mView.onPostCommentSuccess(s);
            }

            @Override
            protected void onError() {
                // A failed comment is logged and the view is told.
                Logger.i("TAG","评论失败");
                mView.onError();
            }
        });
    }
}
