/*
 * Callbacks for a news-detail screen: the article itself, its comments, a newly posted comment,
 * and a comment liked by position. They also confirm liking, reposting, counting or loving the
 * article, and report error and empty states.
 */
package com.alvoro.details.presenter.view;

import com.alvoro.details.model.entity.CommentData;
import com.alvoro.details.model.entity.NewsDetail;
import com.alvoro.details.model.response.CommentResponse;

public interface INewsDetailView {
    void onPostCommentSuccess(CommentData comment);

    void onGetCommentSuccess(CommentResponse response);

    void onGetNewsDetailSuccess(NewsDetail newsDetail);

    void onGoodCommentSuccess(int position);

    void onGoodArticleSuccess();

    void onRepostActicleSuccess();

    void onAddArticleCountSuccess();

    void onLoveArticleSuccess();

    void onError();

    void onEmpty();
}
