/*
 * Shows the user's questions in a paged RecyclerView list, with the same flow as the answer list:
 * a softly held listener does the fetching and receives the results. refreshData reloads from
 * offset 0. onStartLoadData lets the listener veto or allow a load, callApi returns the listener's
 * page, and onLoadedComplete and onSetData forward what was loaded. Without a listener, loads are
 * gated only by network availability and callApi yields null, so setListener has to be called
 * before loading begins.
 */
package com.alvoro.ui.uicontroller;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.R;
import com.alvoro.bean.QuestionDetailBean;
import com.alvoro.details.utils.NetWorkUtils;
import com.alvoro.http.ListParser;
import com.alvoro.ui.base.uicontroller.CommonRecyclerViewController;
import com.alvoro.ui.interfaces.IArticleAction;
import com.alvoro.ui.recycler_view_holder.MyQuestionViewHolder;
import com.library.recyclerview.PaddingItemDecoration;
import com.library.uicontroller.RecyclerViewController;

import java.lang.ref.SoftReference;
import java.util.List;

public class MyQuestionListController<T extends QuestionDetailBean> extends CommonRecyclerViewController<T, ListParser<T>> {

    /**
     * Soft, so this controller alone does not keep the listener reachable. Callbacks copy it into
     * a local and handle a null value.
     */
    private SoftReference<MyQuestionListListener> mListenerRef;

    /**
     * Walks the loaded rows and notifies only the first whose id equals data's id. For example,
     * rows with ids 3, 5, 8 and data id 8 refresh row 2. Null data or an unknown id does nothing.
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
        // Icon and text the base list shows for an empty result.
        setEmptyTip(R.mipmap.ic_empty_address, R.string.data_empty);
    }

    public void setListener(MyQuestionListListener listener) {
        // A later call replaces the earlier listener, and null acts the same as no listener.
        mListenerRef = new SoftReference<>(listener);
    }

    @Override
    public void onSetData(Context context, List<T> datas, int offset) {
        // The listener is read once, so a reference cleared mid-call cannot cause a null
        // dereference.
        MyQuestionListListener listener = mListenerRef != null ? mListenerRef.get() : null;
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
        // Reload from the first page with a new timestamp, reusing the params kept from the
        // previous load.
        loadData(0, getPageSize(), System.currentTimeMillis(), mParams);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onLoadedComplete(Context context, ListParser<T> callResult, int offset) {
        // The base class finishes its own handling first, then the listener gets the result plus
        // mParams.
        super.onLoadedComplete(context, callResult, offset);
        MyQuestionListListener listener = mListenerRef != null ? mListenerRef.get() : null;
        if(listener == null) {
            return;
        }

        listener.onDataLoaded(context, callResult, offset, mParams);
    }

    @Override
    protected boolean onStartLoadData(Context context, int offset, Object[] params) {
        // This network check only matters when no listener is present. Otherwise the listener's
        // answer wins.
        boolean canLoad = NetWorkUtils.isNetworkAvailable(context);
        MyQuestionListListener listener = mListenerRef != null ? mListenerRef.get() : null;
        if(listener == null) {
            return canLoad;
        }
        return  listener.onStartLoad(context, offset, params);
    }

    @Override
    protected ListParser<T> callApi(Context context, int offset, int pageSize, long time) {
        MyQuestionListListener listener = mListenerRef != null ? mListenerRef.get() : null;
        if(listener == null) {
            // No listener means nothing to call, so null goes to the base class.
            return null;
        }

        ListParser<T> result = listener.onCallApi(context, offset, pageSize, time, mParams);
        // Null or unsuccessful results are passed through untouched for the base class to report.
        if((result == null || !result.isSuccess())) {
            return result;
        }

        result.getData();

        return result;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyQuestionViewHolder(parent);
    }

    @Override
    protected int onGetItemViewType(int row) {
        // Existing rows map to type 1 and absent rows to -1. Every holder is a
        // MyQuestionViewHolder regardless of type.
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
        // Enables the base controller's floating action button.
        return true;
    }

    /**
     * Implemented by the owning screen to gate loads, fetch pages, and receive parsed results and
     * rows. It is stored as a raw type, hence the unchecked suppression in onLoadedComplete.
     */
    public interface MyQuestionListListener<T> {
        ListParser<T> onCallApi(Context context, int offset, int pageSize, long time, Object[] params);
        boolean onStartLoad(Context context, int offset, Object[] params);
        void onDataLoaded(Context context, ListParser<T> callResult, int offset, Object... params);
        void onSetListData(Context context, List<T> data, int offset);
    }

    public void setMoreActionCallback(IArticleAction callback) {
    }
}
