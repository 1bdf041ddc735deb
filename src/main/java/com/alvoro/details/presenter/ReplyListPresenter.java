/*
 * Loads replies under a comment, posts new replies and likes comments for the IReplyListView it
 * was built with. getReply is the only method that reports failures to the view. The two posting
 * methods use SubscriberCallBack and hand a value from the caller, isComment or position, back
 * with the success.
 */
package com.alvoro.details.presenter;

import com.alvoro.details.api.SubscriberCallBack;
import com.alvoro.details.base.BasePresenter;
import com.alvoro.details.model.entity.Reply;
import com.alvoro.details.model.response.ReplyResponse;
import com.alvoro.details.presenter.view.IReplyListView;

import rx.Subscriber;

public class ReplyListPresenter extends BasePresenter<IReplyListView> {
    public ReplyListPresenter(IReplyListView iReplyListView) {
        super(iReplyListView);
    }

    /**
     * 获取回复
     * @param commentId
     * @param pageSize
     * @param page
     */
    public void getReply(String commentId,String pageSize,final int page){
        // pageSize goes through as the request's second argument. The offset is (page-1)*10 and
        // the limit is the fixed string "10", so page 4 asks from 30.
        addSubscription(mApiService.getReply(commentId,pageSize,(page-1)*10+"",10+""),new Subscriber<ReplyResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mView.onError();
            }

            @Override
            public void onNext(ReplyResponse replyResponse) {
                mView.onGetReplySuccess(replyResponse);
            }
        });
    }

    public void postReply( int commentId, int parentId, int userId, String content,final boolean isComment){
        // isComment never reaches the server. It comes back alongside the created Reply in
        // onPostReplySuccess.
        addSubscription(mApiService.postReplyComment(commentId,parentId,userId,content), new SubscriberCallBack<Reply>() {
            @Override
            protected void onSuccess(Reply s) {
                mView.onPostReplySuccess(s,isComment);
            }

            @Override
            protected void onError() {

            }
        });
    }

    public void postGoodComment( int comentId, String userId, final int position){
        // The request is the same as in the other presenters, and position is returned unchanged
        // to onGoodCommentSuccess.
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

}
