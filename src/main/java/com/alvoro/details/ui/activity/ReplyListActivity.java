/*
 * Shows the replies under one comment: show() starts it for a result with the comment as an extra,
 * initData reads that comment and asks the presenter for page 1, and the presenter answers through
 * the IReplyListView callbacks, which append to mReplyList and refresh the adapter. The comment
 * sits in a header view that, like each reply row, offers reply and like actions; these open a
 * CommentDialog or call the presenter, and the success callbacks update flags and counts locally.
 * After a reply or a header like, setResult hands the changed data back to the caller. A StateView
 * over mFlContent switches between loading, retry and content.
 */
package com.alvoro.details.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.details.base.BaseActivity;
import com.alvoro.details.model.entity.CommentData;
import com.alvoro.details.model.entity.Reply;
import com.alvoro.details.model.response.ReplyResponse;
import com.alvoro.details.presenter.ReplyListPresenter;
import com.alvoro.details.presenter.view.IReplyListView;
import com.alvoro.details.ui.adapter.ReplyAdapter;
import com.alvoro.details.utils.ListUtils;
import com.alvoro.details.utils.TimeUtils;
import com.alvoro.details.utils.UIUtils;
import com.alvoro.details.widget.CommentDialog;
import com.alvoro.details.widget.ReplyListHeaderView;
import com.alvoro.details.widget.powerfulrecyclerview.PowerfulRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.library.utils.AppToast;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import butterknife.OnClick;

public class ReplyListActivity extends BaseActivity<ReplyListPresenter> implements IReplyListView, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Extra key under which show() passes the CommentData that initData reads back.
     */
    public static final String REPLY_HEADER_CONTENT = "reply_header_content";
    public static final int REPLY_REQUEST_CODE = 1;
    /**
     * COMMENT_ID and REPLY_COUNT key the result intent after a successful reply;
     * COMMENT_HEADER_OBJECT keys it after a header like.
     */
    public static final String COMMENT_ID = "comment_id";
    public static final String REPLY_COUNT = "reply_count";
    public static final String COMMENT_HEADER_OBJECT = "comment_header_object";
    protected StateView mStateView;
    @Bind(R.id.activity_reply_list_content)
    FrameLayout mFlContent;
    @Bind(R.id.activity_reply_list_reply)
    PowerfulRecyclerView mRvReply;
    @Bind(R.id.tv_author)
    TextView mTvAuthor;
    private List<Reply> mReplyList = new ArrayList<>();
    /**
     * Both initial values are replaced in initData before the first request is sent.
     */
    private String mCommentId = "0";
    private String mCtime = "1557994796041";
    protected ReplyListHeaderView mHeaderView;
    protected CommentDialog mCommentDialog;

    private ReplyAdapter mReplyAdapter;
    private CommentData mCommentData;
    protected ReplyResponse mReplyResponse;


    public static void show(Activity activity, CommentData commentData) {
        Intent replyActivity = new Intent(activity, ReplyListActivity.class);
        replyActivity.putExtra(REPLY_HEADER_CONTENT, commentData);
        activity.startActivityForResult(replyActivity, REPLY_REQUEST_CODE);
    }


    @Override
    protected ReplyListPresenter createPresenter() {
        return new ReplyListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_reply_list;
    }

    @Override
    public void initView() {
        // The StateView overlays mFlContent; its retry button reloads page 1 through
        // loadReplyData.
        mStateView = StateView.inject(mFlContent);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadReplyData();
            }
        });
    }

    @Override
    public void initData() {
        // The launching intent must carry a CommentData under this key; without it the next line
        // dereferences null.
        mCommentData = (CommentData) getIntent().getSerializableExtra(REPLY_HEADER_CONTENT);
        mCommentId = String.valueOf(mCommentData.getCommentId());
        // The timestamp is taken once on open and reused for the first page, retries and every
        // load-more request.
        mCtime = TimeUtils.getTimeStamp();
        loadReplyData();
    }

    private void loadReplyData() {
        mStateView.showLoading();
        // Always requests page 1, so it serves both the first load and a retry after onError.
        mPresenter.getReply(mCommentId, mCtime, 1);
    }

    @Override
    public void initListener() {


        mReplyAdapter = new ReplyAdapter(this, R.layout.item_comment, mReplyList);
        mRvReply.setAdapter(mReplyAdapter);
        mRvReply.setFocusableInTouchMode(false);
        mHeaderView = new ReplyListHeaderView(this);
        mReplyAdapter.addHeaderView(mHeaderView);

        // Header content and its reply and like buttons are only set up if mCommentData is already
        // set when this runs.
        if (mCommentData != null) {
            mHeaderView.setHeader(mCommentData);
            mHeaderView.addReplyListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A reply from the header targets the comment itself and passes true, so
                    // onPostReplySuccess clears the new reply's to-nickname and raises the
                    // comment's reply count.
                    mCommentDialog = new CommentDialog("我要评论", new CommentDialog.SendListener() {
                        @Override
                        public void sendComment(String inputText) {
                            int pid = mCommentData.getPid();
                            int target = mCommentData.getCommentId();
                            int articleId = mCommentData.getArticleId();
                            mPresenter.postReply(pid, target, articleId, inputText, true);

                        }
                    });
                    mCommentDialog.show(getSupportFragmentManager(), "comment");
                }
            });
            mHeaderView.postGoodListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean state = mCommentData.isPraiseFlag();
                    // Sends "1" when the comment is not yet praised and "0" when it is; -1 tells
                    // onGoodCommentSuccess to update the header rather than a row.
                    mPresenter.postGoodComment(mCommentData.getCommentId(), !state ? "1" : "0", -1);
                }

            });
        }
        mReplyAdapter.setEnableLoadMore(true);
        mReplyAdapter.setOnLoadMoreListener(this, mRvReply);
        mReplyAdapter.setEmptyView(R.layout.pager_no_comment);
        // Keeps the header shown together with the empty view when there are no replies.
        mReplyAdapter.setHeaderAndEmpty(true);
        // Tapping the empty view opens the same dialog as the header reply button, replying to the
        // comment itself.
        mReplyAdapter.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommentDialog = new CommentDialog("我要评论", new CommentDialog.SendListener() {
                    @Override
                    public void sendComment(String inputText) {
                        int pid = mCommentData.getPid();
                        int target = mCommentData.getCommentId();
                        int articleId = mCommentData.getArticleId();
                        mPresenter.postReply(pid, target, articleId, inputText, true);

                    }
                });
                mCommentDialog.show(getSupportFragmentManager(), "comment");

            }
        });


        mReplyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The callback position is used directly as an index into mReplyList.
                final Reply reply = mReplyList.get(position);
                switch (view.getId()) {
                    case R.id.tv_reply:


                        mCommentDialog = new CommentDialog("我要评论", new CommentDialog.SendListener() {
                            @Override
                            public void sendComment(String inputText) {
                                int pid = reply.getPid();
                                int target = reply.getCommentId();
                                int articleId = reply.getArticleId();
                                // Passing false keeps the new reply's to-nickname and leaves the
                                // comment's reply count unchanged.
                                mPresenter.postReply(pid, target, articleId, inputText, false);

                            }
                        });
                        mCommentDialog.show(getSupportFragmentManager(), "comment");


                        break;
                    case R.id.tv_like_count:
                        boolean state = reply.isPraiseFlag();
                        // The row position travels with the request so the success callback
                        // toggles this reply.
                        mPresenter.postGoodComment(reply.getCommentId(), !state ? "1" : "0", position);
                        break;

                }
            }
        });
    }

    @Override
    public void onGetReplySuccess(ReplyResponse response) {
        mReplyResponse = response;
        // An empty page stops further load-more requests.
        if (ListUtils.isEmpty(response.data)) {
            mTvAuthor.setText("暂无回复");
            mReplyAdapter.loadMoreEnd();
        } else {
            mTvAuthor.setText("全部回复");


            // While fewer than 10 replies are loaded, a label is appended to the header; the
            // header's first child must be a LinearLayout or the cast fails.
            if (mReplyList.size() < 10) {
                TextView textView = new TextView(ReplyListActivity.this);
                textView.setText(R.string.all_reply);
                textView.setTextSize(16);
                FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                textParams.gravity = Gravity.BOTTOM;
                textParams.setMargins(0, UIUtils.dip2Px(30), 0, 0);
                LinearLayout linearLayout = (LinearLayout) mHeaderView.getChildAt(0);

                linearLayout.addView(textView, textParams);
            }

            // If the list holds exactly one reply and the response also holds exactly one with
            // equal content, the local copy is dropped first, so that reply appears once after
            // addAll.
            if (mReplyList.size() == 1 && response.data.size() == 1 && TextUtils.equals(mReplyList.get(0).getContent(), response.data.get(0).getContent())) {
                mReplyList.remove(0);
            }


            mReplyList.addAll(response.data);
            mReplyAdapter.notifyDataSetChanged();
            // A full page of 10 means more may exist; for example 7 returned replies call
            // loadMoreEnd and stop paging.
            if (response.data.size() >= 10) {
                mReplyAdapter.loadMoreComplete();
            } else {
                mReplyAdapter.loadMoreEnd();
            }
        }
        // Reached on both branches, so an empty result still replaces the loading view.
        mStateView.showContent();

    }

    @Override
    public void onError() {
        mStateView.showRetry();
    }

    @Override
    public void onLoadMoreRequested() {
        // Page number derived from the loaded count at 10 replies per page
        final int page = mReplyList.size() / 10 + 1;

        // Integer division: with 23 replies loaded, 23 / 10 + 1 gives page 3; replies inserted
        // locally by onPostReplySuccess also count toward this size.
        mPresenter.getReply(mCommentId, mCtime, page);
    }

    @Override
    public void onPostReplySuccess(Reply reply, boolean isComment) {
        // Only a reply to the comment itself clears the to-nickname and increments the reply count
        // used in the result intent.
        if (isComment) {
            reply.setToNickName("");
            mCommentData.setReplyNum(mCommentData.getReplyNum() + 1);
        }
        // The new reply goes to the top of the list, whatever pages are loaded.
        mReplyList.add(0, reply);
        mReplyAdapter.notifyDataSetChanged();
        UIUtils.hideInput(mFlContent);
        // Dismisses whichever dialog was opened last, since every reply action stores its dialog
        // in mCommentDialog.
        mCommentDialog.dismiss();
        AppToast.show(this, "回复成功");
        final Intent intent = new Intent();
        intent.putExtra(COMMENT_ID, mCommentData.getCommentId());
        intent.putExtra(REPLY_COUNT, mCommentData.getReplyNum());
        // setResult does not finish the activity; the caller receives whichever result was set
        // last before it closes.
        setResult(RESULT_OK, intent);

    }

    @Override
    public void onGoodCommentSuccess(int position) {
        // Position -1 marks the header comment, as sent from the header like button.
        if (position == -1) {
            // The flag is flipped and the count moved by one: praiseNum 5 with the flag false
            // becomes 6 with the flag true.
            if (!mCommentData.isPraiseFlag()) {
                mCommentData.setPraiseFlag(true);
                mCommentData.setPraiseNum(mCommentData.getPraiseNum() + 1);
            } else {
                mCommentData.setPraiseFlag(false);
                mCommentData.setPraiseNum(mCommentData.getPraiseNum() - 1);
            }
            mHeaderView.setHeader(mCommentData);
            final Intent intent = new Intent();
            intent.putExtra(COMMENT_HEADER_OBJECT, mCommentData);
            // This replaces any result set earlier by a reply, so the caller then gets the whole
            // comment object instead of the id and count.
            setResult(RESULT_OK, intent);
        } else {
            // Same toggle for one reply row, then a full adapter refresh redraws its like state.
            final Reply reply = mReplyList.get(position);
            if (!reply.isPraiseFlag()) {
                reply.setPraiseFlag(true);
                reply.setPraiseNum(reply.getPraiseNum() + 1);
            } else {
                reply.setPraiseFlag(false);
                reply.setPraiseNum(reply.getPraiseNum() - 1);
            }
            mReplyAdapter.notifyDataSetChanged();

        }

    }

    @OnClick({R.id.iv_back})
    void onClickBack(View view) {
        // Hides the soft keyboard before finishing so it does not stay open over the previous
        // screen.
        UIUtils.hideInput(getWindow().getDecorView());
        finish();
    }
}
