/*
 * Pages items into a RecyclerView and fetches each page through an ApiRunnable that calls callApi.
 * loadData and refreshData start a request only while mLoading is clear, and the scroll listener
 * asks for mNextPage once the user passes the middle of the loaded data. Replies go through
 * onLoadedComplete, which updates mNextPage and mHasMore, then onSetData, which replaces the list
 * for a first page or appends with range notifications. When getCacheKey gives a key, first-page
 * results are stored in and read back from ObjectCache.
 */
package com.library.uicontroller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.BR;
import com.library.OnViewClickListener;
import com.library.caches.ObjectCache;
import com.library.threads.ApiRunnable;
import com.library.threads.IResultList;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.List;

public abstract class RecyclerViewController<T extends Serializable, ResultData extends IResultList<T>> extends
        ArrayDataController<T> {
    protected RecyclerView mRecyclerView;

    public void setOnItemClickListener(OnViewClickListener<T> listener) {
        mItemClick = listener;
    }

    /**
     * Arguments of the last loadData call, reused for every following page and read through
     * getCallParams.
     */
    protected Object[] mParams;
    private boolean mHasMore;
    /**
     * After each successful load, set to the requested page plus the number of rows received, so
     * page values advance by item count.
     */
    private int mNextPage;
    /**
     * Set in loadData and cleared when a request completes or onStartLoadData declines it, keeping
     * one request in flight.
     */
    private boolean mLoading;
    protected OnViewClickListener<T> mItemClick;
    /**
     * Timestamp sent with each request, replaced by that of the request that last completed.
     */
    private long mCtime = System.currentTimeMillis();

    @Override
    protected void init(Context context) {
        super.init(context);
        // getRecyclerView must return a non-null view, since it is used without a check.
        mRecyclerView = getRecyclerView(mRoot);
        mRecyclerView.setItemAnimator(null);
        onInitRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mInnerAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    protected void onInitRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL,
                false));
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // 当前处于后半屏幕就开始加载下一页
                if (lastVisibleItemPosition > getDataSize() - getPageSize() / 2) {
                    if (!mLoading && hasMore()) {
                        // Continues with the saved page, timestamp and parameters; loadData also
                        // returns early while a request runs.
                        loadData(mNextPage, getPageSize(), mCtime, mParams);
                    }
                }
            } else {
                int computedSize = recyclerView.computeVerticalScrollExtent();
                int computeScrollY = recyclerView.computeVerticalScrollOffset() + computedSize;
                float mid = recyclerView.computeVerticalScrollRange() * 1.0f / 2.0f;
                // 当前处于后半屏幕就开始加载下一页
                if (computeScrollY >= mid) {
                    if (!mLoading && hasMore()) {
                        loadData(mNextPage, getPageSize(), mCtime, mParams);
                    }
                }
            }
        }
    };

    private void fetchData(final int page, final int pageSize, final long ctime) {
        ApiRunnable<ResultData> runnable = new ApiRunnable<ResultData>(mRoot.getContext(), page, pageSize, ctime) {
            @Override
            protected boolean onStart() {
                // When onStartLoadData returns false, the request is declined: a first page with a
                // cache key and an empty list is filled from ObjectCache, mLoading is cleared, and
                // false goes back to ApiRunnable.
                boolean result = onStartLoadData(mRoot.getContext(), (int) getParam(1), mParams);
                if (!result) {
                    String cacheKey = getCacheKey();
                    if (isFirstPage((Integer) getParam(1)) && !TextUtils.isEmpty(cacheKey) && getCount() <= 0) {
                        List<T> cacheList = (List<T>) ObjectCache.getCache((Context) getParam(0), cacheKey);
                        //有缓存数据就使用缓存的数据
                        if (cacheList != null) {
                            onSetData((Context)getParam(0),cacheList, (int) getParam(1));
                        }
                    }
                    mLoading = false;
                }
                return result;
            }

            @Override
            public void onComplete(ResultData data) {
                // Only a successful, non-empty first page is cached, so a failed or empty reply
                // never overwrites a cached list.
                if (data != null && data.isSuccess() && data.getData() != null && data.getData().size() > 0) {
                    String cacheKey = getCacheKey();
                    //有缓存就缓存起来
                    if (isFirstPage((Integer) getParam(1)) && !TextUtils.isEmpty(cacheKey)) {
                        ObjectCache.addListCache((Context) getParam(0), cacheKey, data.getData());
                    }
                }
                // Called for every reply, including null or failed ones, which onLoadedComplete
                // ignores.
                onLoadedComplete((Context)getParam(0),data, (int) getParam(1));
                mLoading = false;
                // Stores the timestamp sent with this request, so a refresh's current time becomes
                // the base for the following pages.
                mCtime = (long) getParam(3);
            }

            @Override
            public ResultData call() {
                Context context = (Context) getParam(0);
                int curPage = (int) getParam(1);
                int pageSize = (int) getParam(2);
                long ctime = (long) getParam(3);
                return callApi(context, curPage, pageSize, ctime);
            }
        };
        runnable.start();
    }

    protected ResultData callApi(Context context, int curPage, int pageSize, long ctime) {
        return null;
    }

    protected void onLoadedComplete(Context context, ResultData data, int page) {
        if (data != null && data.isSuccess()) {
            List<T> result = data.getData();
            if (result != null) {
                // E.g., page 0 returning 20 rows sets the next page to 20.
                mNextPage = page + result.size();
            }
            // Only a full page means more may follow: with a page size of 20, a reply of 13 rows
            // ends paging.
            mHasMore = (result != null && result.size() >= getPageSize());
            onSetData(context, result, page);
        }
    }

    public void onSetData(Context context,List<T> result, int page) {
        // isFirstPage returns true unless overridden, so by default every load replaces the data.
        if (isFirstPage(page)) {
            setData(result);
        } else {
            appendData(result,false);
        }
    }

    protected boolean hasMore() {
        return mHasMore;
    }

    @Override
    public void setData(List<T> data) {
        super.setData(data);
        mInnerAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendData(List<T> data, boolean first) {
        // Null or empty input is ignored. mData is changed directly rather than through the
        // superclass, and only the inserted range is notified, so existing rows keep their views.
        if (data != null && data.size() > 0) {
            if(first){
                mData.addAll(0,data);
                mInnerAdapter.notifyItemRangeInserted(0,data.size());
            }else{
                int preSize = mData.size();
                mData.addAll(data);
                mInnerAdapter.notifyItemRangeInserted(preSize, data.size());
            }
        }
    }

    public void notifyDataChanged() {
        mInnerAdapter.notifyDataSetChanged();
    }

    public void notifyDataChanged(int pos) {
        if (pos >= 0 && pos < getDataSize()) {
            mInnerAdapter.notifyItemChanged(pos);
        }
    }

    protected int getCount() {
        return getDataSize();
    }

    @Override
    public void remove(T data) {
        List<T> list = getData();
        int index = -1;
        if (data != null) {
            // The index is found before the superclass removes the item, since afterwards it is
            // gone; the first equal element is matched, and a null item is never searched for.
            for (int i = 0; i < list.size(); i++) {
                if (data.equals(list.get(i))) {
                    index = i;
                    break;
                }
            }
        }
        super.remove(data);
        if (index >= 0) {
            mInnerAdapter.notifyItemRemoved(index);
        }
    }

    @Override
    public boolean remove(int start, int count) {
        boolean result = super.remove(start, count);
        if (result) {
            mInnerAdapter.notifyItemRangeRemoved(start, count);
        }
        return result;
    }

    public void onDestroy() {
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
        }
    }

    /**
     * 是否是第一页
     *
     * @param page
     * @return
     */
    public boolean isFirstPage(int page) {
        return true;
    }

    public <T> T getCallParams(int position) {
        // Returns null for a missing array or an out-of-range index; the cast to the caller's type
        // is unchecked.
        return mParams != null && position >= 0 && position < mParams.length ? (T) mParams[position] : null;
    }

    public void refreshData() {
        // Restarts from the first page with the current time and the previous parameters; ignored
        // while a request runs.
        loadData(getFirstPage(), getPageSize(), System.currentTimeMillis(), mParams);
    }

    /**
     * Synchronized so the mLoading check and set cannot interleave between callers; mParams is
     * replaced only when the request actually starts.
     */
    synchronized protected void loadData(int page, int pageSize, long ctime, Object... params) {
        if (mLoading) {
            return;
        }
        mParams = params;
        mLoading = true;
        fetchData((int) page, pageSize, ctime);
    }

    public void loadData(Object... params) {
        loadData(getFirstPage(), getPageSize(), System.currentTimeMillis(), params);
    }

    protected abstract int getFirstPage();

    protected abstract int getPageSize();

    protected abstract RecyclerView getRecyclerView(ViewGroup root);

    protected RecyclerView.Adapter getAdapter(){
        return mInnerAdapter;
    }

    /**
     * 数据绑定
     *
     * @param <T>
     */
    public abstract static class BindableViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected ViewDataBinding mBinding;
        protected T mData;
        /**
         * Held through a SoftReference, so a click may find the listener already cleared and do
         * nothing.
         */
        protected SoftReference<OnViewClickListener> mOnItemClickRef;

        public BindableViewHolder(View itemView) {
            super(itemView);
            // Binding happens only when getBR returns a non-zero variable id.
            if (getBR() != 0) {
                mBinding = DataBindingUtil.bind(this.itemView);
            }
            // Android's AdapterView rejects setOnClickListener, so item views that are
            // AdapterViews get no click handling.
            if (!(this.itemView instanceof AdapterView)) {
                this.itemView.setOnClickListener(this);
            }
        }

        protected int getBR() {
            return BR._all;
        }

        public void bind(T data) {
            mData = data;
            if (getBR() != 0) {
                // Pending bindings run at once, so the views show the new item before the holder
                // is laid out.
                mBinding.setVariable(getBR(), data);
                mBinding.executePendingBindings();
            }
        }

        public void setOnItemViewClick(OnViewClickListener listener) {
            mOnItemClickRef = new SoftReference<OnViewClickListener>(listener);
        }

        @Override
        public void onClick(View v) {
            OnViewClickListener listener = mOnItemClickRef != null ? mOnItemClickRef.get() : null;
            // Only clicks on the root item view reach the listener, which receives the item last
            // passed to bind.
            if (v == this.itemView && listener != null) {
                listener.onViewClick(v, mData);
            }
        }

        public void onRecycled(){

        }

        public void destroy(){

        }

        public void onDetachedFromWindow(){}

        public void onAttachedToWindow(){}

        public boolean onBackpress(){
            return false;
        }
    }

    private RecyclerView.Adapter<RecyclerView.ViewHolder> mInnerAdapter = new RecyclerView.Adapter<RecyclerView
            .ViewHolder>() {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // A subclass may return null; any other holder must be a BindableViewHolder, since it
            // is cast without a check.
            RecyclerView.ViewHolder holder = RecyclerViewController.this.onCreateViewHolder(viewGroup, i);
            if (holder != null) {
                if (mItemClick != null) {
                    // Items are marked clickable only when a listener exists, though the listener,
                    // possibly null, is passed to every holder.
                    holder.itemView.setClickable(true);
                }
                BindableViewHolder bindableViewHolder = (BindableViewHolder) holder;
                bindableViewHolder.setOnItemViewClick(mItemClick);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            RecyclerViewController.this.onBindViewHolder(viewHolder, i);
        }

        @Override
        public int getItemViewType(int i) {
            return RecyclerViewController.this.onGetItemViewType(i);
        }

        @Override
        public int getItemCount() {
            return getCount();
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            onViewHolderRecycled(holder);
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            onViewHolderDetachedFromWindow(holder);
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            onViewHolderAttachedToWindow(holder);
        }
    };

    protected void onViewHolderAttachedToWindow(RecyclerView.ViewHolder holder){

    }

    protected void onViewHolderDetachedFromWindow(RecyclerView.ViewHolder holder){

    }

    protected void onViewHolderRecycled(RecyclerView.ViewHolder holder){

    }

    protected void onAdapterDetachedFromRecyclerView(RecyclerView recyclerView,List<RecyclerView.ViewHolder> holders){

    }

    protected int onGetItemViewType(int i) {
        return 0;
    }

    protected void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    protected String getCacheKey() {
        return null;
    }

    protected boolean onStartLoadData(Context context, int page, Object[] params) {
        return true;
    }

}
