/*
 * A pull-to-refresh list of ReplyBean items driven by MyAnswerListController. The fragment builds
 * the swipe container, creates the controller inside its content area, and registers itself as the
 * controller's listener. It then answers the listener callbacks: whether a load may start, which
 * API call supplies a page, and how a page is stored. After a load it stops the spinner and
 * notifies an optional data listener. Subclasses choose the data source in onCallApi and may add a
 * header in inflateSwipeHeader. The fragment is on the EventBus only between onStart and onStop.
 */
package com.alvoro.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.bean.ReplyBean;
import com.alvoro.details.model.event.DetailCloseEvent;
import com.alvoro.details.model.event.EventUtils;
import com.alvoro.http.ListParser;
import com.alvoro.ui.activitys.QuestionReplyDetailActivity;
import com.alvoro.ui.base.fragments.BaseFragment;
import com.alvoro.ui.base.uicontroller.SwipeAppbarController;
import com.alvoro.ui.uicontroller.MyAnswerListController;
import com.library.OnViewClickListener;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;

import java.lang.ref.SoftReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAnswerListFragment<T extends ReplyBean> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        MyAnswerListController.MyAnswerListListener<T> {

    private static final int MSG_CLEAR_AUTHOR_ARTICLE = 0;


    /**
     * Receives the controller's full current list after each load, not just the newly loaded page.
     */
    public interface OnDataListener<T> {
        void onDataChanged(Context context, List<T> result);
    }

    /**
     * Held softly, so the fragment does not keep the listener alive. If the listener is collected,
     * clicks fall back to the default detail screen.
     */
    private SoftReference<OnViewClickListener<T>> mItemClickListener;

    private SoftReference<OnDataListener> mDataListenerRef;
    protected SwipeAppbarController mRefresh;

    protected MyAnswerListController mListController;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CLEAR_AUTHOR_ARTICLE: {

                    break;
                }
            }
        }
    };

    private OnViewClickListener<T> mInnerItemClick = (view, item) -> onItemClick(view, item);


    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header is inflated before the content, and initData runs last, so the controller and
        // its listeners exist before the first load.
        mRefresh = new SwipeAppbarController().attachTo(mContext, container, false);
        inflateSwipeHeader(mRefresh);
        mRefresh.inflateContent(R.layout.recycler_view);
        mRefresh.getSwipe().setOnRefreshListener(this);

        mListController = onCreateListController((ViewGroup) mRefresh.getContentView());
        mListController.setOnItemClickListener(mInnerItemClick);
        mListController.setListener(this);


        initData();

        // The swipe view, not the content view, is the fragment's root.
        return mRefresh.getSwipe();
    }

    protected void inflateSwipeHeader(SwipeAppbarController controller) {

    }

    protected int getDataSize() {
        return mListController != null ? mListController.getDataSize() : 0;
    }

    /**
     * The cast is unchecked; subclasses override this to supply another controller type.
     */
    protected <C extends MyAnswerListController> C onCreateListController(ViewGroup container) {
        return (C) new MyAnswerListController<T>().wrap(container);
    }

    protected void loadData(Object... params) {
        mListController.loadData(params);
    }

    protected void initData() {
        loadData();
    }

    /**
     * Uses the external listener when one is set and still reachable; otherwise opens the reply
     * detail screen.
     */
    protected void onItemClick(View view, T item) {
        OnViewClickListener<T> listener = mItemClickListener != null ? mItemClickListener.get() : null;
        if (listener != null) {
            listener.onViewClick(view, item);
        } else {
            QuestionReplyDetailActivity.open(getContext(), item, true);
        }
    }

    public void setEnableSwipe(boolean enable) {
        if (mRefresh != null) {
            mRefresh.setEnableSwipe(enable);
        }
    }

    @Override
    public void onRefresh() {
        mListController.refreshData();
    }

    @Override
    public void onConnectivityChanged(boolean isNetworkAvaible) {
        super.onConnectivityChanged(isNetworkAvaible);
        if (isNetworkAvaible) {
            // On reconnect, reloads only when nothing is shown, so an already filled list is kept.
            if (mListController.getData().isEmpty()) {
                mListController.refreshData();
            }
        }
    }

    @Override
    public ListParser<T> onCallApi(Context context, int pageIndex, int pageSize, long seqId, Object... p) {
        return null;
    }

    @Override
    public void onDataLoaded(Context context, ListParser<T> ret, int pageIndex, Object... p) {
        if (mRefresh != null) {
            mRefresh.getSwipe().setRefreshing(false);
        }
        // A toast is shown only for a failed first page that carries a message, so failures while
        // paging are not shown.
        if (ret != null && !ret.isSuccess() && !StringUtil.isEmpty(ret.getMsg()) && pageIndex == 0) {
            AppToast.show(mContext, ret.getMsg());
        }

        OnDataListener listener = mDataListenerRef != null ? mDataListenerRef.get() : null;
        if (listener != null) {
            listener.onDataChanged(context, mListController.getData());
        }
    }

    @Override
    public boolean onStartLoad(Context context, int pageIndex, Object... p) {
        // With no network, it stops the spinner and returns false, showing the no-network view
        // only for an empty first page. Without a login it stops the spinner, shows the login tip
        // and returns false. Otherwise it returns true, showing the loading view only for an empty
        // first page while the pull-to-refresh spinner is not already running.
        boolean hasNetwork = checkNetworkAvaible(true);
        if (!hasNetwork) {
            if (mRefresh != null) {
                mRefresh.getSwipe().setRefreshing(false);
            }
            if (mListController.isFirstPage(pageIndex) && getDataSize() <= 0)
                mListController.showWithoutNetwork();
            return hasNetwork;
        } else if (requestLogin() && !AccountManager.get().checkAndLogin(context, false)) {
            if (mRefresh != null) {
                mRefresh.getSwipe().setRefreshing(false);
            }
            mListController.showUnLoginTip();
            return false;
        } else if (mRefresh != null && !mRefresh.getSwipe().isRefreshing() &&
                mListController.isFirstPage(pageIndex) && getDataSize() <= 0)
            mListController.showLoading();
        return hasNetwork;
    }


    @Override
    public void onDestroy() {
        if (mListController != null) {
            mListController.onDestroy();
        }
        super.onDestroy();

    }

    @Override
    public void onSetListData(Context context, List<T> list, int pageIndex) {
        // The first page replaces the list and later pages are appended.
        if (mListController.isFirstPage(pageIndex)) {
            mListController.setData(list);
        } else {
            mListController.appendData(list, false);
        }
    }

    /**
     * Always true, so onStartLoad checks the login on every load.
     */
    private boolean requestLogin() {
        return true;
    }

    public void setOnDataListener(OnDataListener listener) {
        mDataListenerRef = new SoftReference<>(listener);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registering here and unregistering in onStop limits event delivery to when the fragment
        // is started.
        EventUtils.registerEventBus(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventUtils.unregisterEventBus(this);
    }


    /**
     * As a sticky subscriber, it also receives a DetailCloseEvent that was posted before
     * registration, and reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDetailCloseEvent(DetailCloseEvent event) {

        mListController.loadData();

    }
}
