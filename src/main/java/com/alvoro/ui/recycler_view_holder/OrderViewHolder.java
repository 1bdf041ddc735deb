/*
 * Displays an ICommodity in the order list layout through data binding; the holder only inflates
 * the layout and names the binding variable.
 */
package com.alvoro.ui.recycler_view_holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alvoro.BR;
import com.alvoro.R;
import com.alvoro.ui.interfaces.databinding.ICommodity;
import com.library.uicontroller.RecyclerViewController;

public class OrderViewHolder extends RecyclerViewController.BindableViewHolder<ICommodity> {
    public OrderViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_order, parent, false));
    }


    // Data binding variable id
    @Override
    protected int getBR() {
        return BR.IOrder;
    }
}
