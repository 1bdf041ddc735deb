/*
 * Callbacks for a reply list: a posted reply with its isTop flag, a loaded page of replies, a
 * liked comment position, or an error.
 */
package com.alvoro.details.presenter.view;

import com.alvoro.details.model.entity.Reply;
import com.alvoro.details.model.response.ReplyResponse;

public interface IReplyListView {

    void onPostReplySuccess(Reply reply, boolean isTop);

    void onGetReplySuccess(ReplyResponse response);

    void onGoodCommentSuccess(int preson);

    void onError();
}
