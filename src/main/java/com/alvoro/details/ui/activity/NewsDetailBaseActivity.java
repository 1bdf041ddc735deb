/*
 * Base screen for an article detail page with a comment list under a header view; subclasses
 * supply the layout and react to comment changes. initData reads the article from the launching
 * intent, asks NewsDetailPresenter for the details and bumps the click count, while further
 * comment pages are fetched whenever the adapter asks for more. The presenter reports back through
 * the INewsDetailView callbacks, which flip the like and favourite flags, edit comment entries in
 * place and keep per-visit counters. postVideoEvent later adds those counters to the server totals
 * and posts them as a sticky EventBus event.
 */
package com.alvoro.details.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.http.BaseApi;
import com.alvoro.R;
import com.alvoro.bean.ArticleBean;
import com.alvoro.details.BBShareDialogBuilder;
import com.alvoro.details.base.BaseActivity;
import com.alvoro.details.model.entity.CommentData;
import com.alvoro.details.model.entity.NewsDetail;
import com.alvoro.details.model.event.DetailCloseEvent;
import com.alvoro.details.model.response.CommentResponse;
import com.alvoro.details.presenter.NewsDetailPresenter;
import com.alvoro.details.presenter.view.INewsDetailView;
import com.alvoro.details.ui.adapter.CommentAdapter;
import com.alvoro.details.utils.ListUtils;
import com.alvoro.details.utils.TimeUtils;
import com.alvoro.details.utils.UIUtils;
import com.alvoro.details.widget.CommentDialog;
import com.alvoro.details.widget.NewsDetailHeaderView;
import com.alvoro.details.widget.powerfulrecyclerview.PowerfulRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.library.utils.AppToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class NewsDetailBaseActivity extends BaseActivity<NewsDetailPresenter> implements INewsDetailView, BaseQuickAdapter.RequestLoadMoreListener {
    public static final String ARTICLE_BEAN = "article_bean";

    FrameLayout mFlContent;

    ImageView mIvGood;

    ImageView mIvShare;

    protected StateView mStateView;

    private CommentAdapter mCommentAdapter;
    PowerfulRecyclerView mRvComment;
    TextView mTvCommentCount;
    ImageView mIvLove;


    protected String mName;
    protected String mDescription;
    protected String mThumbUrl;
    protected String mUrl;
    protected int shareType;


    protected NewsDetailHeaderView mHeaderView;


    protected CommentDialog mCommentDialog;


    protected boolean isLoveSelected = false;
    protected boolean isGoodSelected = false;


    protected List<CommentData> mCommentList = new ArrayList<>();
    /**
     * Format template with a single %s slot that initData fills with the article id, so it is
     * formatted only once per screen.
     */
    private String mDetailUrl = BaseApi.getBaseHost("https://news.example/") + "app/v1/article/getArticleDetail?article_id=%s&request_type=app&apiType=" + 2;

    protected String mArticleId = "0";
    private String mGroupId = "0";
    /**
     * Replaced with TimeUtils.getTimeStamp() in initData and sent as the item id of every comment
     * page request.
     */
    private String mItemId = "1557994796041";

    protected NewsDetail mDetailObject = null;
    /**
     * Set only after the click-count post succeeds, so postVideoEvent adds one to the view count.
     */
    private boolean isClicked = false;
    /**
     * Net change to the article's like count during this visit: +1 on each successful like, -1 on
     * each successful unlike.
     */
    protected int isGoodAddOrDec = 0;
    /**
     * Comments posted during this visit, added to the server comment count in postVideoEvent.
     */
    private int mCommentCount = 0;
    /**
     * Counts each time the share dialog is opened, not each completed share.
     */
    private int mShareCount = 0;
    protected CommentResponse mCommentResponse;


    @Override
    protected int provideContentViewId() {
        return getViewContentViewId();
    }

    @Override
    protected NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter(this);
    }

    protected abstract int getViewContentViewId();


    /**
     * Hook called from onActivityResult after a comment's praise or reply count was changed on the
     * reply screen, so subclasses can update views outside the list.
     */
    protected abstract void notifyCommentData(int commentId, int praiseNum, boolean praiseFlag, int replyNum, long ctime);

    @Override
    public void initView() {
        // StateView wraps mFlContent; initView must run before loadCommentData or onError use
        // mStateView.
        mStateView = StateView.inject(mFlContent);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.setEmptyResource(R.layout.page_empty);
    }

    @Override
    public void initData() {
        ArticleBean articleBean = (ArticleBean) getIntent().getSerializableExtra(ARTICLE_BEAN);
        // Without an article extra nothing is requested and the ids stay "0".
        if (articleBean != null) {
            mArticleId = articleBean.getId();
            mGroupId = articleBean.getId();
            mItemId = TimeUtils.getTimeStamp();
            mDetailUrl = String.format(mDetailUrl, mArticleId);
            mPresenter.getNewsDetail(mDetailUrl);

            loadCommentData();

            mPresenter.postAddArticleCount(mArticleId, "clickNum");
        }
    }

    private void loadCommentData() {
        mStateView.showLoading();
    }

    @Override
    public void initListener() {
        // The adapter holds mCommentList itself, so the callbacks edit that list in place and then
        // call notifyDataSetChanged.
        mCommentAdapter = new CommentAdapter(this, R.layout.item_comment, mCommentList);
        mRvComment.setAdapter(mCommentAdapter);
        mHeaderView = new NewsDetailHeaderView(this);
        mCommentAdapter.addHeaderView(mHeaderView);
        mCommentAdapter.setEnableLoadMore(true);
        mCommentAdapter.setOnLoadMoreListener(this, mRvComment);
        mCommentAdapter.setEmptyView(R.layout.pager_no_comment);
        // Keeps the header visible together with the empty view when there are no comments.
        mCommentAdapter.setHeaderAndEmpty(true);
        // Tapping the empty view opens a comment dialog whose send posts the text;
        // onPostCommentSuccess later dismisses that same dialog through mCommentDialog.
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
        });
        mCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentData commentData = mCommentList.get(position);
                switch (view.getId()) {
                    case R.id.item_comment_layout:
                    case R.id.tv_reply:
                        ReplyListActivity.show(NewsDetailBaseActivity.this, commentData);
                        break;
                    case R.id.tv_like_count:
                        boolean praiseFlag = commentData.isPraiseFlag();
                        // Sends "1" to like and "0" to unlike based on the current flag; the flag
                        // itself changes only in onGoodCommentSuccess, which gets the same
                        // position back.
                        mPresenter.postGoodComment(commentData.getCommentId(), !praiseFlag ? "1" : "0", position);
                        break;
                    default:
                        break;
                }
            }
        });

        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadCommentData();
            }
        });
    }

    @Override
    public void onGetCommentSuccess(CommentResponse commentResponse) {
        mCommentResponse = commentResponse;
        // An empty page ends paging without touching the list.
        if (ListUtils.isEmpty(commentResponse.data)) {
            mCommentAdapter.loadMoreEnd();
        } else {
            //防止加载回来的第一条和刚发送的评论重复
            if (mCommentList.size() == 1 && commentResponse.data.size() == 1) {
                // When the list holds only one comment and the page returns one with the same
                // text, the local copy (typically the one just posted and inserted at index 0) is
                // dropped before adding the page.
                if (TextUtils.equals(mCommentList.get(0).getContent(), commentResponse.data.get(0).getContent())) {
                    mCommentList.remove(0);
                }
            }
            mCommentList.addAll(commentResponse.data);
            mCommentAdapter.notifyDataSetChanged();

            // Pages hold 10 comments, so a full page allows another load and a shorter one ends
            // paging.
            if (commentResponse.data.size() >= 10) {
                mCommentAdapter.loadMoreComplete();
            } else {
                mCommentAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onError() {
        // Any presenter error swaps the content for the retry page; retrying calls
        // loadCommentData.
        mStateView.showRetry();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_love://收藏

                // Like the comment likes, this sends "1" or "0" from the current flag and leaves
                // flipping it to onLoveArticleSuccess.
                if (isLoveSelected == false) {
                    mPresenter.postLoveArticle(mArticleId,"1");
                }else{
                    mPresenter.postLoveArticle(mArticleId,"0");
                }
                break;
            case R.id.iv_good://点赞
                if (isGoodSelected == false) {
                    mPresenter.postGoodArticle(mArticleId, "1");
                } else {
                    mPresenter.postGoodArticle(mArticleId, "0");
                }

                break;
            case R.id.iv_share://分享
                // mArticleId is parsed as an int here; the dialog callback reports the article
                // only when that id is not 0.
                BBShareDialogBuilder.with(this)
                        .build(shareType, Integer.parseInt(mArticleId), mName, mDescription, mUrl, mThumbUrl, null,
                                dialog -> {
                                    if (Integer.parseInt(mArticleId) != 0) {
                                        mPresenter.postReportArticle(Integer.parseInt(mArticleId));
                                    }
                                }).create().show();
                mShareCount++;
                break;

            case R.id.fl_comment_icon:
                RecyclerView.LayoutManager layoutManager = mRvComment.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // If the first and last visible positions are both 0, only the header is on
                    // screen, so the list jumps to the first comment and then pins it to the top
                    // with offset 0; otherwise it scrolls back to the header.
                    int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                    //这里就是scrollToPositionWithOffset的坑
                    if (firstPosition == 0 && lastPosition == 0) {
                        mRvComment.scrollToPosition(1);

                        // 第二次滑动,实现悬浮顶部
                        ((LinearLayoutManager) mRvComment.getLayoutManager()).scrollToPositionWithOffset(1, 0);

                    } else {
                        //都不是第一次滑动
                        mRvComment.scrollToPosition(0);
                    }
                }
                break;
            default:
                break;
        }
    }


    //加载更多
    @Override
    public void onLoadMoreRequested() {
        // The next 1-based page after the comments shown: 10 comments give page 2.
        int page = (mCommentList.size() / 10) + 1;

        mPresenter.getComment(mGroupId, mItemId, page);
    }

    @Override
    public void onLoveArticleSuccess() {
        // The icon is chosen from the old flag value, then the flag is flipped, so icon and toast
        // match the new state.
        if (isLoveSelected == false) {
            mIvLove.setImageResource(R.mipmap.new_love_tabbar_selected);
        }else{
            mIvLove.setImageResource(R.mipmap.new_love_tabbar);
        }
        isLoveSelected = !isLoveSelected;
        AppToast.show(this, isLoveSelected ? "收藏成功" : "取消收藏成功");
    }

    @Override
    public void onGoodArticleSuccess() {
        if (isGoodSelected == false) {
            mIvGood.setImageResource(R.mipmap.good_selected);
            // Keeps the like delta used by postVideoEvent in step with the toggled state.
            isGoodAddOrDec++;
        } else {
            mIvGood.setImageResource(R.mipmap.good);
            isGoodAddOrDec--;
        }
        isGoodSelected = !isGoodSelected;
        AppToast.show(this, isGoodSelected ? "点赞成功" : "取消点赞成功");
    }

    @Override
    public void onGoodCommentSuccess(int position) {
        CommentData commentData = mCommentList.get(position);
        // Toggles the item's praise flag and adjusts its count by one, mirroring the request sent
        // in onItemChildClick.
        if (!commentData.isPraiseFlag()) {
            commentData.setPraiseFlag(true);
            commentData.setPraiseNum(commentData.getPraiseNum() + 1);
        } else {
            commentData.setPraiseFlag(false);
            commentData.setPraiseNum(commentData.getPraiseNum() - 1);
        }
        mCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRepostActicleSuccess() {
        AppToast.show(this, "屏蔽成功");
        // Closes the detail screen once the report succeeds.
        finish();
    }

    @Override
    public void onPostCommentSuccess(CommentData commentData) {
        // New comments go to the top of the list.
        mCommentList.add(0, commentData);
        String strCommentCount = mTvCommentCount.getText().toString();
        // The visible count is raised only when the text parses to a number above zero; an empty
        // text or 0 leaves it untouched.
        if (!TextUtils.isEmpty(strCommentCount)) {
            int commentCount = Integer.parseInt(strCommentCount);
            if (commentCount > 0) {
                mTvCommentCount.setVisibility(View.VISIBLE);
                mTvCommentCount.setText((++commentCount) + "");
            }
        }
        mCommentAdapter.notifyDataSetChanged();

        UIUtils.hideInput(mFlContent);
        mCommentDialog.dismiss();

        AppToast.show(this, "评论成功");

        mCommentCount++;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 with RESULT_OK is the only result handled; it may carry an updated
        // comment and a reply count, each applied to the first comment with the matching id.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            CommentData responseComment = (CommentData) data.getSerializableExtra("comment_header_object");
            if (responseComment != null) {
                for (CommentData commentData : mCommentList) {
                    if (commentData.getCommentId() == responseComment.getCommentId()) {
                        int publishCount = responseComment.getPraiseNum();
                        boolean isSelect = responseComment.isPraiseFlag();
                        commentData.setPraiseNum(publishCount);
                        commentData.setPraiseFlag(isSelect);
                        mCommentAdapter.notifyDataSetChanged();

                        notifyCommentData(commentData.getCommentId(), commentData.getPraiseNum(), commentData.isPraiseFlag(), commentData.getReplyNum(), commentData.getCtime());
                        break;
                    }
                }
            }

            // Missing extras default to 0, so without a comment id only a comment whose id is 0
            // would match.
            int commentId = data.getIntExtra("comment_id", 0);
            int replyCount = data.getIntExtra("reply_count", 0);
            for (CommentData commentData : mCommentList) {
                if (commentData.getCommentId() == commentId) {
                    commentData.setReplyNum(replyCount);
                    mCommentAdapter.notifyDataSetChanged();

                    notifyCommentData(commentData.getCommentId(), commentData.getPraiseNum(), commentData.isPraiseFlag(), commentData.getReplyNum(), commentData.getCtime());
                    break;
                }
            }

        }
    }

    @Override
    public void onAddArticleCountSuccess() {
        isClicked = true;
    }

    /**
     * 发送视频的一些数据点
     */
    protected void postVideoEvent(boolean isOnlyRead) {
        if (mDetailObject == null) {
            return;
        }
        DetailCloseEvent detailCloseEvent = new DetailCloseEvent();
        detailCloseEvent.setChannelCode(mArticleId);

        // Totals start from the server values in mDetailObject; e.g. praiseNum 5 and one like
        // during the visit give a good count of 6.
        int seeCount = mDetailObject.getClickNum();
        int goodCount = mDetailObject.getPraiseNum();
        int commentCount = mDetailObject.getCommentNum();
        int shareCount = mDetailObject.getForwardNum();

        if (isClicked) {
            ++seeCount;
        }

        goodCount += isGoodAddOrDec;
        commentCount += mCommentCount;
        shareCount += mShareCount;

        detailCloseEvent.setSeeCount(seeCount);
        detailCloseEvent.setGoodCount(goodCount);
        detailCloseEvent.setCommentCount(commentCount);
        detailCloseEvent.setShareCount(shareCount);
        // Sticky, so a subscriber registered after this call still receives the latest event.
        EventBus.getDefault().postSticky(detailCloseEvent);
    }

    /**
     * Returns the live list the adapter uses, not a copy.
     */
    public List<CommentData> getCommentList() {
        return mCommentList;
    }
}
