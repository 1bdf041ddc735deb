/*
 * Horizontal commodity row whose data is an ICommodity; it only inflates the horizontal layout
 * without attaching it and returns BR.ICommodity, so the item is bound to that layout variable.
 */
package com.alvoro.ui.recycler_view_holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alvoro.BR;
import com.alvoro.R;
import com.alvoro.ui.interfaces.databinding.ICommodity;
import com.library.uicontroller.RecyclerViewController;

public class CommodityHorizontalViewHolder extends RecyclerViewController.BindableViewHolder<ICommodity> {

    public CommodityHorizontalViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_commodity_horizontal, parent, false));
    }

    // data binding variable id
    @Override
    protected int getBR() {
        return BR.ICommodity;
    }

}
