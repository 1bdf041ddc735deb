// Stand-in for UltimateRecyclerView's sticky headers (com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview):
// what the decoration asks of the adapter. A negative header id means the row has no header.
package com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
