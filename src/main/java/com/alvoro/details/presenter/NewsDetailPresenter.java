/*
 * Loads an article and its paged comments, and sends the article's love, good, comment,
 * comment-like, report and count requests. Each request is its own subscription registered with
 * addSubscription. Every result goes to the INewsDetailView given at construction, mostly as a
 * success callback with no arguments. The two loads, getNewsDetail and getComment, tell the view
 * of failures through onError. Among the posting methods, only postCommentArticle acts on failure,
 * and it only logs.
 */
package com.alvoro.details.presenter;

import com.alvoro.details.api.SubscriberCallBack;
import com.alvoro.details.base.BasePresenter;
import com.alvoro.details.model.entity.CommentData;
import com.alvoro.details.model.entity.NewsDetail;
import com.alvoro.details.model.response.CommentResponse;
import com.alvoro.details.presenter.view.INewsDetailView;
import com.library.utils.Logger;

import rx.Subscriber;

public class NewsDetailPresenter extends BasePresenter<INewsDetailView>{


    public NewsDetailPresenter(INewsDetailView newsDetailView) {
        super(newsDetailView);
    }

    public void getNewsDetail(String articleId){
        // Three outcomes reach the view: the NewsDetail on success, onEmpty when
        // SubscriberCallBack reports an empty result, and onError when it reports a failure.
        addSubscription(mApiService.getNewsDetail(articleId), new SubscriberCallBack<NewsDetail>() {
            @Override
            protected void onSuccess(NewsDetail newsDetail) {
                mView.onGetNewsDetailSuccess(newsDetail);
            }

            @Override
            protected void onEmpty() {
                mView.onEmpty();
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }


    /**
     * 获取评论
     * @param targetId
     * @param ownertype
     * @param page
     */
    public void getComment(String targetId,String ownertype,final int page){
        // Paging works as in the comment list: the offset is (page-1)*10 and the limit is "10", so
        // page 2 starts at 10. The whole CommentResponse goes to the view.
        addSubscription(mApiService.getComment(targetId,ownertype,(page-1)*10+"",10+""),new Subscriber<CommentResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mView.onError();
            }

            @Override
            public void onNext(CommentResponse commentResponse) {
                    mView.onGetCommentSuccess(commentResponse);
            }
        });
    }

    public void postLoveArticle(String articleId, String userId){
        // Only success reaches the view, and onLoveArticleSuccess carries no data, so the view
        // works from its own state.
        addSubscription(mApiService.postLoveArticle(articleId,userId), new SubscriberCallBack<String>() {


            @Override
            protected void onSuccess(String s) {
                mView.onLoveArticleSuccess();
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * @param articleId
     * @param userId
     */
    public void postGoodArticle(String articleId,String userId){
        // As with the love request, success calls a callback with no data and a failure is
        // dropped.
        addSubscription(mApiService.postGoodArticle(articleId,userId), new SubscriberCallBack<String>() {


            @Override
            protected void onSuccess(String s) {
                mView.onGoodArticleSuccess();
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * position is not part of the request. It is only echoed back to onGoodCommentSuccess.
     */
    public void postGoodComment( int comentId, String userId,final int position){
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
                // Unlike CommentListPresenter, a failed post here is only logged, and the view
                // gets no error callback.
                Logger.i("TAG",s.toString());
                mView.onPostCommentSuccess(s);
            }

            @Override
            protected void onError() {
                Logger.i("TAG","评论失败");
            }
        });
    }

    public void postReportArticle(int userId){
        // The view hears back only on success, through onRepostActicleSuccess.
        addSubscription(mApiService.postReportArticle(userId), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                mView.onRepostActicleSuccess();
            }

            @Override
            protected void onError() {

            }
        });
    }

    public void postAddArticleCount(String articleId,String userId){
        // Sends the article id and user id to the count endpoint. Success calls
        // onAddArticleCountSuccess, and a failure is dropped.
        addSubscription(mApiService.postAddArticleCountNum(articleId,userId), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                mView.onAddArticleCountSuccess();
            }

            @Override
            protected void onError() {

            }
        });
    }

}
