package com.alvoro.details.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.details.model.entity.Reply;
import com.alvoro.details.utils.CommonUtil;
import com.alvoro.details.utils.DateUtils;
import com.alvoro.details.utils.GlideUtils;
import com.alvoro.details.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Renders one reply row of a comment (same row layout as CommentAdapter) and registers the reply and
 * like clicks for the adapter's child click listener.
 */
public class ReplyAdapter extends BaseQuickAdapter<Reply, BaseViewHolder> {

    private Context mContext;

    public ReplyAdapter(Context context, int layoutResId, List<Reply> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Reply reply) {
        GlideUtils.loadRound(mContext, reply.getAvatar(),
                (ImageView) baseViewHolder.getView(R.id.iv_avatar));
        // A reply to another reply names whom it answers in front of the text.
        String content = TextUtils.isEmpty(reply.getToNickName()) ? reply.getContent()
                : String.format("回复 %s：%s", reply.getToNickName(), reply.getContent());
        // Phone-number nicknames are masked in the middle, as in CommentAdapter.
        baseViewHolder.setText(R.id.tv_name, CommonUtil.isPhoneNumber(reply.getNickName()) ?
                reply.getNickName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") : reply.getNickName())
                .setText(R.id.tv_like_count, String.valueOf(reply.getPraiseNum()))
                .setText(R.id.tv_content, content)
                .setText(R.id.tv_time, TimeUtils.getShortTime(DateUtils.getCurrentTimeZone(reply.getCtime())))
                .setText(R.id.tv_reply, mContext.getResources().getString(R.string.reply));
        TextView tvLikeCount = baseViewHolder.getView(R.id.tv_like_count);
        tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(null, null,
                mContext.getDrawable(reply.isPraiseFlag() ? R.mipmap.good_selected : R.mipmap.good), null);
        baseViewHolder.addOnClickListener(R.id.tv_reply);
        baseViewHolder.addOnClickListener(R.id.tv_like_count);
    }
}
