/*
 * Fills one comment row per CommentData. Each row shows a rounded avatar, a nickname that is
 * masked when it is a phone number, a like count whose icon shows whether it was liked, the
 * content, a short time string and a reply label. Taps on the reply label, the like count and the
 * whole row are registered as child clicks, so the screen owning the adapter handles them through
 * BaseQuickAdapter's child-click listener.
 */
package com.alvoro.details.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.details.model.entity.CommentData;
import com.alvoro.details.utils.CommonUtil;
import com.alvoro.details.utils.DateUtils;
import com.alvoro.details.utils.GlideUtils;
import com.alvoro.details.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentData, BaseViewHolder> {

    /**
     * Used for image loading, string resources and the like-icon drawables.
     */
    private Context mContext;

    public CommentAdapter(Context context, int layoutResId, List<CommentData> data) {
        super(layoutResId, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommentData comment) {
        GlideUtils.loadRound(mContext, comment.getAvatar(),
                (ImageView) baseViewHolder.getView(R.id.iv_avatar));
        // The regex keeps the first three and last four digits of an eleven-digit run and masks
        // the middle four. For example, 13812345678 becomes 138****5678. Masking happens only when
        // `CommonUtil.isPhoneNumber` accepts the nickname.
        baseViewHolder.setText(R.id.tv_name, CommonUtil.isPhoneNumber(comment.getNickName()) ?
                comment.getNickName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") : comment.getNickName())
                .setText(R.id.tv_like_count, String.valueOf(comment.getPraiseNum()))
                .setText(R.id.tv_content, comment.getContent())
                .setText(R.id.tv_time, TimeUtils.getShortTime(DateUtils.getCurrentTimeZone(comment.getCtime())))
                .setText(R.id.tv_reply, comment.getReplyNum() > 0 ? String.format("%s回复", comment.getReplyNum() > 99 ? "99+" : comment.getReplyNum()) : mContext.getResources().getString(R.string.reply));
        TextView tvLikeCount = baseViewHolder.getView(R.id.tv_like_count);
        if (comment.isPraiseFlag()) {
            // The icon goes in the right-hand drawable slot, beside the count. Both branches set
            // it because rows are reused between comments.
            tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    mContext.getDrawable(R.mipmap.good_selected), null);
        } else {
            tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    mContext.getDrawable(R.mipmap.good), null);
        }
        TextView tvReply = baseViewHolder.getView(R.id.tv_reply);
        // The rounded background appears only when replies exist. It is cleared explicitly
        // otherwise, so a recycled row does not keep the background from an earlier comment.
        if(comment.getReplyNum() > 0){
            tvReply.setBackgroundResource(R.drawable.round_gray_selector);
        }else {
            tvReply.setBackground(null);
        }
        // These registrations are what let `tv_reply`, `tv_like_count` and the row root reach the
        // adapter's item-child-click listener.
        baseViewHolder.addOnClickListener(R.id.tv_reply);
        baseViewHolder.addOnClickListener(R.id.tv_like_count);
        baseViewHolder.addOnClickListener(R.id.item_comment_layout);
    }
}
