/*
 * Header for a reply list that shows the comment being replied to, inflated from item_comment
 * inside an inner vertical LinearLayout. The constructor looks up the avatar, name, content, time,
 * reply and like views once. setHeader fills them from a CommentData and can be called again to
 * refresh the like count and icon. Click handling for replying and liking is supplied from outside
 * through the two listener setters.
 */
package com.alvoro.details.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.details.model.entity.CommentData;
import com.alvoro.details.utils.DateUtils;
import com.alvoro.details.utils.GlideUtils;
import com.alvoro.details.utils.TimeUtils;

/**
 * 回复列表页头部：显示被回复的那条评论(item_comment布局). 第一个子View是纵向LinearLayout，
 * 页面会在其中追加"全部回复"标题. 评论里的"回复"和点赞按钮分别交给addReplyListener、postGoodListener.
 */
public class ReplyListHeaderView extends FrameLayout {

    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvContent;
    private TextView mTvTime;
    private TextView mTvReply;
    private TextView mTvLikeCount;

    public ReplyListHeaderView(Context context) {
        super(context);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // This container is the first child; other code can add views under the comment through
        // it.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Attaching to the container makes the inflated views descendants of this header, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.item_comment, container, true);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvName = findViewById(R.id.tv_name);
        mTvContent = findViewById(R.id.tv_content);
        mTvTime = findViewById(R.id.tv_time);
        mTvReply = findViewById(R.id.tv_reply);
        mTvLikeCount = findViewById(R.id.tv_like_count);
    }

    /**
     * 每次点赞状态变化后重新调用，刷新点赞数与图标
     */
    public void setHeader(CommentData comment) {
        // Loads the avatar into the image view in a rounded form.
        GlideUtils.loadRound(getContext(), comment.getAvatar(), mIvAvatar);
        mTvName.setText(comment.getNickName());
        mTvContent.setText(comment.getContent());
        // The raw ctime is first converted by DateUtils.getCurrentTimeZone, then shortened to
        // relative text such as "x minutes ago" or a date.
        mTvTime.setText(TimeUtils.getShortTime(DateUtils.getCurrentTimeZone(comment.getCtime())));
        mTvLikeCount.setText(String.valueOf(comment.getPraiseNum()));
        // The like icon sits at the right of the count and changes with the praise flag.
        mTvLikeCount.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                comment.isPraiseFlag() ? R.mipmap.good_selected : R.mipmap.good, 0);
    }

    /**
     * Attached to the reply text in the inflated layout.
     */
    public void addReplyListener(OnClickListener listener) {
        mTvReply.setOnClickListener(listener);
    }

    /**
     * The like count itself is the tap target for liking.
     */
    public void postGoodListener(OnClickListener listener) {
        mTvLikeCount.setOnClickListener(listener);
    }
}
