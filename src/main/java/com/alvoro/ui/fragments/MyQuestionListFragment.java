/*
 * Generic swipe-to-refresh list of question items backed by MyQuestionListController.
 * onCreateContentView builds the swipe container, creates the controller through
 * onCreateListController, wires item clicks and this listener, and then runs initData. The
 * controller then calls back in turn. onStartLoad decides from network and login state whether a
 * request may start, and onCallApi supplies the page; it returns null here, so subclasses provide
 * the request. onSetListData replaces or appends items, and onDataLoaded stops the spinner and
 * notifies an optional data listener.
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
import com.alvoro.bean.QuestionBean;
import com.alvoro.bean.QuestionDetailBean;
import com.alvoro.bean.ReplyBean;
import com.alvoro.details.model.event.DetailCloseEvent;
import com.alvoro.http.ListParser;
import com.alvoro.ui.activitys.QuestionDetailActivity;
import com.alvoro.ui.base.fragments.BaseFragment;
import com.alvoro.ui.base.uicontroller.SwipeAppbarController;
import com.alvoro.ui.uicontroller.MyQuestionListController;
import com.library.OnViewClickListener;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;

import java.lang.ref.SoftReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyQuestionListFragment<T extends QuestionDetailBean> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MyQuestionListController.MyQuestionListListener<T> {
    /**
     * Assigned in onCreateContentView. Methods that use it without a null check assume the view
     * has already been created.
     */
    protected MyQuestionListController mListController;
    protected SwipeAppbarController mRefresh;
    /**
     * Held softly, so the listener can be collected under memory pressure, after which
     * onDataLoaded stops notifying it.
     */
    private SoftReference<OnDataListener> mDataListenerRef;

    private static final int MSG_CLEAR_AUTHOR_ARTICLE = 0;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRefresh = new SwipeAppbarController().attachTo(mContext, container, false);
        // Subclass hook that runs before the list layout is inflated into the swipe container.
        inflateSwipeHeader(mRefresh);
        mRefresh.inflateContent(R.layout.recycler_view);
        ViewGroup content = (ViewGroup) mRefresh.getContentView();
        mRefresh.getSwipe().setOnRefreshListener(this);


        mListController = onCreateListController(content);
        mListController.setOnItemClickListener(mInnerItemClick);
        mListController.setListener(this);
        // Runs last, so the controller and its listeners are wired before the first load.
        initData();
        return mRefresh.getSwipe();

    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CLEAR_AUTHOR_ARTICLE:

                    break;
            }
        }
    };
    /**
     * Returns 0 before the view, and so the controller, exists.
     */
    protected int getDataSize() {
        return null != mListController ? mListController.getDataSize() : 0;
    }

    /**
     * Override to supply a controller subclass; the result is cast unchecked to the caller's type
     * C.
     */
    protected <C extends MyQuestionListController> C onCreateListController(ViewGroup content) {
        return (C) new MyQuestionListController().wrap(content);
    }

    protected void loadData(Object... custom) {
        mListController.loadData(custom);
    }

    protected void initData() {
        loadData();
    }

    protected void inflateSwipeHeader(SwipeAppbarController article) {
    }

    @Override
    public ListParser<T> onCallApi(Context context, int pageSize, int page, long lastKey, Object... custom) {
        return null;
    }

    /**
     * 内部使用的item点击事件
     */
    private OnViewClickListener<T> mInnerItemClick = this::onItemClick;


    /**
     * 带item点击事件
     */
    private SoftReference<OnViewClickListener<T>> mItemClickListener;

    /**
     * A listener held in mItemClickListener takes precedence. Otherwise a QuestionBean is built
     * from the item's title, answerNum and id, with an id of 42 becoming "42", and the question
     * detail screen opens.
     */
    protected void onItemClick(View view, T data) {
        OnViewClickListener<T> listener = null != mItemClickListener ? mItemClickListener.get() : null;
        if (listener != null) {
            listener.onViewClick(view, data);
        } else {
            QuestionBean bean = new QuestionBean();
            bean.setTitle(data.title);
            bean.setCount(data.answerNum);
            bean.setQuestionId(String.valueOf(data.id));
            QuestionDetailActivity.open(getContext(),bean);
        }
    }

    /**
     * Does nothing if called before the view is created.
     */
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
    public void onConnectivityChanged(boolean connected) {
        super.onConnectivityChanged(connected);
        // After reconnecting, the list refreshes only when it is empty, so items already shown are
        // not reloaded.
        if (connected && mListController.getData().isEmpty()) {
            mListController.refreshData();
        }
    }

    @Override
    public void onDataLoaded(Context context, ListParser<T> result, int page, Object... params) {
        // The pull-to-refresh spinner stops on every outcome, success or failure.
        if (mRefresh != null) {
            mRefresh.getSwipe().setRefreshing(false);
        }

        if (result == null || !result.isSuccess()) {
            // A server message is toasted only for page 0 and only when it is non-empty, so
            // failures on later pages pass silently.
            if (result != null && !StringUtil.isEmpty(result.getMsg()) && page == 0) {
                AppToast.show(mContext, result.getMsg());
            }
        }

        // The listener gets the controller's whole current list, whether or not this request
        // succeeded.
        OnDataListener listener = mDataListenerRef != null ? mDataListenerRef.get() : null;
        if (listener != null) {
            listener.onDataChanged(context, mListController.getData());
        }
    }

    private boolean requestLogin() {
        return true;
    }

    @Override
    public boolean onStartLoad(Context context, int page, Object... params) {
        // True when checkNetworkAvaible(true) reports a network.
        boolean isCacheEnabled = checkNetworkAvaible(true);

        if (!isCacheEnabled) {
            if (mRefresh != null) {
                mRefresh.getSwipe().setRefreshing(false);
            }
            if (mListController.isFirstPage(page) && getDataSize() <= 0) {
                mListController.showWithoutNetwork();
            }
            return isCacheEnabled;
        } else {
            if (requestLogin() && !AccountManager.get().checkAndLogin(context, false)) {
                if (mRefresh != null) {
                    mRefresh.getSwipe().setRefreshing(false);
                }
                mListController.showUnLoginTip();
                return false;
            }
            if (mRefresh != null && !mRefresh.getSwipe().isRefreshing()) {
                if (mListController.isFirstPage(page) && getDataSize() <= 0) {
                    mListController.showLoading();
                }
            }
        }
        return isCacheEnabled;
    }

    @Override
    public void onDestroy() {
        if (mListController != null) {
            mListController.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onSetListData(Context context, List<T> result, int page) {
        // The first page replaces the list and later pages append to it, so a refresh that loads
        // page 0 drops older items.
        if (mListController.isFirstPage(page)) {
            mListController.setData(result);
        } else {
            mListController.appendData(result, false);
        }
    }

    public interface OnDataListener<T> {
        void onDataChanged(Context context, List<T> datas);
    }

    /**
     * Stored as a SoftReference, so the caller must keep its own reference or callbacks may stop
     * arriving.
     */
    public void setOnDataListener(MyQuestionListFragment.OnDataListener dataListener) {
        this.mDataListenerRef = new SoftReference<>(dataListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDetailCloseEvent(DetailCloseEvent event) {
        List datas = mListController.getData();
        for (int i = 0; i < datas.size(); i++) {
            ReplyBean bean = (ReplyBean) datas.get(i);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
