/*
 * Shows a horizontal list of commodities; the base recycler controller handles the data, parsed as
 * a list of CommodityBean, and this class only supplies the row holder.
 */
package com.alvoro.ui.uicontroller;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.bean.CommodityBean;
import com.alvoro.http.ListParser;
import com.alvoro.ui.base.uicontroller.CommonRecyclerViewController;
import com.alvoro.ui.recycler_view_holder.CommodityHorizontalViewHolder;

public class CommodityHorizontalListController extends CommonRecyclerViewController<CommodityBean, ListParser<CommodityBean>> {
    /**
     * Every view type gets the same holder, built from the parent.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommodityHorizontalViewHolder(parent);
    }
}
