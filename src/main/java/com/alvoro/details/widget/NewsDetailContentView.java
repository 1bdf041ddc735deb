/*
 * Builds the sections shown under a news article: header, video, audio player, question tags with
 * announce text, hot comments, extended reading and hot recommendations. The constructor inflates
 * each section once. The set* methods fill the sections from server entities, and the get* methods
 * hand the views to the caller, which places them in its own page. Hot comment rows and
 * mHotComment are kept in the same order, so a like click can report its row index to the
 * presenter. destoryView releases the media players and drops the section views, so it must be the
 * last call on an instance.
 */
package com.alvoro.details.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.bean.ArticleAttachment;
import com.alvoro.bean.ArticleBean;
import com.alvoro.bean.Attachment;
import com.alvoro.details.model.entity.CommentData;
import com.alvoro.details.model.entity.ExpendList;
import com.alvoro.details.model.entity.NewsDetail;
import com.alvoro.details.model.entity.QuestionList;
import com.alvoro.details.model.entity.RecommendList;
import com.alvoro.details.presenter.NewsDetailPresenter;
import com.alvoro.details.ui.activity.CommentListActivity;
import com.alvoro.details.ui.activity.NewsDetailActivity;
import com.alvoro.details.ui.activity.NewsDetailBaseActivity;
import com.alvoro.details.ui.activity.ReplyListActivity;
import com.alvoro.details.utils.DateUtils;
import com.alvoro.details.utils.GlideUtils;
import com.alvoro.details.utils.TimeUtils;
import com.alvoro.details.widget.glideimage.util.Utils;
import com.alvoro.media.PlayerHelper;
import com.alvoro.ui.activitys.QuestionListActivity;
import com.alvoro.ui.recycler_view_holder.VideoViewHolder;
import com.alvoro.ui.uicontroller.AudioViewController;
import com.alvoro.widgets.RichTextView;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailContentView {

    /**
     * Used for inflation and resources. Several click handlers cast it to Activity, and
     * notifyCommentData checks it against NewsDetailBaseActivity, so it is expected to be the
     * hosting activity.
     */
    private Context mContext;
    /**
     * Receives the like and unlike requests sent from comment rows.
     */
    private NewsDetailPresenter mPresenter;

    /**
     * Root of view_news_detail_layout; it is kept only so that mLlGroup can be found inside it.
     */
    private LinearLayout mLinearLayout;
    /**
     * Parent handed to VideoViewHolder when the video row is built.
     */
    private LinearLayout mLlGroup;

    // 文章header
    private NewsDetailHeaderView mDetailHeaderLayout;

    // 文章视频
    private View mPlayerLayout;
    /**
     * Set only by setVideoLayout; getDetailPlayerLayout and destoryView read it.
     */
    private VideoViewHolder videoViewHolder;

    // 音频布局
    private View mAudioLayout;
    // 文章标签
    private View mTagLayout;
    // 热门评论
    private View mHotCommentLayout;
    /**
     * Inflated the first time an empty comment list arrives and reused on every later empty list.
     */
    private View mCommentEmptyView; // 如果没有评论的空白视图
    /**
     * Holds the comments shown as rows, in row order. Index i here is the row at child i of the
     * hot comment content layout, and the like handlers rely on that match.
     */
    private List<CommentData> mHotComment = new ArrayList<>();

    // 延伸阅读布局
    private View mReadLayout;

    // 热门推荐布局
    private View mHotRecommendLayout;


    /**
     * Created by setAudioLayout and null until then; isAudioPlaying and destoryView both check for
     * null.
     */
    AudioViewController mAudioViewController;

    public NewsDetailContentView(Context context, NewsDetailPresenter presenter) {
        this.mContext = context;
        this.mPresenter = presenter;
        // Inflated with a null root, so the XML root's layout params are dropped and no section is
        // attached anywhere until the caller adds it.
        mLinearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_news_detail_layout, null);
        mLlGroup = mLinearLayout.findViewById(R.id.view_news_detail_layout_ll_group);

        mDetailHeaderLayout = new NewsDetailHeaderView(mContext);

        // Every section is inflated up front, so the getters return non-null views even if the
        // matching set* method is never called, until destoryView clears them.
        mAudioLayout = LayoutInflater.from(mContext).inflate(R.layout.list_item_article_audio, null);
        mTagLayout = LayoutInflater.from(mContext).inflate(R.layout.view_detail_tag_layout, null);
        mHotCommentLayout = LayoutInflater.from(mContext).inflate(R.layout.view_detail_hot_comment_layout, null);
        mReadLayout = LayoutInflater.from(mContext).inflate(R.layout.view_detail_read_layout, null);
        mHotRecommendLayout = LayoutInflater.from(mContext).inflate(R.layout.view_detail_hot_recommend_layout, null);

    }

    /**
     * Returns the live list, not a copy; changes made by the caller alter what the like handlers
     * index into.
     */
    public List<CommentData> getHotComment() {
        return mHotComment;
    }

    public void setHeaderLayout(NewsDetail detail, NewsDetailHeaderView.LoadWebListener listener) {
        mDetailHeaderLayout.setDetail(detail, listener);
        // Hides the header's comment-top bar each time the header is filled, after setDetail has
        // bound it.
        mDetailHeaderLayout.findViewById(R.id.header_news_detail_comment_top_layout).setVisibility(View.GONE);
    }

    public void showMediaAnnounce(String info) {
        // Null or empty text leaves the announce view as it was, either hidden or still showing an
        // earlier announce. Non-empty text is trimmed before display.
        if (!TextUtils.isEmpty(info)) {
            RichTextView announce = mTagLayout.findViewById(R.id.announce);
            announce.setText(info.trim());
            announce.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies each Attachment's id, url, type, thumbnail, duration and size into an
     * ArticleAttachment. The list-row VideoViewHolder can then bind a new ArticleBean that carries
     * only those attachments.
     */
    public void setVideoLayout(List<Attachment> data, LinearLayout parent) {
        ArticleBean articleBean = new ArticleBean();
        List<ArticleAttachment> attachmentList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ArticleAttachment attachment = new ArticleAttachment();
            attachment.setId(data.get(i).getId());
            attachment.setUrl(data.get(i).getUrl());
            attachment.setType(data.get(i).getType());
            attachment.setThumbnail(data.get(i).getThumbnail());
            attachment.setDuration(data.get(i).getDuration());
            attachment.setSize(data.get(i).getSize());
            attachmentList.add(attachment);
        }

        articleBean.setAttachment(attachmentList);

        // Each call builds a fresh holder under mLlGroup and replaces the previous one;
        // getDetailPlayerLayout returns its itemView.
        videoViewHolder = new VideoViewHolder(mLlGroup);
        videoViewHolder.bind(articleBean);
        // Hides the list row's author bar, description and popularity bar, so only the player is
        // left for the detail page.
        videoViewHolder.itemView.findViewById(R.id.article_user_lay).setVisibility(View.GONE);
        videoViewHolder.itemView.findViewById(R.id.description).setVisibility(View.GONE);
        videoViewHolder.itemView.findViewById(R.id.article_popular_bar_root_layout).setVisibility(View.GONE);
    }


    /**
     * Binds the first attachment whose type is 2. For types [1, 2, 2] the second entry's url and
     * duration are used. With no such entry, the duration stays 0 and the preset url is kept.
     */
    public void setAudioLayout(List<Attachment> data) {
        int duration = 0;
        // 没有音频附件时使用的默认地址
        String url = "http://mvvideoshare2.meitudata.com/5d25be1836d375093_H264_MP5d25c9.mp4?k=e78b2ca7986190afecd3d4875eea78e0&t=5d352356";
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType() == 2) {
                url = data.get(i).getUrl();
                duration = data.get(i).getDuration();
                break;
            }
        }


        // attachTo runs on every call and replaces the controller held in mAudioViewController.
        mAudioViewController = AudioViewController.attachTo(mAudioLayout.findViewById(R.id.audio_control_lay));
        mAudioViewController.bind(url, duration);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margins are converted from dp: 15 on the left, top and right, and 20 at the bottom.
        params.setMargins(Utils.dp2px(mContext, 15), Utils.dp2px(mContext, 15), Utils.dp2px(mContext, 15), Utils.dp2px(mContext, 20));
        mAudioLayout.findViewById(R.id.audio_control_lay).setLayoutParams(params);
        mAudioLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }

    /**
     * Rebuilds the tag chips from scratch; each QuestionList becomes one single-line TextView with
     * a framed background.
     */
    public void setTagLayout(List<QuestionList> data) {
        FlexboxLayout flexboxLayout = mTagLayout.findViewById(R.id.view_detail_tag_layout_flexboxlayout);
        LinearLayout.LayoutParams tvParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins and the padding below are raw pixels, not dp, so chip spacing varies with
        // screen density.
        tvParam.setMargins(10, 8, 10, 8);
        if (flexboxLayout != null) {
            // Clearing first keeps repeated calls from stacking duplicate chips.
            flexboxLayout.removeAllViews();
        }
        for (int i = 0; i < data.size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setPadding(18, 10, 18, 10);
            textView.setText(data.get(i).getQuestionName());
            textView.setTextColor(mContext.getResources().getColor(R.color.black));
            textView.setSingleLine();
            textView.setBackgroundResource(R.drawable.round_big_frame_9e9e9e_selector);
            textView.setLayoutParams(tvParam);

            // The item is stored in the view tag and read back on click, so the handler needs no
            // loop variable.
            textView.setTag(data.get(i));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuestionList list = (QuestionList) v.getTag();
                    // The question id is passed as a string, together with the question's name and
                    // wiki.
                    QuestionListActivity.open(v.getContext(), String.valueOf(list.getQuestionId()), list.getQuestionName(), list.getQuestionWiki());
                }
            });
            flexboxLayout.addView(textView, tvParam);
        }
    }

    /**
     * articleId is captured as final for the more button, which opens the full comment list for
     * that article.
     */
    public void setHotCommentLayout(List<CommentData> data, final int articleId) {
        setHotComment(data);
        TextView moreTextView = mHotCommentLayout.findViewById(R.id.view_detail_hot_comment_layout_btn_more);
        moreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentListActivity.show(view.getContext(), articleId);
            }
        });
    }

    /**
     * Empties both mHotComment and the row layout before filling them, which keeps the two in
     * step. Empty input hides the more button and its arrow with INVISIBLE, so they keep their
     * space, and shows the empty view instead.
     */
    private void setHotComment(List<CommentData> mCommentList) {
        LinearLayout commentLayout = mHotCommentLayout.findViewById(R.id.view_detail_hot_comment_layout_content);

        mHotComment.clear();
        // Removing all rows also detaches an earlier mCommentEmptyView. Android throws
        // IllegalStateException when a view that still has a parent is added again.
        commentLayout.removeAllViews();

        if (mCommentList.size() == 0) {
            mHotCommentLayout.findViewById(R.id.view_detail_hot_comment_layout_btn_more).setVisibility(View.INVISIBLE);
            mHotCommentLayout.findViewById(R.id.view_detail_hot_comment_layout_iv_more).setVisibility(View.INVISIBLE);

            if (null == mCommentEmptyView) {
                mCommentEmptyView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.pager_no_comment, null);
                TextView tv = mCommentEmptyView.findViewById(R.id.pager_no_comment_tv);
                RelativeLayout.LayoutParams paramsTv = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Centers the tip text in its RelativeLayout, with 10dp of top padding and 15dp of
                // bottom padding.
                paramsTv.addRule(RelativeLayout.CENTER_IN_PARENT);
                tv.setLayoutParams(paramsTv);
                tv.setText(R.string.no_comment_tip);
                tv.setPadding(0, Utils.dp2px(mContext, 10), 0, Utils.dp2px(mContext, 15));
            }
            commentLayout.addView(mCommentEmptyView);
        } else {
            mHotCommentLayout.findViewById(R.id.view_detail_hot_comment_layout_btn_more).setVisibility(View.VISIBLE);
            mHotCommentLayout.findViewById(R.id.view_detail_hot_comment_layout_iv_more).setVisibility(View.VISIBLE);
            // Rows are added in list order, so index i in mHotComment matches child i of
            // commentLayout.
            mHotComment.addAll(mCommentList);
            for (int i = 0; i < mCommentList.size(); i++) {
                commentLayout.addView(buildHotCommentItemNew(mCommentList.get(i)));
            }
        }
    }

    /**
     * Builds a row from item_comment_hot with avatar, name, short time, content, and a like count
     * with a selected or plain thumb icon. Unlike buildHotCommentItemNew, it has no reply label
     * and no row click.
     */
    private View buildHotCommentItem(CommentData comment) {
        LinearLayout commentItem = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_comment_hot, null);


        ImageView iv_avatar =  commentItem.findViewById(R.id.iv_avatar);
        TextView tv_name =  commentItem.findViewById(R.id.tv_name);
        TextView tv_time =  commentItem.findViewById(R.id.tv_time);
        TextView tv_content =  commentItem.findViewById(R.id.tv_content);
        TextView tv_like_count =  commentItem.findViewById(R.id.tv_like_count);

        {
            GlideUtils.loadRound(mContext, comment.getAvatar(), iv_avatar);
            tv_name.setText(comment.getNickName());
            // ctime goes through DateUtils.getCurrentTimeZone before TimeUtils.getShortTime
            // formats it for display.
            tv_time.setText(TimeUtils.getShortTime(DateUtils.getCurrentTimeZone(comment.getCtime())));
            tv_content.setText(comment.getContent());

            tv_like_count.setText(comment.getPraiseNum() + "");
            if (comment.isPraiseFlag()) {
                tv_like_count.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getDrawable(R.mipmap.good_selected), null);
            } else {
                tv_like_count.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getDrawable(R.mipmap.good), null);
            }
        }
        tv_like_count.setTag(comment);
        tv_like_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentData commentData = (CommentData) view.getTag();
                boolean temp = commentData.isPraiseFlag();
                // Sends "1" (like) when the comment is not yet praised and "0" (unlike) when it
                // is, along with the row index found by equality in mHotComment. List.indexOf
                // returns -1 if the comment is no longer in that list.
                mPresenter.postGoodComment(commentData.getCommentId(), !temp ? "1" : "0", mHotComment.indexOf(commentData));
            }
        });
        return commentItem;
    }


    /**
     * Builds the row used for hot comments. It has the same fields as item_comment_hot plus a
     * reply label, and both the whole row and the label open the reply list for that comment.
     */
    private View buildHotCommentItemNew(CommentData comment) {
        LinearLayout commentItem = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_comment, null);

        ImageView iv_avatar =  commentItem.findViewById(R.id.iv_avatar);
        TextView tv_name =  commentItem.findViewById(R.id.tv_name);
        TextView tv_time =  commentItem.findViewById(R.id.tv_time);
        TextView tv_content =  commentItem.findViewById(R.id.tv_content);
        TextView tv_like_count =  commentItem.findViewById(R.id.tv_like_count);
        TextView tv_reply =  commentItem.findViewById(R.id.tv_reply);

        {
            GlideUtils.loadRound(mContext, comment.getAvatar(), iv_avatar);
            tv_name.setText(comment.getNickName());
            tv_time.setText(TimeUtils.getShortTime(DateUtils.getCurrentTimeZone(comment.getCtime())));
            tv_content.setText(comment.getContent());

            tv_like_count.setText(comment.getPraiseNum() + "");

            // With 5 replies the label reads "5回复", and with 150 it reads "99+回复". With 0 replies
            // it shows the plain reply string and has no background.
            tv_reply.setText(comment.getReplyNum() > 0 ? String.format("%s回复", comment.getReplyNum() > 99 ? "99+" : comment.getReplyNum()) : mContext.getResources().getString(R.string.reply));
            if (comment.getReplyNum() > 0) {
                tv_reply.setBackgroundResource(R.drawable.round_gray_selector);
            } else {
                tv_reply.setBackground(null);
            }

            if (comment.isPraiseFlag()) {
                tv_like_count.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getDrawable(R.mipmap.good_selected), null);
            } else {
                tv_like_count.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getDrawable(R.mipmap.good), null);
            }

        }
        tv_like_count.setTag(comment);
        tv_like_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler leaves the icon and count untouched; notifyCommentData is the method
                // here that rewrites them.
                CommentData commentData = (CommentData) view.getTag();
                boolean temp = commentData.isPraiseFlag();
                mPresenter.postGoodComment(commentData.getCommentId(), !temp ? "1" : "0", mHotComment.indexOf(commentData));
            }
        });

        commentItem.setTag(comment);
        commentItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentData commentData = (CommentData) v.getTag();
                // The cast requires mContext to be an Activity; any other Context type throws
                // ClassCastException here and in the reply label handler.
                ReplyListActivity.show((Activity) mContext, commentData);
            }
        });

        tv_reply.setTag(comment);
        tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentData commentData = (CommentData) v.getTag();
                ReplyListActivity.show((Activity) mContext, commentData);
            }
        });

        return commentItem;
    }

    /**
     * 追加-更新首条评论数据
     */
    public void appendHotComment(CommentData commentData) {
        // Null is ignored. The new comment goes to index 0 in both mHotComment and the layout, so
        // the like handlers' indexOf still points at the right row. The empty view, if it was ever
        // built, is removed, and the more controls are shown.
        if (commentData != null) {
            mHotComment.add(0, commentData);
            LinearLayout commentLayout = mHotCommentLayout.findViewById(R.id.view_detail_hot_comment_layout_content);
            if (mCommentEmptyView != null) {
                commentLayout.removeView(mCommentEmptyView);
            }
           commentLayout.addView(buildHotCommentItemNew(commentData), 0);

            mHotCommentLayout.findViewById(R.id.view_detail_hot_comment_layout_btn_more).setVisibility(View.VISIBLE);
            mHotCommentLayout.findViewById(R.id.view_detail_hot_comment_layout_iv_more).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds the comment by id in the host activity's comment list. It then rewrites the time, like
     * count, like icon and reply label of the row at the same index. Child i of the layout is
     * taken to be entry i of that list, so the two must be kept in the same order.
     */
    public void notifyCommentData(int commentId, int count, boolean isPraise, int replayCount, long ctime) {

        LinearLayout commentLayout = mHotCommentLayout.findViewById(R.id.view_detail_hot_comment_layout_content);
        // Does nothing when there are no rows, when the context is not a NewsDetailBaseActivity,
        // or when that activity's list is null.
        if (commentLayout.getChildCount() > 0
                && mContext instanceof NewsDetailBaseActivity
                && ((NewsDetailBaseActivity) mContext).getCommentList() != null) {
            for (int i = 0; i < ((NewsDetailBaseActivity) mContext).getCommentList().size(); i++) {
                CommentData temp = (CommentData) ((NewsDetailBaseActivity) mContext).getCommentList().get(i);
                // The loop does not stop at the first match, so a duplicate id in the list updates
                // more than one row.
                if (temp.getCommentId() == commentId) {
                    LinearLayout commentItem = (LinearLayout) commentLayout.getChildAt(i);
                    TextView tvTime = commentItem.findViewById(R.id.tv_time);
                    TextView tvGoodCount = commentItem.findViewById(R.id.tv_like_count);
                    TextView tvReplyCount = commentItem.findViewById(R.id.tv_reply);

                    tvTime.setText(TimeUtils.getShortTime(DateUtils.getCurrentTimeZone(ctime)));
                    tvGoodCount.setText(count + "");

                    // Uses the same reply format as the row builder: counts above 99 show as
                    // "99+", and 0 shows the plain reply string.
                    tvReplyCount.setText(replayCount > 0 ? String.format("%s回复", replayCount > 99 ? "99+" : replayCount) : mContext.getResources().getString(R.string.reply));
                    if (replayCount > 0) {
                        tvReplyCount.setBackgroundResource(R.drawable.round_gray_selector);
                    } else {
                        tvReplyCount.setBackground(null);
                    }
                    if (isPraise) {
                        tvGoodCount.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getDrawable(R.mipmap.good_selected), null);
                    } else {
                        tvGoodCount.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getDrawable(R.mipmap.good), null);
                    }
                }
            }
        }
    }

    /**
     * Empty data hides the section and returns without touching the old items. A later non-empty
     * call makes it visible again and replaces those items.
     */
    public void setReadLayout(List<ExpendList> data) {
        FlexboxLayout flexboxLayout = mReadLayout.findViewById(R.id.view_detail_read_layout_flexboxlayout);

        if (data.size() == 0) {
            mReadLayout.setVisibility(View.GONE);
            return;
        }
        mReadLayout.setVisibility(View.VISIBLE);
        FlexboxLayout.LayoutParams tvParam = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        tvParam.setAlignSelf(AlignItems.CENTER);
        // A flex basis of 0.497 gives each item just under half the line width, so the items pair
        // up two per line.
        tvParam.setFlexBasisPercent(0.497f);
        if (flexboxLayout != null) {
            flexboxLayout.removeAllViews();
        }
        for (int i = 0; i < data.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_item_detail_read_layout, null);

            ImageView imageView = view.findViewById(R.id.view_item_detail_read_layout_iv_thumb);
            TextView tvTitle = view.findViewById(R.id.view_item_detail_read_layout_tv_title);
            TextView tvAuthor = view.findViewById(R.id.view_item_detail_read_layout_tv_author);

            // The thumbnail comes from the first attachment; with no attachments, an empty string
            // is passed to GlideUtils.load.
            String thumb = ((data.get(i).getAttachment() != null && !data.get(i).getAttachment().isEmpty()) ? ((Attachment) data.get(i).getAttachment().get(0)).getThumbnail() : "");
            GlideUtils.load(mContext, thumb, imageView);

            tvTitle.setText(data.get(i).getTitle());
            // For an author "News" with 12 comments, the label reads "News 12评".
            tvAuthor.setText(data.get(i).getAuthor() + " " + data.get(i).getCommentNum() + "评");

            view.setTag(data.get(i));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExpendList expendList = (ExpendList) view.getTag();
                    ArticleBean articleBean = new ArticleBean();
                    articleBean.setId(String.valueOf(expendList.getArticleId()));
                    // Opening a detail page needs only the article id, set as a string on a fresh
                    // ArticleBean.
                    NewsDetailActivity.show(view.getContext(), articleBean);
                }
            });
            flexboxLayout.addView(view, tvParam);
        }
    }

    public void setHotRecommendLayout(List<RecommendList> data) {
        FlexboxLayout flexboxLayout = mHotRecommendLayout.findViewById(R.id.view_detail_hot_recommend_layout_flexboxlayout);

        // An empty list hides the section. A later call with data sets it VISIBLE again.
        if (data.size() == 0) {
            mHotRecommendLayout.setVisibility(View.GONE);
            return;
        }
        mHotRecommendLayout.setVisibility(View.VISIBLE);

        FlexboxLayout.LayoutParams tvParam = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        tvParam.setAlignSelf(AlignItems.CENTER);
        // A flex basis of 1 makes each recommendation span the full line, one item per line.
        tvParam.setFlexBasisPercent(1f);
        if (flexboxLayout != null) {
            flexboxLayout.removeAllViews();
        }
        for (int i = 0; i < data.size(); i++) {

            // showType 为 2 时显示大图，其它显示小图
            int showType = data.get(i).getShowType();

            View view = null;
            // Big-photo items show only a thumbnail and title. Other items also show the author
            // and pass avator_default_bg as an extra argument to GlideUtils.load.
            if (showType == 2) {
                view = LayoutInflater.from(mContext).inflate(R.layout.view_item_detail_hot_recommend_big_photo_layout, null);

                ImageView imageView = view.findViewById(R.id.view_item_detail_hot_recommend_big_photo_layout_iv_thumb);
                TextView tvTitle = view.findViewById(R.id.view_item_detail_hot_recommend_big_photo_layout_tv_title);

                String thumb = ((data.get(i).getAttachment() != null && !data.get(i).getAttachment().isEmpty()) ? ((Attachment) data.get(i).getAttachment().get(0)).getThumbnail() : "");
                GlideUtils.load(mContext, thumb, imageView);
                tvTitle.setText(data.get(i).getTitle());
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.view_item_detail_hot_recommend_layout, null);

                ImageView imageView = view.findViewById(R.id.view_detail_hot_recommend_layout_iv_thumb);
                TextView tvTitle = view.findViewById(R.id.view_detail_hot_recommend_layout_tv_title);
                TextView tvAuthor = view.findViewById(R.id.view_detail_hot_recommend_layout_tv_author);

                String thumb = ((data.get(i).getAttachment() != null && !data.get(i).getAttachment().isEmpty()) ? ((Attachment) data.get(i).getAttachment().get(0)).getThumbnail() : "");
                GlideUtils.load(mContext, thumb, imageView, R.mipmap.avator_default_bg);

                tvTitle.setText(data.get(i).getTitle());
                tvAuthor.setText(data.get(i).getAuthor());
            }

            view.setTag(data.get(i));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecommendList recommendList = (RecommendList) view.getTag();
                    ArticleBean articleBean = new ArticleBean();
                    articleBean.setId(String.valueOf(recommendList.getArticleId()));
                    NewsDetailActivity.show(view.getContext(), articleBean);
                }
            });
            flexboxLayout.addView(view, tvParam);
        }
    }


    public NewsDetailHeaderView getDetailHeaderLayout() {
        return mDetailHeaderLayout;
    }

    /**
     * Valid only after setVideoLayout has built videoViewHolder.
     */
    public View getDetailPlayerLayout() {
        return videoViewHolder.itemView;
    }

    public View getAudioLayout() {
        return mAudioLayout;
    }

    public View getDetailTagLayout() {
        return mTagLayout;
    }

    public View getDetailHotCommentLayout() {
        return mHotCommentLayout;
    }

    public View getDetailReadLayout() {
        return mReadLayout;
    }

    public View getDetailHotRecommendLayout() {
        return mHotRecommendLayout;
    }

    /**
     * Returns false until setAudioLayout has created a controller.
     */
    public boolean isAudioPlaying() {
        return mAudioViewController != null ? mAudioViewController.isPlaying() : false;
    }

    /**
     * Releases the video holder and audio controller when they exist, destroys the header and
     * nulls the section views. Afterwards the getters return null and the set* methods would
     * dereference null fields, so the instance is not to be reused.
     */
    public void destoryView() {
        if (videoViewHolder != null) {
            videoViewHolder.onDetachedFromWindow();
        }
        if (mAudioViewController != null) {
            PlayerHelper.detach(mAudioViewController);
        }
        mDetailHeaderLayout.onDestroy();

        mPlayerLayout = null;
        mAudioLayout = null;
        mTagLayout = null;
        mHotCommentLayout = null;
        mReadLayout = null;
        mHotRecommendLayout = null;
    }
}
