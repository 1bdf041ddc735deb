/*
 * Shows an article's detail page on top of NewsDetailBaseActivity, whose fields hold the article,
 * presenter, comment views and share data. The static show routes an article by type to the
 * question screen or to the video detail screen. When the presenter delivers a NewsDetail,
 * onGetNewsDetailSuccess copies title, description, link and thumbnail into the shared share
 * fields. It also sets the favourite, like and comment-count views. The extra button opens a
 * popular-question dialog that is created once, closed first by back, and dismissed on destroy.
 */
package com.alvoro.details.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.bean.ArticleBean;
import com.alvoro.bean.Attachment;
import com.alvoro.bean.QuestionBean;
import com.alvoro.details.model.entity.NewsDetail;
import com.alvoro.details.presenter.NewsDetailPresenter;
import com.alvoro.details.utils.UIUtils;
import com.alvoro.details.widget.CommentDialog;
import com.alvoro.ui.activitys.QuestionDetailActivity;
import com.alvoro.ui.dialogs.NaviPopularQuestionDialog;
import com.library.utils.AppToast;
import com.socks.library.KLog;

import java.util.List;

public class NewsDetailActivity extends NewsDetailBaseActivity {

    /**
     * Created lazily on first use and then reused, so back and onDestroy check it for null.
     */
    private Dialog mPopularQuestionDialog;

    LinearLayout mLlUser;
    ImageView mIvAvatar;
    TextView mTvAuthor;
    ImageView mIvShare;
    ImageView mIvMore;
    LinearLayout mCommentLayout;

    public static void show(Context context, ArticleBean bean) {
        // Type 6 articles become a QuestionBean holding the id, question text and answer count.
        // Every other type, not only video, starts NewsDetailVideoActivity with the bean under
        // "article_bean".
        if (bean.getArticleType() == 6) {
            QuestionBean questionBean = new QuestionBean();
            questionBean.setQuestionId(bean.getId());
            questionBean.setTitle(bean.getQuestionModel().getQuestion());
            questionBean.setCount(bean.getQuestionModel().getAnswerCount());
            QuestionDetailActivity.open(context, questionBean);
        } else {
            Intent intent = new Intent(context, NewsDetailVideoActivity.class);
            intent.putExtra("article_bean", bean);
            context.startActivity(intent);
        }
    }

    @Override
    public void initView() {
        super.initView();
        mTvAuthor.setText(R.string.app_name_label);
        mIvMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        super.initListener();

        // Read once while the listeners are set up, so later layout changes do not update this
        // value.
        final int llInfoBottom = mHeaderView.mLlInfo.getBottom();
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mRvComment.getLayoutManager();
        mRvComment.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int index = layoutManager.findFirstVisibleItemPosition();
                View firstVisibleChild = layoutManager.findViewByPosition(index);
                // Estimates the scrolled distance as if every row had the first visible row's
                // height. For example, index 2, height 100 and top -30 give 2*100+30 = 230. The
                // result is only logged.
                final int scrollHeight = index * firstVisibleChild.getHeight() - firstVisibleChild.getTop();
                KLog.i("scrollHeight: " + scrollHeight);
                KLog.i("llInfoBottom: " + llInfoBottom);
            }
        });
    }

    @Override
    protected void notifyCommentData(int up, int more, boolean hasFoot, int activityHeight, long time) {
    }

    @Override
    public void onEmpty() {
        mStateView.showEmpty();
    }

    @Override
    protected int getViewContentViewId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void onGetNewsDetailSuccess(NewsDetail mDetailObject) {
        if (mDetailObject != null) {
            this.mDetailObject = mDetailObject;

            // The avatar is hidden for every loaded article.
            mIvAvatar.setVisibility(View.GONE);
            mName = mDetailObject.getTitle();
            mDescription = mDetailObject.getDescription();
            mUrl = mDetailObject.getH5_url();
            List<Attachment> attachment = mDetailObject.getAttachment();
            // The thumbnail comes from the first attachment's URL; show type 5 uses its thumbnail
            // instead, and show type 4 replaces it with a fixed text label. With no attachments,
            // the thumbnail field keeps its earlier value.
            if (attachment != null && !attachment.isEmpty()) {
                mThumbUrl = attachment.get(0).getUrl();
                if (mDetailObject.getShowType() == 5) {
                    mThumbUrl = attachment.get(0).getThumbnail();
                }
                if (mDetailObject.getShowType() == 4) {
                    mThumbUrl = "音频";
                }
            }
            // Icons are switched only to the selected state; a false flag leaves whatever image is
            // already set.
            isLoveSelected = mDetailObject.isFaFlag();
            if (isLoveSelected) {
                mIvLove.setImageResource(R.mipmap.new_love_tabbar_selected);
            }
            isGoodSelected = mDetailObject.isPraiseFlag();
            if (isGoodSelected) {
                mIvGood.setImageResource(R.mipmap.good_selected);
            }

            int commentNum = mDetailObject.getCommentNum();
            if (commentNum > 0) {
                mTvCommentCount.setVisibility(View.VISIBLE);
                // The count is capped for display: 150 shows "99+", 42 shows "42", and 0 or less
                // hides the view and clears its text.
                if (commentNum > 99) {
                    mTvCommentCount.setText("99+");
                } else {
                    mTvCommentCount.setText(commentNum + "");
                }
            } else {
                mTvCommentCount.setVisibility(View.GONE);
                mTvCommentCount.setText("");
            }
        }
    }

    void onClickShowComment(View view) {
        // Both checks must pass. A failed phone-binding check shows a toast, while a failed login
        // check does nothing more here.
        if (AccountManager.get().checkAndLogin(view.getContext(), true)) {
            if (AccountManager.get().checkBindPhone(view.getContext(), true, true)) {
                // Each tap builds a new dialog whose send callback posts the typed text for
                // mArticleId through the presenter.
                mCommentDialog = new CommentDialog("我要评论", new CommentDialog.SendListener() {
                    @Override
                    public void sendComment(String inputText) {
                        ((NewsDetailPresenter) mPresenter).postCommentArticle(mArticleId, inputText);
                    }
                });
                mCommentDialog.show(getSupportFragmentManager(), "comment");
            } else {
                AppToast.show(view.getContext(), R.string.bind_phone_tip);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open question dialog and stays on the page. Only a second back
        // posts the video event with false and leaves.
        if (mPopularQuestionDialog != null && mPopularQuestionDialog.isShowing()) {
            mPopularQuestionDialog.dismiss();
        } else {
            postVideoEvent(false);
            super.onBackPressed();
        }
    }

    void onClickBack(View view) {
        // Unlike the system back path, the toolbar back hides the soft keyboard before posting the
        // video event and leaving. It does not check the question dialog.
        UIUtils.hideInput(getWindow().getDecorView());
        postVideoEvent(false);
        super.onBackPressed();
    }

    void onClickBtnMore(View view) {
        showAssistantDialog();
    }

    private void showAssistantDialog() {
        if (mPopularQuestionDialog == null) {
            mPopularQuestionDialog = new NaviPopularQuestionDialog(this);
        }
        mPopularQuestionDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog's window from outliving the activity.
        if (mPopularQuestionDialog != null) {
            mPopularQuestionDialog.dismiss();
        }
        super.onDestroy();
    }
}
