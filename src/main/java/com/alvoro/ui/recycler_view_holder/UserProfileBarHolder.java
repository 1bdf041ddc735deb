/*
 * Binds a UserProfileBean into the user profile row through data binding and passes taps on its
 * action button, together with the bound bean, to a listener held by a soft reference.
 */
package com.alvoro.ui.recycler_view_holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvoro.BR;
import com.alvoro.R;
import com.alvoro.bean.UserProfileBean;
import com.library.OnViewClickListener;
import com.library.uicontroller.RecyclerViewController;

import java.lang.ref.SoftReference;

public class UserProfileBarHolder extends RecyclerViewController.BindableViewHolder<UserProfileBean> implements View.OnClickListener {

    private SoftReference<OnViewClickListener<UserProfileBean>> mActionClickRef;

    public UserProfileBarHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_user_profile
                , parent, false));
        itemView.findViewById(R.id.btn).setOnClickListener(this);
    }

    /**
     * The cast is unchecked, so a listener typed for a subclass receives mData as it is; set one
     * only on holders bound with that subclass.
     */
    public <T extends UserProfileBean> void setOnActionClickkListener(OnViewClickListener<T> listener) {
        mActionClickRef = new SoftReference<>((OnViewClickListener<UserProfileBean>) listener);
    }

    @Override
    public void bind(UserProfileBean object) {
        super.bind(object);
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first, then a tap on the action button is passed on.
        super.onClick(v);
        if (v.getId() == R.id.btn) {

            // A listener that was never set or has been cleared means the tap is ignored.
            OnViewClickListener<UserProfileBean> listener = mActionClickRef != null ? mActionClickRef.get() : null;
            if (listener != null) {
                listener.onViewClick(v, mData);
            }
        }
    }

    // data-binding variable id
    @Override
    protected int getBR() {
        return BR.IUser;
    }
}
