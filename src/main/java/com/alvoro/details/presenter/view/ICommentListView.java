/*
 * Callbacks that deliver comment-list results to the view: a posted comment, a loaded page of
 * comments, a liked comment's list position, or a failure.
 */
package com.alvoro.details.presenter.view;

import com.alvoro.details.model.entity.CommentData;
import com.alvoro.details.model.response.CommentResponse;

public interface ICommentListView {

    void onPostCommentSuccess(CommentData comment);

    void onGetCommentSuccess(CommentResponse response);

    void onGoodCommentSuccess(int position);

    void onError();
}
