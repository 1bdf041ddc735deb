/*
 * Shows one reply in a list row (avatar, author name, text and like count) and toggles the reply's
 * like on the server when the count is tapped. bind keeps the bean and copies its like flag and
 * count into fields. onClick captures those values at the moment of the tap and runs the request
 * through ApiRunnable. onComplete writes the result into the captured bean, and into the fields
 * and view only if the holder still shows that bean. The praising flag blocks a second request
 * while one is still pending.
 */
package com.alvoro.ui.recycler_view_holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.bean.ReplyBean;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.details.utils.GlideUtils;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.http.ServerApi;
import com.library.OnViewClickListener;
import com.library.threads.ApiRunnable;
import com.library.uicontroller.RecyclerViewController;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;

import java.lang.ref.SoftReference;

/**
 * Explanation :回答评论
 */

public class ReplyViewHolder extends RecyclerViewController.BindableViewHolder<ReplyBean>  implements View.OnClickListener {

    /**
     * Set through setOnCancelBlockListener and held only softly, so the holder does not keep the
     * listener alive by itself.
     */
    private SoftReference<OnViewClickListener<UserProfileBean>> mCancelRef;
    TextView likeCount;
    /**
     * Icons for the unliked and liked states, drawn to the right of the like count.
     */
    final Drawable good, goodSel;
    /**
     * These mirror the bound bean at bind time and are changed only when a like request succeeds
     * for that same bean.
     */
    private boolean praiseFlag;
    private int praiseNum;
    private long replyId;
    private ReplyBean mBean;
    /**
     * True from a tap until its request completes, so repeated taps send one request.
     */
    private boolean praising;

    public ReplyViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_short,
                parent, false));

        itemView.findViewById(R.id.tv_like_count).setOnClickListener(this);
        good = parent.getResources().getDrawable(R.mipmap.ic_praise_gray);
        goodSel = parent.getResources().getDrawable(R.mipmap.good_selected);
        good.setBounds(0, 0, good.getMinimumWidth(), good.getMinimumHeight());
        // Both icons get the gray icon's size, so swapping them never shifts the count text.
        goodSel.setBounds(0, 0, good.getMinimumWidth(), good.getMinimumHeight());

    }
    public void setOnCancelBlockListener(OnViewClickListener<UserProfileBean> listener) {
        mCancelRef = new SoftReference<>(listener);
    }

    @Override
    public void bind(ReplyBean object) {
        super.bind(object);

        // With no avatar URL the image view is left as it was, which on a recycled row can be the
        // previous reply's avatar.
        if (!TextUtils.isEmpty(object.userAvatar))
            GlideUtils.loadRound(itemView.getContext(),
                    object.userAvatar, (ImageView) itemView.findViewById(R.id.iv_avatar));
        ((TextView) itemView.findViewById(R.id.nick_name)).setText(object.userName);
        ((TextView) itemView.findViewById(R.id.tv_content)).setText(object.content);
        likeCount = itemView.findViewById(R.id.tv_like_count);
        likeCount.setText(String.valueOf(object.praiseNum));
        // The third argument places the icon on the right side of the text.
        likeCount.setCompoundDrawables(null, null, object.praiseFlag ? goodSel : good, null);
        // Local copies of the reply state drive the view; a successful tap also updates the bound
        // bean so a rebind shows the new state.
        mBean = object;
        replyId = object.id;
        praiseFlag = object.praiseFlag;
        praiseNum = object.praiseNum;
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);

        if ( v.getId() == R.id.tv_like_count ){
            if (praising) {
                return;
            }
            praising = true;
            // Captured so the response is applied to the reply that was tapped, even if the holder
            // is rebound before it returns.
            final ReplyBean bean = mBean;
            final long id = replyId;
            // The request asks for the opposite of the current state: with praiseFlag false and a
            // count of 5, liking is true, 1 is sent, and success gives a count of 6.
            final boolean liking = !praiseFlag;
            new ApiRunnable<BaseTextResponse>(v.getContext(), replyId) {

                @Override
                protected boolean onStart() {
                    return true;
                }

                @Override
                public void onComplete(BaseTextResponse response) {
                    // Cleared first so the user can tap again after either success or failure.
                    praising = false;
                    // On failure the server message is shown if it has one, otherwise the generic
                    // load error text, and nothing else changes.
                    if (response == null || !response.isSuccess()) {
                        String tip = v.getContext().getString(R.string.load_error_tip);
                        if (response != null && !StringUtil.isEmpty(response.getMsg())) {
                            tip = response.getMsg();
                        }
                        AppToast.show((Context) getParam(0), tip);
                        return;
                    }
                    // The bean is updated even if the row now shows another reply, so the list
                    // data stays right when the tapped reply is bound again.
                    bean.praiseFlag = liking;
                    bean.praiseNum += liking ? 1 : -1;
                    // The holder was rebound to a different reply, so its fields and views must
                    // not be touched.
                    if (bean != mBean) {
                        return;
                    }
                    praiseFlag = liking;
                    likeCount.setCompoundDrawables(null, null, praiseFlag ? goodSel : good, null);

                    // The field is adjusted rather than copied from the bean: liking moves 5 to 6,
                    // unliking moves 6 to 5.
                    if (praiseFlag ){
                        ++praiseNum;
                    }else{
                        --praiseNum;
                    }
                    likeCount.setText(String.valueOf(praiseNum));
                }

                @Override
                public BaseTextResponse call() {
                    // Uses the reply and state captured at the tap, so 1 is sent to like when it was
                    // unliked and 0 to unlike when it was liked.
                    return ServerApi.praiseAnswerReplyOrNo(v.getContext(), String.valueOf(id),liking?1:0);
                }
            }.start();
        }
    }

    // data-binding variable id
    @Override
    protected int getBR() {
        return 19;
    }
}
