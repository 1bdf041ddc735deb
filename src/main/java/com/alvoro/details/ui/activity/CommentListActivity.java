/*
 * Shows a paged list of comments for one article and lets the user post a comment, toggle a like,
 * or open a comment's replies. Requests go through CommentListPresenter, which answers through the
 * ICommentListView callbacks. Each success callback edits mCommentList, the list the adapter was
 * built on, and then notifies the adapter. Loading, content and retry pages are switched by the
 * StateView injected over mFlContent. initData starts a load that needs mStateView from initView,
 * and the callbacks need the adapter from initListener, so both setup steps must have run before a
 * response arrives.
 */
package com.alvoro.details.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.details.base.BaseActivity;
import com.alvoro.details.model.entity.CommentData;
import com.alvoro.details.model.response.CommentResponse;
import com.alvoro.details.presenter.CommentListPresenter;
import com.alvoro.details.presenter.view.ICommentListView;
import com.alvoro.details.ui.adapter.CommentAdapter;
import com.alvoro.details.utils.ListUtils;
import com.alvoro.details.utils.TimeUtils;
import com.alvoro.details.utils.UIUtils;
import com.alvoro.details.widget.CommentDialog;
import com.alvoro.details.widget.glideimage.util.Utils;
import com.alvoro.details.widget.powerfulrecyclerview.PowerfulRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.library.utils.AppToast;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseActivity<CommentListPresenter> implements ICommentListView, BaseQuickAdapter.RequestLoadMoreListener {
    public static final String ARTICLE_ID = "article_id";

    FrameLayout mFlContent;
    PowerfulRecyclerView mRvComment;
    LinearLayout mCommentLayout;
    TextView mTvAuthor;

    /**
     * Holds the most recent page response and is replaced on every successful load.
     */
    protected CommentResponse mCommentResponse;
    /**
     * Backing list shared with mCommentAdapter; changes here appear on screen after
     * notifyDataSetChanged.
     */
    private List<CommentData> mCommentList = new ArrayList<>();
    private CommentAdapter mCommentAdapter;
    /**
     * These defaults stay in place when no article id is passed; initData replaces both when the
     * extra is non-zero.
     */
    private String mArticleId = "0";
    private String mItemId = "1557994796041";

    protected StateView mStateView;

    /**
     * The id goes in as an int extra under ARTICLE_ID, which initData reads back with 0 as the
     * default.
     */
    public static void show(Context context, int newsId) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra(ARTICLE_ID, newsId);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected CommentListPresenter createPresenter() {
        return new CommentListPresenter(this);
    }

    @Override
    public void initView() {
        // Wrapping mFlContent lets the loading and network-error layouts take the place of the
        // list area.
        mStateView = StateView.inject(mFlContent);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);

        mTvAuthor.setText("全部评论");

        //注意 commentLayout 内部有修改过
        if (mCommentLayout.getChildCount() >= 2 && mCommentLayout.getChildAt(1) instanceof LinearLayout) {
            for (int i = 0; i < ((LinearLayout) mCommentLayout.getChildAt(1)).getChildCount(); i++) {
                ((LinearLayout) mCommentLayout.getChildAt(1)).getChildAt(i).setVisibility(View.GONE);
            }

            ((LinearLayout) mCommentLayout.getChildAt(1)).findViewById(R.id.fl_comment_text).setVisibility(View.VISIBLE);
            ((TextView) ((LinearLayout) mCommentLayout.getChildAt(1)).findViewById(R.id.fl_comment_text)).setHint("我要评论");
            ((TextView) ((LinearLayout) mCommentLayout.getChildAt(1)).findViewById(R.id.fl_comment_text)).setBackgroundResource(R.drawable.shape_detail_comment_rectangle);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(this, 32));
            ((TextView) ((LinearLayout) mCommentLayout.getChildAt(1)).findViewById(R.id.fl_comment_text)).setLayoutParams(lp);
        }
    }

    @Override
    public void initData() {
        // A missing extra reads as 0 and leads to the retry page instead of a request.
        int newsId = getIntent().getIntExtra(ARTICLE_ID, 0);
        if (newsId != 0) {
            this.mArticleId = String.valueOf(newsId);
            this.mItemId = TimeUtils.getTimeStamp();
            loadCommentData();
        } else {
            mStateView.showRetry();
        }
    }

    private void loadCommentData() {
        mStateView.showLoading();
        // Always requests page 1; later pages come from onLoadMoreRequested.
        mPresenter.getComment(mArticleId, mItemId, 1);
    }

    @Override
    public void initListener() {
        mCommentAdapter = new CommentAdapter(this, R.layout.item_comment, mCommentList);
        mRvComment.setAdapter(mCommentAdapter);
        mCommentAdapter.setEnableLoadMore(true);
        // Load-more is triggered by scrolling mRvComment and calls back into onLoadMoreRequested.
        mCommentAdapter.setOnLoadMoreListener(this, mRvComment);

        mCommentAdapter.setEmptyView(R.layout.pager_no_comment);
        // Keeps the empty view shown together with any header when there are no comments.
        mCommentAdapter.setHeaderAndEmpty(true);
        //点击无评论
        mCommentAdapter.getEmptyView().setOnClickListener(new View.OnClickListener() {
                                                              @Override
                                                              public void onClick(View v) {
                                                                  mCommentDialog = new CommentDialog("我要评论", new CommentDialog.SendListener() {
                                                                      @Override
                                                                      public void sendComment(String inputText) {
                                                                          mPresenter.postCommentArticle(mArticleId, inputText);
                                                                      }
                                                                  });
                                                                  mCommentDialog.show(getSupportFragmentManager(), "comment");
                                                              }
                                                          }
        );

        mCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentData itemData = mCommentList.get(position);
                switch (view.getId()) {
                    case R.id.tv_like_count:
                        boolean isFlag = itemData.isPraiseFlag();
                        // Sends "1" when the comment is not yet liked and "0" when it is. The
                        // position is passed along so onGoodCommentSuccess updates the same row.
                        mPresenter.postGoodComment(itemData.getCommentId(), !isFlag ? "1" : "0", position);
                        break;
                    // Tapping the item itself or its reply button both open the reply screen for
                    // that comment.
                    case R.id.item_comment_layout:
                    case R.id.tv_reply:
                        ReplyListActivity.show(CommentListActivity.this, itemData);
                        break;
                }
            }
        });

        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry reuses the current ids, so it shows loading and requests page 1 again.
                loadCommentData();
            }
        });
    }

    protected CommentDialog mCommentDialog;

    @Override
    public void onError() {
    }

    @Override
    public void onGetCommentSuccess(CommentResponse response) {
        mStateView.showContent();
        mCommentLayout.setVisibility(View.VISIBLE);
        this.mCommentResponse = response;
        // An empty page ends load-more without touching the list.
        if (ListUtils.isEmpty(response.data)) {
            mCommentAdapter.loadMoreEnd();
            return;
        }
        // When the list holds exactly one comment and the new page holds exactly one with equal
        // content, the old entry is dropped before appending, so that comment is not shown twice.
        if (mCommentList.size() == 1 && mCommentResponse.data.size() == 1 && TextUtils.equals(mCommentList.get(0).getContent(), mCommentResponse.data.get(0).getContent())) {
            mCommentList.remove(0);
        }
        mCommentList.addAll(mCommentResponse.data);
        mCommentAdapter.notifyDataSetChanged();
        // A page of 10 or more leaves load-more open. For example, a page of 7 comments means no
        // further pages, so loadMoreEnd is called.
        if (mCommentResponse.data.size() >= 10) {
            mCommentAdapter.loadMoreComplete();
        } else {
            mCommentAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onGoodCommentSuccess(int position) {
        // Flips the like flag and moves the count by one in the same direction: an unliked comment
        // with 4 likes becomes liked with 5.
        CommentData itemData = mCommentList.get(position);
        if (!itemData.isPraiseFlag()) {
            itemData.setPraiseFlag(  true);
            itemData.setPraiseNum(itemData.getPraiseNum() + 1);
        } else {
            itemData.setPraiseFlag(  false);
            itemData.setPraiseNum(itemData.getPraiseNum() - 1);
        }
        mCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPostCommentSuccess(CommentData data) {
        // The new comment goes to the top, then the keyboard is hidden and the dialog that sent it
        // is dismissed.
        mCommentList.add(0, data);
        mCommentAdapter.notifyDataSetChanged();
        UIUtils.hideInput(mFlContent);
        mCommentDialog.dismiss();
        AppToast.show(this, "评论成功");
    }

    @Override
    public void onLoadMoreRequested() {
        int size = mCommentList.size();

        // Page numbers start at 1 with 10 comments per page. 20 loaded comments give 20 / 10 + 1 =
        // 3, and 25 also give 3, since integer division drops the remainder.
        int pageNo = size / 10 + 1;
        mPresenter.getComment(mArticleId, mItemId, pageNo);
    }

    /**
     * 评论
     */
    void onClickShowComment(View view) {
        // A new dialog replaces the field each time, so onPostCommentSuccess dismisses the most
        // recently opened one.
        mCommentDialog = new CommentDialog("我要评论", new CommentDialog.SendListener() {
            @Override
            public void sendComment(String inputText) {
                mPresenter.postCommentArticle(mArticleId, inputText);
            }
        });
        mCommentDialog.show(getSupportFragmentManager(), "comment");
    }

    void onClickBack(View v) {
        // Hides the soft keyboard before the screen closes.
        UIUtils.hideInput(this.getWindow().getDecorView());
        finish();
    }
}
