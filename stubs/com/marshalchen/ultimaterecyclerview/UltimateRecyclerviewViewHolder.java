// Stand-in for UltimateRecyclerView (com.marshalchen.ultimaterecyclerview): a row holder that keeps the object it
// was last bound to; onItemSelected/onItemClear are the drag hooks (no drag is rebuilt, so nothing calls them here).
package com.marshalchen.ultimaterecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class UltimateRecyclerviewViewHolder<T> extends RecyclerView.ViewHolder {

    private T mObject;

    public UltimateRecyclerviewViewHolder(View itemView) {
        super(itemView);
    }

    public void onBindView(T object) {
        mObject = object;
    }

    public T getObject() {
        return mObject;
    }

    public void onItemSelected() {
    }

    public void onItemClear() {
    }
}
