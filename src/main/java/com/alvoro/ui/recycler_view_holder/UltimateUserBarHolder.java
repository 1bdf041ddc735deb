/*
 * Shows a VipUserBean in an UltimateRecyclerView list row. Data binding fills the layout, then
 * bindData sets the follow button and a single line with the original and fan counts. A single
 * click listener serves both the row and the button. A row tap reports the bound user, while a
 * button tap reports the holder itself so the caller can change the bean and call reBind. When the
 * item is selected the row turns light gray, and clearing it restores the primary color.
 */
package com.alvoro.ui.recycler_view_holder;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvoro.BR;
import com.alvoro.R;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.bean.VipUserBean;
import com.library.OnViewClickListener;
import com.library.utils.CompatibilityUtil;
import com.library.utils.StringUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

import java.lang.ref.SoftReference;

public class UltimateUserBarHolder extends UltimateRecyclerviewViewHolder<VipUserBean> {

    /**
     * Both listeners are held softly; if a reference is unset or cleared, the matching click does
     * nothing.
     */
    private SoftReference<OnViewClickListener<UserProfileBean>> mItemClickRef;
    private SoftReference<OnViewClickListener<UltimateUserBarHolder>> mFollowClickRef;

    /**
     * Field initializers run after super() returns, so itemView is already set when the binding is
     * created.
     */
    private ViewDataBinding mBinding = DataBindingUtil.bind(itemView);

    public UltimateUserBarHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_user_profile
                , parent, false));
        itemView.setBackgroundColor(CompatibilityUtil.getColor(parent.getContext(), R.color.colorPrimary));
        // mOnClickListener is declared below, but like every field initializer it has run before
        // this constructor body.
        final View.OnClickListener clickListener = mOnClickListener;
        itemView.findViewById(R.id.btn).setOnClickListener(clickListener);
        itemView.setOnClickListener(clickListener);
        // Widens only the right padding to size_30 and keeps the other sides.
        itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(),
                itemView.getResources().getDimensionPixelSize(R.dimen.size_30),
                itemView.getPaddingBottom());
    }

    public void reBind(){
        // Runs bindData again on getObject(), so changes made to that bean show without a new bind
        // from the adapter.
        bindData(getObject());
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the row and the follow button use this listener, so any other view here is the
            // button.
            if (v == itemView) {

                OnViewClickListener<UserProfileBean> listener = mItemClickRef != null ? mItemClickRef.get() : null;
                if (listener != null) {
                    listener.onViewClick(v, getObject());
                }
            } else {
                OnViewClickListener<UltimateUserBarHolder> listener = mFollowClickRef != null ? mFollowClickRef.get() : null;
                if (listener != null) {
                    listener.onViewClick(v, UltimateUserBarHolder.this);
                }
            }
        }
    };

    public void setOnFollowClick(OnViewClickListener<UltimateUserBarHolder> listener) {
        mFollowClickRef = new SoftReference<>(listener);
    }

    public void setOnItemClick(OnViewClickListener<UserProfileBean> listener) {
        mItemClickRef = new SoftReference<>(listener);
    }

    public void bindData(VipUserBean object) {
        // The base call comes before the null check, so it also receives a null object.
        super.onBindView(object);

        if ( object==null ){
            return;
        }

        // data-binding variable id
        mBinding.setVariable(BR.IUser, object);
        mBinding.executePendingBindings();
        if (object != null) {

            final TextView followBtn = ((TextView) itemView.findViewById(R.id.btn));
            // A followed user shows the followed text with the button not activated; otherwise the
            // attention text shows with the button activated.
            followBtn.setText(object.isFollowed() ? R.string.followed : R.string.attention);
            followBtn.setActivated(!object.isFollowed());
            Resources resources = itemView.getResources();
            ((TextView) itemView.findViewById(R.id.original_fans))
                    .setText(
                    resources.getString(R.string.original_prefix,
                            StringUtil.shrinkNum2Readable(itemView.getContext(), object.getOriginalNum(), 1, true))
                            + "  " +
                            resources.getString(R.string.fan_prefix,
                                    StringUtil.shrinkNum2Readable(itemView.getContext(), object.getFansNum(), 1, true)));
        }

    }

    @Override
    public void onItemSelected() {
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onItemClear() {
        // Restores the primary color set in the constructor.
        itemView.setBackgroundColor(CompatibilityUtil.getColor(itemView.getContext(), R.color.colorPrimary));
    }
}
