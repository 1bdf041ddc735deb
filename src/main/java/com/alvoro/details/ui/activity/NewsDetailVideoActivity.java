/*
 * Shows a news detail that may carry a web body, a video or an audio track, building its content
 * column from pieces supplied by a NewsDetailContentView created in initView. When the detail
 * arrives, onGetNewsDetailSuccess adds the header, any media player, then the tag, hot comment,
 * further reading and recommendation layouts, and records in shareType whether the item is plain
 * (0), video (1) or audio (2). For show types 0 to 3 the loading state is lifted only after the
 * header reports its page has loaded; for the other types it is lifted at once. shareType also
 * drives the lifecycle: pausing while audio plays schedules a background playback check, and
 * resuming stops the background service for audio items.
 */
package com.alvoro.details.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.alvoro.BackgroundService;
import com.alvoro.R;
import com.alvoro.bean.Attachment;
import com.alvoro.details.model.entity.CommentData;
import com.alvoro.details.model.entity.ExpendList;
import com.alvoro.details.model.entity.NewsDetail;
import com.alvoro.details.model.entity.QuestionList;
import com.alvoro.details.model.entity.RecommendList;
import com.alvoro.details.utils.UIUtils;
import com.alvoro.details.widget.NewsDetailContentView;
import com.alvoro.details.widget.NewsDetailHeaderView;
import com.library.utils.AppToast;

import java.util.List;

public class NewsDetailVideoActivity extends NewsDetailActivity {
    /**
     * Set by the view binder and scrolled by the comment icon handler.
     */
    NestedScrollView mNestedScrollView;
    /**
     * Records whether the last comment icon tap jumped down to the hot comments, so the next tap
     * goes back to the top.
     */
    boolean isScrollToBotom = false;

    private NewsDetailContentView mNewsDetailContentView;

    private LinearLayout mContent;

    @Override
    public void initView() {
        super.initView();
        // Created after super.initView so the parent's presenter is available; every later
        // callback reads this field, so it must exist before data arrives.
        mNewsDetailContentView = new NewsDetailContentView(this, mPresenter);
        mContent = findViewById(R.id.activity_news_detail_video_content);
    }

    @Override
    protected int getViewContentViewId() {
        return R.layout.activity_news_detail_video;
    }

    public void onClickCommentIcon(View view) {
        if (!isScrollToBotom) {
            // The scroll target is the hot comment layout's y position.
            mNestedScrollView.scrollTo(0, (int) mNewsDetailContentView.getDetailHotCommentLayout().getY());
        } else {
            mNestedScrollView.scrollTo(0, 0);
        }
        // Flipped after every tap, so taps alternate between jumping to the comments and returning
        // to the top.
        isScrollToBotom = !isScrollToBotom;
    }

    /**
     * 获取详情数据成功
     *
     * @param newsDetail
     */
    @Override
    public void onGetNewsDetailSuccess(NewsDetail newsDetail) {
        super.onGetNewsDetailSuccess(newsDetail);
        if (newsDetail != null) {
            List<Attachment> attachment = newsDetail.getAttachment();
            // Show types 0 to 3 get a load listener on the header, and that listener is what
            // reveals the page for them.
            if (newsDetail.getShowType() == 0
                    || newsDetail.getShowType() == 1
                    || newsDetail.getShowType() == 2
                    || newsDetail.getShowType() == 3) {
                mContent.addView(mNewsDetailContentView.getDetailHeaderLayout());
                mNewsDetailContentView.setHeaderLayout(newsDetail, new NewsDetailHeaderView.LoadWebListener() {
                    @Override
                    public void onLoadFinished() {
                        // The 500 ms delay postpones hiding the loading state and showing the
                        // comment bar until after the header reports it finished loading.
                        mStateView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mStateView.showContent();
                                mCommentLayout.setVisibility(View.VISIBLE);
                            }
                        }, 500);
                    }
                });
            } else {
                mContent.addView(mNewsDetailContentView.getDetailHeaderLayout());
                // Other show types pass no listener; their content is revealed at the end of this
                // method instead.
                mNewsDetailContentView.setHeaderLayout(newsDetail, null);
            }
            // Reset to 0 before the media checks; type 5 sets it to 1 and type 4 to 2, and onPause
            // and onResume act only on 2.
            shareType = 0;
            if (newsDetail.getShowType() == 5) {
                mNewsDetailContentView.setVideoLayout(attachment, mContent);
                mContent.addView(mNewsDetailContentView.getDetailPlayerLayout());
                mNewsDetailContentView.showMediaAnnounce(newsDetail.getContent());
                shareType = 1;
            }
            if (newsDetail.getShowType() == 4) {
                mNewsDetailContentView.setAudioLayout(attachment);
                mContent.addView(mNewsDetailContentView.getAudioLayout());
                mNewsDetailContentView.showMediaAnnounce(newsDetail.getContent());
                shareType = 2;
            }
            List<QuestionList> questionList = newsDetail.getQuestionList();
            mNewsDetailContentView.setTagLayout(questionList);

            List<CommentData> commentList = newsDetail.getHotCommentList();
            mNewsDetailContentView.setHotCommentLayout(commentList, newsDetail.getArticleId());
            // Also stored in the comment list field inherited from the parent activity.
            mCommentList = commentList;

            List<ExpendList> expendList = newsDetail.getExpendList();
            mNewsDetailContentView.setReadLayout(expendList);

            List<RecommendList> surroundData = newsDetail.getRecommendList();
            mNewsDetailContentView.setHotRecommendLayout(surroundData);
        }

        // These four layouts are added even when newsDetail is null, after the header and media
        // views, so on screen they follow in the order tag, hot comment, further reading,
        // recommendation.
        mContent.addView(mNewsDetailContentView.getDetailTagLayout());
        mContent.addView(mNewsDetailContentView.getDetailHotCommentLayout());
        mContent.addView(mNewsDetailContentView.getDetailReadLayout());
        mContent.addView(mNewsDetailContentView.getDetailHotRecommendLayout());
        //如果不是包含web的那几种类型就在这里显示
        if (newsDetail != null
                && newsDetail.getShowType() != 0
                && newsDetail.getShowType() != 1
                && newsDetail.getShowType() != 2
                && newsDetail.getShowType() != 3) {
            // Reached only for a non-null detail whose show type lies outside 0 to 3; a null
            // detail leaves the loading state as it is here.
            mStateView.showContent();
            mCommentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPostCommentSuccess(CommentData data) {
        mNewsDetailContentView.appendHotComment(data);
        // The keyboard is hidden before the comment dialog is dismissed and the success toast
        // shown.
        UIUtils.hideInput(mFlContent);
        mCommentDialog.dismiss();
        AppToast.show(this, "评论成功");
    }

    @Override
    public void onGoodCommentSuccess(int position) {
        LinearLayout layoutContent = mNewsDetailContentView.getDetailHotCommentLayout().findViewById(R.id.view_detail_hot_comment_layout_content);
        // Runs only when both the comment data list and its row container are non-empty; position
        // indexes both, so row order must match list order.
        if (mNewsDetailContentView.getHotComment().size() > 0 &&
                layoutContent.getChildCount() > 0) {
            TextView tvLikeCount = layoutContent.getChildAt(position).findViewById(R.id.tv_like_count);
            CommentData commentData = (CommentData) mNewsDetailContentView.getHotComment().get(position);
            // Toggles the like: an unliked comment gets the selected icon and its count goes up by
            // one, e.g. 7 becomes 8; a liked one gets the plain icon back and its count drops by
            // one.
            if (!commentData.isPraiseFlag()) {
                tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.good_selected), null);
                // The label is written from the old count plus one and the stored count is then
                // raised by one, so label and model show the same number.
                tvLikeCount.setText((commentData.getPraiseNum() + 1) + "");
                commentData.setPraiseFlag(true);
                commentData.setPraiseNum(commentData.getPraiseNum() + 1);
            } else {
                tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.good), null);
                tvLikeCount.setText((commentData.getPraiseNum() - 1) + "");
                commentData.setPraiseFlag(false);
                commentData.setPraiseNum(commentData.getPraiseNum() - 1);
            }
        }
    }

    private Runnable mDelayToPlayAudioInBackground = new Runnable() {
        @Override
        public void run() {
            // Two seconds after pausing, background audio starts only if the screen is off and the
            // activity is still alive; the title falls back to an empty string when no detail
            // object is held.
            if (NewsDetailVideoActivity.this.isScreenOff() && !isFinishing() && !isDestroyed()) {
                String title = mDetailObject != null ? mDetailObject.getTitle() : "";
                BackgroundService.playAudio(NewsDetailVideoActivity.this, title);
            }
        }
    };

    @Override
    protected void onPause() {
        if (shareType == 2 && mNewsDetailContentView.isAudioPlaying()) {
            // Posted on the scroll view so onDestroy can remove the same runnable from it.
            mNestedScrollView.postDelayed(mDelayToPlayAudioInBackground, 2000);
        }
        mNewsDetailContentView.getDetailHeaderLayout().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shareType == 2) {
            // Back in the foreground, any background playback started while paused is stopped, for
            // audio items only.
            stopService(new Intent(this, BackgroundService.class));
        }
        mNewsDetailContentView.getDetailHeaderLayout().onResume();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending background playback check so it cannot fire after destruction; the
        // service is then stopped whatever the show type.
        mNestedScrollView.removeCallbacks(mDelayToPlayAudioInBackground);
        stopService(new Intent(this, BackgroundService.class));
        mNewsDetailContentView.destoryView();
        super.onDestroy();
    }

    @Override
    protected void notifyCommentData(int position, int code, boolean praiseFlag, int praiseNum, long beanId) {
        // Comment state updates are handed straight to the content view, which owns the hot
        // comment rows.
        mNewsDetailContentView.notifyCommentData(position, code, praiseFlag, praiseNum, beanId);
    }
}
