/*
 * Shows the list held by ArrayDataController in an AdapterView through an inner BaseAdapter whose
 * count and items come from getDataSize and getData. For an AbsListView, init also adds a scroll
 * listener that updates mLatestPosition, which canChildScrollUp reports to SwipeRefreshLayout, and
 * mScrolledY, from which a scroll distance is passed to onListScroll. Every data change made here
 * ends in notifyDataSetChanged, which also runs the onNotifyDataSetChanged hook.
 */
package com.library.uicontroller;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

public abstract class BaseListAdapterController<T> extends ArrayDataController<T> implements SwipeRefreshLayout.OnChildScrollUpCallback {
    protected AdapterView mAdapterView;
    /**
     * Set only when scrolling stops: -1 once the first visible row is past position 0, otherwise
     * the top of the first child, which is negative when row 0 is partly scrolled off.
     */
    private int mLatestPosition = 0;

    @Override
    protected void init(Context context) {
        super.init(context);
        mAdapterView = getAdapterView();
        if (mAdapterView != null) {
            mAdapterView.setAdapter(mAdapter);
            if (mAdapterView instanceof AbsListView) {
                ((AbsListView) mAdapterView).setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        if(scrollState == SCROLL_STATE_IDLE){
                            if(view.getChildCount() > 0){
                                View firstVisibleItem = view.getChildAt(0);
                                // E.g., first visible position 0 with top -30 stores -30, top 0
                                // stores 0, and any later first position stores -1.
                                mLatestPosition = view.getFirstVisiblePosition() > 0 ? -1 : firstVisibleItem.getTop();
                            }
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        int scrollY = 0;
                        View firstView = view.getChildAt(0);
                        if(firstView != null){
                            // Records how far the first visible row has moved above the top edge,
                            // keyed by its position and overwritten each time it is first again.
                            mScrolledY.put(firstVisibleItem,-firstView.getTop());
                            // Sums the recorded offsets of rows 0 through the first visible one,
                            // and SparseIntArray.get gives 0 for unrecorded rows: if row 0 stored
                            // 100 and row 1 is now first with top -20, the total is 120.
                            for(int i=0;i<=firstVisibleItem;i++){
                                scrollY += mScrolledY.get(i);
                            }
                        }
                        onListScroll(view,firstVisibleItem,visibleItemCount,totalItemCount,scrollY);
                    }
                });
            }
        }
    }

    public Context getAppContext() {
        return mRoot != null ? mRoot.getContext().getApplicationContext() : null;
    }

    public void setOnItemClick(AdapterView.OnItemClickListener listener) {
        // Asks the subclass each time rather than using mAdapterView, so it also works before
        // init.
        AdapterView adapterView = getAdapterView();
        if (adapterView != null) {
            adapterView.setOnItemClickListener(listener);
        }
    }

    private SparseIntArray mScrolledY = new SparseIntArray();

    abstract protected AdapterView getAdapterView();

    @Override
    public void remove(T data) {
        super.remove(data);
        notifyDataChanged();
    }

    @Override
    public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        // True while the list rests anywhere but fully at the top, so SwipeRefreshLayout treats
        // the child as able to scroll up.
        return mLatestPosition < 0;
    }

    protected <T> T getTipView(){
        return null;
    }

    private BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return getDataSize();
        }

        @Override
        public T getItem(int i) {
            return getData(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            T item = getItem(i);
            // Rows whose item is null get no onGetView call and return null.
            return item != null ? onGetView(item, i, view, viewGroup) : null;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            // Runs after the base notification, so the hook follows every change path: setData,
            // both appendData forms, remove and notifyDataChanged.
            onNotifyDataSetChanged();
        }
    };

    @Override
    public void setData(List<T> data) {
        super.setData(data);
        mAdapter.notifyDataSetChanged();
    }

    protected View onGetView(T item, int position, View view, ViewGroup parent) {
        return null;
    }

    public void notifyDataChanged() {
        mAdapter.notifyDataSetChanged();
    }

    protected void onNotifyDataSetChanged() {

    }

    /**
     * 列表开始滚动
     * @param listView
     * @param firstVisibleItem
     * @param visibleItemCount
     * @param totalItemCount
     * @param scrloledY y方向已经滚动的距离
     */
    protected void onListScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount,int scrloledY) {

    }

    public void appendData(List<T> data,boolean first) {
        super.appendData(data,first);
        mAdapter.notifyDataSetChanged();
    }

    public void appendData(T data,boolean first) {
        super.appendData(data,first);
        mAdapter.notifyDataSetChanged();
    }

    public BaseAdapter getAdapter() {
        return mAdapter;
    }
}
