/*
 * Shows the user's replies in a paged RecyclerView list and hands each loading step to a listener
 * that is held through a soft reference. refreshData restarts paging at offset 0. onStartLoadData
 * decides whether a load may start, callApi asks the listener for a page, and onLoadedComplete and
 * onSetData pass the outcome back to it. While no listener is reachable, loading falls back to a
 * network check and callApi returns null, so setListener must be called before the first load.
 */
package com.alvoro.ui.uicontroller;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.R;
import com.alvoro.bean.ReplyBean;
import com.alvoro.details.utils.NetWorkUtils;
import com.alvoro.http.ListParser;
import com.alvoro.ui.base.uicontroller.CommonRecyclerViewController;
import com.alvoro.ui.recycler_view_holder.MyAnswerViewHolder;
import com.library.recyclerview.PaddingItemDecoration;
import com.library.uicontroller.RecyclerViewController;

import java.lang.ref.SoftReference;
import java.util.List;

public class MyAnswerListController<T extends  ReplyBean> extends CommonRecyclerViewController<T, ListParser<T>> {

    /**
     * A soft reference does not keep the listener alive by itself. Each callback reads it once
     * into a local and skips its work, or falls back, when the reference is null or has been
     * cleared.
     */
    private SoftReference<MyAnswerListListener> mListenerRef;

    /**
     * Refreshes only the first loaded row whose id matches data's id. For example, ids 7, 9, 12
     * and a data id of 9 notify row 1. Null data or no match changes nothing.
     */
    public void notifyItemChanged(T data) {
        if(data == null) {
            return;
        }
        List<T> oldData = getData();
        for(int i = 0; i < oldData.size(); i++) {
            if(oldData.get(i).id != data.id) {
                continue;
            }
            notifyDataChanged(i);
            return;
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Sets the icon and text the base list shows when a load returns no rows.
        setEmptyTip(R.mipmap.ic_empty_address, R.string.data_empty);
    }

    /**
     * Replaces any earlier listener. Passing null gives a reference whose get() returns null, so
     * every callback then behaves as if no listener were set.
     */
    public void setListener(MyAnswerListListener listener) {
        mListenerRef = new SoftReference<>(listener);
    }

    @Override
    public void onSetData(Context context, List<T> datas, int offset) {
        // Read once, so the soft reference cannot be cleared between the check and the call.
        MyAnswerListListener listener = mListenerRef != null ? mListenerRef.get() : null;
        if(listener != null) {
            listener.onSetListData(context, datas, offset);
        }
    }


    @Override
    protected void onInitRecyclerView(RecyclerView recyclerView) {
        super.onInitRecyclerView(recyclerView);
        RecyclerView.ItemDecoration decoration = new PaddingItemDecoration(1, 0);
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void refreshData() {
        // Starts again from offset 0 with a fresh timestamp and the current page size, and reuses
        // whatever mParams the last load stored.
        loadData(0, getPageSize(), System.currentTimeMillis(), mParams);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onLoadedComplete(Context context, ListParser<T> callResult, int offset) {
        // The base class handles the result before the listener hears of it, and the listener also
        // receives the stored mParams.
        super.onLoadedComplete(context, callResult, offset);
        MyAnswerListListener listener = mListenerRef != null ? mListenerRef.get() : null;
        if(listener == null) {
            return;
        }

        listener.onDataLoaded(context, callResult, offset, mParams);
    }

    @Override
    protected boolean onStartLoadData(Context context, int offset, Object[] params) {
        // Network availability is used only when there is no listener. A listener's onStartLoad
        // alone decides, even when the device is offline.
        boolean canLoad = NetWorkUtils.isNetworkAvailable(context);
        MyAnswerListListener listener = mListenerRef != null ? mListenerRef.get() : null;
        if(listener == null) {
            return canLoad;
        }
        return  listener.onStartLoad(context, offset, params);
    }

    @Override
    protected ListParser<T> callApi(Context context, int offset, int pageSize, long time) {
        MyAnswerListListener listener = mListenerRef != null ? mListenerRef.get() : null;
        if(listener == null) {
            // With no listener there is nothing to fetch, so the base class receives a null
            // result.
            return null;
        }

        ListParser<T> result = listener.onCallApi(context, offset, pageSize, time, mParams);
        // A null or failed result goes back unchanged, so the base class handles the failure.
        if((result == null || !result.isSuccess())) {
            return result;
        }

        result.getData();

        return result;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyAnswerViewHolder(parent);
    }

    @Override
    protected int onGetItemViewType(int row) {
        // Any existing row gets view type 1 and a missing row gets -1. onCreateViewHolder ignores
        // the type and always builds MyAnswerViewHolder.
        T t = getData(row);
        if(t != null) {
            return 1;
        }
        return -1;
    }

    @Override
    protected void onBindData(RecyclerViewController.BindableViewHolder viewHolder, T t) {
        super.onBindData(viewHolder, t);
    }

    @Override
    protected boolean enableFloatActionBtn() {
        // Turns on the floating action button that the base list controller offers.
        return true;
    }

    /**
     * Contract the owning screen implements. onStartLoad gates a load, onCallApi fetches one page,
     * onDataLoaded receives the parsed page with the params, and onSetListData receives the rows.
     * The field stores it as a raw type, which is why onLoadedComplete suppresses unchecked
     * warnings.
     */
    public interface MyAnswerListListener<T> {
        ListParser<T> onCallApi(Context context, int offset, int pageSize, long time, Object[] params);
        boolean onStartLoad(Context context, int offset, Object[] params);
        void onDataLoaded(Context context, ListParser<T> callResult, int offset, Object... params);
        void onSetListData(Context context, List<T> data, int offset);
    }
}
