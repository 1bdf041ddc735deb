/*
 * Runs a paged RecyclerView list of ReplyBean items whose loading is handed to a listener held
 * through a SoftReference. The base CommonRecyclerViewController drives each load: onStartLoadData
 * decides whether it starts, callApi fetches a page, and onLoadedComplete and onSetData report the
 * outcome. This class forwards each of those steps to the listener when it is still reachable.
 * Rows are ReplyViewHolder instances, and notifyItemChanged lets callers refresh a single row by
 * bean id.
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
import com.alvoro.ui.interfaces.IArticleAction;
import com.alvoro.ui.recycler_view_holder.ReplyViewHolder;
import com.library.recyclerview.PaddingItemDecoration;
import com.library.uicontroller.RecyclerViewController;

import java.lang.ref.SoftReference;
import java.util.List;

public class ReplyListController<T extends ReplyBean> extends CommonRecyclerViewController<T, ListParser<T>> {
    /**
     * Soft reference, so the listener can be reclaimed by the garbage collector when nothing else
     * holds it; every hook re-reads it and skips the listener once it is gone.
     */
    private SoftReference<ReplyListListener> mListenerRef;

    public interface ReplyListListener<T> {
        ListParser<T> onCallApi(Context context, int page, int size, long ts, Object[] params);
        boolean onStartLoad(Context context, int page, Object[] params);
        public void onDataLoaded(Context context, ListParser<T> stateSerializedObj, int page, Object... params);
        public void onSetListData(Context context, List<T> list, int page);
    }

    /**
     * Refreshes only the first row whose id equals the given bean's id; a null bean or no match
     * does nothing.
     */
    public void notifyItemChanged(T bean) {
        if(bean == null) return;
        List<T> dataList = getData();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).id == bean.id) {
                notifyDataChanged(i);
                break;
            }
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Sets the image and text shown when the list has no rows.
        setEmptyTip(R.mipmap.ic_empty_address,R.string.data_empty);
        setTipBackground(R.color.color_f8f8f8);
    }

    public void setListener(ReplyListListener listener) {
        this.mListenerRef = new SoftReference<>(listener);
    }

    @Override
    public void onSetData(Context context, List<T> shops, int page) {
        ReplyListListener listener = this.mListenerRef != null ? this.mListenerRef.get() : null;
        if (listener != null) {
            listener.onSetListData(context, shops, page);
        }
    }

    @Override
    protected boolean enableFloatActionBtn() {
        return true;
    }
    @Override
    protected void onInitRecyclerView(RecyclerView recyclerView) {
        super.onInitRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new PaddingItemDecoration(1, 0));
    }

    @Override
    protected boolean onStartLoadData(Context context, int requestPage, Object[] params) {
        // Network availability is only the default; a reachable listener's answer replaces it
        // entirely, so the listener decides even when offline.
        boolean success = NetWorkUtils.isNetworkAvailable(context);
        ReplyListListener listener = this.mListenerRef != null ? this.mListenerRef.get() : null;
        if (listener != null) {
            success = listener.onStartLoad(context, requestPage, params);
        }

        return success;
    }

    @Override
    protected ListParser<T> callApi(Context context, int pageNo, int pageSize, long timeStamp) {
        // Returns null when no listener is reachable; otherwise the listener gets the page request
        // plus the parameters stored in mParams.
        ListParser<T> listParser = null;
        ReplyListListener listener = this.mListenerRef != null ? this.mListenerRef.get() : null;
        if (listener != null) {
            listParser = listener.onCallApi(context, pageNo, pageSize, timeStamp, mParams);
            if(listParser != null && listParser.isSuccess()) {
                listParser.getData();
            }

        }
        return listParser;
    }

    public void refreshData() {
        // Reloads from page 0 with a fresh timestamp and the parameters of the previous load.
        loadData(0, getPageSize(), System.currentTimeMillis(), mParams);
    }

    @Override
    protected void onLoadedComplete(Context context, ListParser<T> stateSerializedObj, int requestPage) {
        // The base class handles the result first; the listener then receives the same parser and
        // page along with the current parameters.
        super.onLoadedComplete(context, stateSerializedObj, requestPage);
        ReplyListListener listener = this.mListenerRef != null ? this.mListenerRef.get() : null;
        if(listener != null) {
            listener.onDataLoaded(context, stateSerializedObj, requestPage, mParams);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReplyViewHolder(parent);
    }

    @Override
    protected int onGetItemViewType(int position) {
        ReplyBean bean = getData(position);
        // Each non-null row gets type 1 and a missing one -1; onCreateViewHolder ignores the type
        // and builds a ReplyViewHolder either way.
        return bean != null ? 1 : -1;
    }

    @Override
    protected void onBindData(RecyclerViewController.BindableViewHolder holder, T bean) {
        super.onBindData(holder, bean);
    }

    public void setMoreActionCallback(IArticleAction moreActionCallback) {
    }
}
