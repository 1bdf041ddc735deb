/*
 * Drives a recycler list of articles whose loading, cache key and result handling are handed to a
 * softly referenced ArticleListListener. Without a live listener, callApi returns null,
 * onStartLoadData falls back to a network check, and getCacheKey uses the base class key. Each
 * item's view type is its article type. Created holders receive the more-action callback and can
 * have the user profile bar hidden. refreshData reloads the first page with the current time as
 * the end time.
 */
package com.alvoro.ui.uicontroller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.R;
import com.alvoro.bean.ArticleBean;
import com.alvoro.details.utils.NetWorkUtils;
import com.alvoro.http.ListParser;
import com.alvoro.ui.base.uicontroller.CommonRecyclerViewController;
import com.alvoro.ui.interfaces.IArticleAction;
import com.alvoro.ui.recycler_view_holder.article_holder.ArticleFrameHolder;
import com.library.recyclerview.PaddingItemDecoration;
import com.library.uicontroller.RecyclerViewController;
import com.library.utils.StringUtil;

import java.lang.ref.SoftReference;
import java.util.List;

public class ArticleListController<T extends ArticleBean> extends CommonRecyclerViewController<T, ListParser<T>> {
    /**
     * Held softly, so the listener may be cleared; every call site reads it once and checks it for
     * null before use.
     */
    private SoftReference<ArticleListListener> mListenerRef;
    private IArticleAction mMoreAction;
    /**
     * Read only in onCreateViewHolder, so changing it affects only holders created afterwards.
     */
    private boolean mHideUserProfileBar;

    /**
     * Items are matched by id and only the first match is refreshed. Items with an empty id are
     * skipped, and if nothing matches, nothing is notified.
     */
    public void notifyItemChanged(T bean){
        if (bean == null) {
            return;
        }
        List<T> articles = getData();
        for (int i = 0; i < articles.size(); i++) {
            T article = articles.get(i);
            if (StringUtil.isEmpty(article.getId())) {
                continue;
            }
            if (article.getId().equals(bean.getId())) {
                notifyDataChanged(i);
                return;
            }
        }
    }

    public void setHideUserProfileBar(boolean hideUserProfileBar) {
        mHideUserProfileBar = hideUserProfileBar;
    }

    /**
     * onStartLoad decides whether a load begins, onCallApi fetches a page by offset, count and end
     * time with the controller's params, onSetListData receives loaded data, onGetCacheKey names
     * the cache, and onDataLoaded runs after the base completion step.
     */
    public interface ArticleListListener<T>{
        void onSetListData(Context context, List<T> data, int totalCount);

        ListParser<T> onCallApi(Context context, int offset, int count, long endTime, Object[] params);

        boolean onStartLoad(Context context, int offset, Object[] params);

        String onGetCacheKey();

        void onDataLoaded(Context context, ListParser<T> parser, int count, Object... params);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        setEmptyTip(R.mipmap.ic_empty_address, R.string.data_empty);
    }

    public void setListener(ArticleListListener listener){
        mListenerRef = new SoftReference<>(listener);
    }

    @Override
    public void onSetData(Context context, List<T> data, int totalCount) {
        // Data is only forwarded to the listener here; without one, the loaded list is not handed
        // on from this method.
        ArticleListListener listener = mListenerRef != null ? mListenerRef.get() : null;
        if (listener != null) {
            listener.onSetListData(context, data, totalCount);
        }
    }

    /**
     * 设置更多按钮的回调
     */
    public void setMoreActionCallback(IArticleAction callback) {
        mMoreAction = callback;
    }

    @Override
    protected void onInitRecyclerView(RecyclerView rv) {
        super.onInitRecyclerView(rv);
        int paddingLeftRight = rv.getContext().getResources().getDimensionPixelSize(R.dimen.padding_8);
        // Adds padding_8 of horizontal inset around items through the library decoration.
        rv.addItemDecoration(new PaddingItemDecoration(1, paddingLeftRight));
    }

    @Override
    protected boolean onStartLoadData(Context context, int offset, Object[] params) {
        // The network check is only a fallback: when a listener is present, its answer replaces it
        // entirely.
        boolean enable = NetWorkUtils.isNetworkAvailable(context);
        ArticleListListener listener = mListenerRef != null ? mListenerRef.get() : null;
        if (listener != null) {
            return listener.onStartLoad(context, offset, params);
        }
        return enable;
    }

    @Override
    protected ListParser<T> callApi(Context context, int offset, int count, long endTime) {
        ArticleListListener listener = mListenerRef != null ? mListenerRef.get() : null;
        if (listener != null) {
            // mParams, the controller's current load parameters, is passed through so the listener
            // can shape the request.
            ListParser<T> parser = listener.onCallApi(context, offset, count, endTime, mParams);
            // Only a successful reply with a non-null list has its items touched; a failed or null
            // parser is returned unchanged.
            if (parser != null && parser.isSuccess() && parser.getData() != null) {
                for (T bean : parser.getData()) {
                    // Access these getters ahead of binding
                    bean.getArticleTitle();
                    bean.getArticlePopularI();
                    bean.getMultiPicModel();
                }
            }
            return parser;
        }
        return null;
    }

    @Override
    protected boolean enableFloatActionBtn() {
        return true;
    }

    @Override
    public void refreshData() {
        // Always starts at offset 0 with one page and uses the present moment as the end time.
        loadData(0, getPageSize(), System.currentTimeMillis(), mParams);
    }

    @Override
    protected void onLoadedComplete(Context context, ListParser<T> parser, int count) {
        // The base class completes its own handling first, then the listener is told, with the
        // same params used for the load.
        super.onLoadedComplete(context, parser, count);
        ArticleListListener listener = mListenerRef != null ? mListenerRef.get() : null;
        if (listener != null) {
            listener.onDataLoaded(context, parser, count, mParams);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ArticleFrameHolder holder = ArticleFrameHolder.createHolder(parent, viewType);
        holder.setMoreActionCallback(mMoreAction);
        // Hiding the bar also replaces the container's top padding with padding_12, so the content
        // keeps a gap at the top. The right edge keeps its end padding.
        if (mHideUserProfileBar) {
            View container = holder.itemView.findViewById(R.id.article_container_lay);
            int top = parent.getContext().getResources().getDimensionPixelSize(R.dimen.padding_12);
            container.setPadding(container.getPaddingLeft(), top, container.getPaddingEnd(),
                    container.getPaddingBottom());
            holder.itemView.findViewById(R.id.article_user_lay).setVisibility(View.GONE);
        }
        return holder;
    }

    @Override
    protected int onGetItemViewType(int adapterPosition) {
        // Positions with no data get type -1.
        T data = getData(adapterPosition);
        if (data != null) {
            return data.getArticleType();
        }
        return -1;
    }

    @Override
    protected void onBindData(RecyclerViewController.BindableViewHolder bindableHolder, T bean) {
        super.onBindData(bindableHolder, bean);
    }

    public RecyclerView.ViewHolder findViewHolderByAdapterPosition(int pos){
        // RecyclerView returns null when no holder is laid out for that position, so callers must
        // check.
        return mRecyclerView.findViewHolderForAdapterPosition(pos);
    }

    @Override
    protected String getCacheKey() {
        // A listener-supplied key takes precedence, letting each list keep its own cache.
        ArticleListListener listener = mListenerRef != null ? mListenerRef.get() : null;
        if (listener != null) {
            return listener.onGetCacheKey();
        }
        return super.getCacheKey();
    }
}
