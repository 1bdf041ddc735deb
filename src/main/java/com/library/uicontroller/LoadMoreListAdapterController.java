/*
 * Adds a load-more footer to the list and, from the onListScroll hook, shows it and calls
 * onLoadMore when few rows remain below the view and hasMore is true, hiding it otherwise. The
 * footer is built before super.init, so addFooterView runs before the adapter is set.
 */
package com.library.uicontroller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.library.R;

public abstract class LoadMoreListAdapterController<T> extends BaseListAdapterController<T> {
    private View mFooter;
    private View mProgressBar;
    private TextView mMoreText;
    /**
     * Multiplies the row threshold; it stays 1 here.
     */
    private int mNumColumn = 1;

    public boolean isFooterVisiable() {
        return mFooter != null && mFooter.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void init(Context context) {
        final AdapterView listView = getAdapterView();
        if (listView != null && isLoadMoreEnable()) {
            View header = LayoutInflater.from(context).inflate(R.layout.list_footer_view, listView, false);
            mFooter = header.findViewById(R.id.foot_lay);
            mProgressBar = mFooter.findViewById(R.id.pb_footer);
            mMoreText = (TextView) mFooter.findViewById(R.id.tv_footer);
            // Only a ListView receives the footer; other AdapterViews keep the references but
            // never display it.
            if(listView instanceof ListView){
                ((ListView)listView).addFooterView(header);
            }
            mFooter.setVisibility(View.GONE);
        }
        super.init(context);
    }

    protected int countLeftToLoadMore() {
        return 2;
    }

    @Override
    protected void onListScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrloledY) {
        int count = listView.getAdapter().getCount();
        // The count comes from the list's own adapter, which includes the footer for a ListView.
        // E.g., count 20, first 12 and visible 6 leave 2, which meets 2 * 1 and triggers.
        if (mFooter != null && count - (firstVisibleItem + visibleItemCount) <= countLeftToLoadMore() * mNumColumn) {
            if (hasMore()) {
                mFooter.setVisibility(View.VISIBLE);
                // Runs on each scroll callback inside the threshold, so onLoadMore can be called
                // repeatedly before new rows arrive.
                onLoadMore();
            } else {
                mFooter.setVisibility(View.GONE);
            }
        }
    }

    protected boolean isLoadMoreEnable(){
        return true;
    }

    protected boolean hasMore() {
        return false;
    }

    public void onLoadMore() {

    }
}
