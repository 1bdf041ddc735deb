/*
 * Baby profile row that inflates its profile layout unattached and hands the BabyBean to the
 * layout through the BR.IBaby variable, with no view code of its own.
 */
package com.alvoro.ui.recycler_view_holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alvoro.BR;
import com.alvoro.R;
import com.alvoro.bean.BabyBean;
import com.library.uicontroller.RecyclerViewController;

public class BabyViewHolder extends RecyclerViewController.BindableViewHolder<BabyBean> {

    public BabyViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_baby_profile, parent, false));
    }

    // data binding variable id
    @Override
    protected int getBR() {
        return BR.IBaby;
    }

}
