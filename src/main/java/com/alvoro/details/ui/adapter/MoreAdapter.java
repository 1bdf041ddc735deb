/*
 * Displays a list of recommended users as cards sized to about a third of the screen width. Each
 * card shows the avatar, the name, a fixed description and a follow button. Tapping a card opens
 * UserDetailActivity for that user, and the close button removes the entry from the list. When the
 * list holds 10 or more entries, the final position shows a separate card that opens
 * VipDetailActivity. Follow taps pass through this adapter's `onClick` to the registered
 * `onItemClickListener` with the position and the Recommend.
 */
package com.alvoro.details.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvoro.R;
import com.alvoro.details.model.entity.Recommend;
import com.alvoro.details.ui.activity.UserDetailActivity;
import com.alvoro.details.ui.activity.VipDetailActivity;
import com.library.utils.SystemUtil;
import com.library.widget.GlidImageView;

import java.util.List;

public class MoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * View type for a normal recommendation card.
     */
    private static final int RECOMMEND_DATA_VIEW_TYPE = 0;
    /**
     * View type for the closing card at the final position when there are at least 10 entries.
     */
    private static final int LAST_DATA_VIEW_TYPE = 1;

    /**
     * The caller's list is kept by reference, not copied. Removals made by the close button
     * therefore change the caller's list as well.
     */
    private List<Recommend> recommendList;
    private Context mContext;
    /**
     * Receives follow-button taps. It may stay null, in which case taps are ignored.
     */
    private onItemClickListener mOnItemClickListener;

    public MoreAdapter(Context context, List<Recommend> list) {
        this.mContext = context;
        this.recommendList = list;
    }

    /**
     * 根据用户 id 查找对应的推荐项
     */
    public Recommend findItemById(String userId) {
        // A null list yields null. `userId` must be non-null because `equals` is called on it, and
        // entries whose id is null never match.
        if (recommendList != null) {
            for (Recommend recommend : recommendList) {
                if (userId.equals(recommend.getUserId())) {
                    return recommend;
                }
            }
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the recommendation type gets the last-card layout.
        if (viewType == RECOMMEND_DATA_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_layout_more, parent, false);
            return new RecommendViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_layout_more_last, parent, false);
            return new LastViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RecommendViewHolder) {
            RecommendViewHolder recommendViewHolder = (RecommendViewHolder) holder;
            // Reached only for recommendation positions. With exactly 10 entries, positions 0 to 8
            // use this branch and the tenth entry is not shown as a card.
            Recommend recommend = recommendList.get(position);
            // The Recommend is stored on `itemView` so `onClick` can recover it from the holder.
            recommendViewHolder.itemView.setTag(recommend);
            recommendViewHolder.mAvatar.setImagePath(recommend.getAvatar());
            recommendViewHolder.mName.setText(recommend.getName());
            recommendViewHolder.mDescription.setText("母婴领域知名微信公众号");
            ViewGroup.LayoutParams layoutParams = recommendViewHolder.mLayoutRoot.getLayoutParams();
            ((RecyclerView.LayoutParams) layoutParams).width = (int) (SystemUtil.getScreenWidth(mContext) / 3.1f);
            // The click listener reads the user id from this tag at click time, not from the
            // position it was bound at.
            recommendViewHolder.mLayoutRoot.setTag(recommend);
            recommendViewHolder.mLayoutRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Recommend tag = (Recommend) view.getTag();
                    UserDetailActivity.show(view.getContext(), tag.getUserId());
                }
            });
            // An unfollowed user shows the attention text on a red background. A followed user
            // shows the followed text on gray.
            recommendViewHolder.mBtnAttention.setText(!recommend.isFollowed() ? R.string.attention : R.string.followed);
            recommendViewHolder.mBtnAttention.setBackgroundResource(!recommend.isFollowed() ? R.drawable.round_red_selector : R.drawable.round_gray_selector);
            // The holder, not the position, is stored, so `onClick` can ask for the holder's
            // current adapter position.
            recommendViewHolder.mBtnAttention.setTag(holder);
            recommendViewHolder.mBtnAttention.setOnClickListener(this);

            // The bind-time position is stored. `notifyDataSetChanged` rebinds every row after a
            // removal, which rewrites these tags.
            recommendViewHolder.mBtnClose.setTag(position);
            recommendViewHolder.mBtnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = (int) view.getTag();
                    // `index` is a primitive int, so `List.remove(int)` removes by position rather
                    // than searching for an equal object.
                    recommendList.remove(index);
                    notifyDataSetChanged();
                }
            });
        } else {
            LastViewHolder lastViewHolder = (LastViewHolder) holder;
            ViewGroup.LayoutParams layoutParams = lastViewHolder.mLayoutRoot.getLayoutParams();
            ((RecyclerView.LayoutParams) layoutParams).width = (int) (SystemUtil.getScreenWidth(mContext) / 3.2f);
            lastViewHolder.mLayoutRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VipDetailActivity.show(view.getContext());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return recommendList == null ? 0 : recommendList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position can satisfy `position >= size - 1`. With 12 entries, position 11
        // gets the last-card type. With 9 entries no position does, because the count is below 10.
        if (position >= recommendList.size() - 1 && getItemCount() >= 10) {
            return LAST_DATA_VIEW_TYPE;
        } else {
            return RECOMMEND_DATA_VIEW_TYPE;
        }
    }

    @Override
    public void onClick(View view) {
        // Any exception while reading the tags is printed and the click is dropped, not
        // propagated.
        try {
            RecommendViewHolder holder = (RecommendViewHolder) view.getTag();
            // The position is read at click time so it reflects removals made since the row was
            // bound.
            int position = holder.getAdapterPosition();
            Recommend recommend = (Recommend) holder.itemView.getTag();
            onItemClick(position, recommend);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no listener has been set.
     */
    public void onItemClick(int position, Recommend recommend) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onClick(position, recommend);
        }
    }

    public void setmOnItemClickListener(onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Callback for follow-button taps, given the adapter position and the tapped Recommend.
     */
    public interface onItemClickListener {
        void onClick(int position, Recommend recommend);

    }

    /**
     * Fields are filled by `ButterKnife.bind` in the constructor, using the matching view binder.
     */
    static class RecommendViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_layout_more_btn_close)
        ImageButton mBtnClose;
        @Bind(R.id.item_layout_more_avatar)
        GlidImageView mAvatar;
        @Bind(R.id.item_layout_more_name)
        TextView mName;
        @Bind(R.id.item_layout_more_description)
        TextView mDescription;
        @Bind(R.id.item_layout_more_layout_root)
        LinearLayout mLayoutRoot;
        @Bind(R.id.item_layout_more_btn_attention)
        Button mBtnAttention;

        public RecommendViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds only the root, which the adapter resizes and makes open VipDetailActivity.
     */
    static class LastViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_layout_more_layout_root)
        LinearLayout mLayoutRoot;

        public LastViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
