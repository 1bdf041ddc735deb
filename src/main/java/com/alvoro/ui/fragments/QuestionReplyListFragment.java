/*
 * Generic reply list: a SwipeAppbarController supplies the pull-to-refresh container, and a
 * ReplyListController made by onCreateListController owns the list, paging and data, calling back
 * into this fragment as its ReplyListListener. Before each page load, onStartLoad checks network
 * access and, when a subclass asks for it, login, showing no-network, login or loading states only
 * for an empty first page. Loaded pages replace or extend the data, the spinner stops, and an
 * optional OnDataListener receives the full list. Subclasses customise the controller, header,
 * first load, login rule and item clicks by overriding the protected hooks. EventBus registration
 * follows onStart and onStop.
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
import com.alvoro.details.model.event.AnswerItEvent;
import com.alvoro.details.model.event.EventUtils;
import com.alvoro.http.ListParser;
import com.alvoro.ui.activitys.QuestionReplyDetailActivity;
import com.alvoro.ui.base.fragments.BaseFragment;
import com.alvoro.ui.base.uicontroller.SwipeAppbarController;
import com.alvoro.ui.uicontroller.ReplyListController;
import com.library.OnViewClickListener;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;

import java.lang.ref.SoftReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionReplyListFragment<T extends ReplyBean> extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, ReplyListController.ReplyListListener<T> {

    protected ReplyListController mListController;
    protected SwipeAppbarController mRefresh;


    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The swipe layout built here is what this method returns as the fragment's root view.
        mRefresh = new SwipeAppbarController().attachTo(mContext, container, false);
        inflateSwipeHeader(mRefresh);
        mRefresh.inflateContent(R.layout.question_recycler_view);
        mRefresh.getSwipe().setOnRefreshListener(this);
        // Subclasses may return a controller subtype; the content view inside the swipe layout is
        // its container.
        mListController = onCreateListController((ViewGroup) mRefresh.getContentView());
        // Item taps go through mInnerItemClick to onItemClick, so subclasses can override the
        // click behaviour.
        mListController.setOnItemClickListener(mInnerItemClick);
        mListController.setListener(this);
        initData();
        return mRefresh.getSwipe();
    }

    /**
     * Returns 0 before the controller exists, which onStartLoad reads as an empty list.
     */
    protected int getDataSize() {
        if (mListController != null) {
            return mListController.getDataSize();
        }
        return 0;
    }

    /**
     * The cast to C is unchecked, so a caller expecting a different subtype fails only where it
     * uses the result.
     */
    protected <C extends ReplyListController> C onCreateListController(ViewGroup container) {
        return (C) new ReplyListController<T>().wrap(container);
    }

    protected void loadData(Object ... param) {
        mListController.loadData(param);
    }

    protected void inflateSwipeHeader(SwipeAppbarController swipe) {
    }

    /**
     * The default first load passes no params; subclasses override it to pass query arguments.
     */
    protected void initData() {
        loadData();
    }

    private static final int MSG_CLEAR_AUTHOR_ARTICLE = 0;
    /**
     * Handled on the main thread; a message with what 0 carries the list index in arg1 and the
     * bean in obj.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CLEAR_AUTHOR_ARTICLE) {
                int listIndex = msg.arg1;
                T bean = (T) msg.obj;
                clearLocalAuthorArticle(bean, listIndex);
            }
        }
    };

    private void clearLocalAuthorArticle(T data, int pos) {
    }

    protected void onItemClick(View view, T data) {
        // An outside listener is held through a soft reference; when none is set or it has been
        // cleared, the reply opens in QuestionReplyDetailActivity with goList false.
        OnViewClickListener<T> listener = mItemClickListener != null ? mItemClickListener.get() : null;
        if (listener != null) {
            listener.onViewClick(view, data);
        } else {
            QuestionReplyDetailActivity.open(getContext(), data, false);
        }
    }

    private SoftReference<OnViewClickListener<T>> mItemClickListener;
    private OnViewClickListener<T> mInnerItemClick = this::onItemClick;

    public void setEnableSwipe(boolean enabled) {
        if (mRefresh != null) {
            mRefresh.setEnableSwipe(enabled);
        }
    }

    @Override
    public void onRefresh() {
        mListController.refreshData();
    }

    @Override
    public void onConnectivityChanged(boolean connected) {
        super.onConnectivityChanged(connected);
        // After reconnecting, the list reloads only when it is empty, so data already shown is not
        // replaced.
        if (connected && mListController.getData().isEmpty()) {
            mListController.refreshData();
        }
    }

    @Override
    public void onDataLoaded(Context context, ListParser<T> parser, int page, Object... extra) {
        if (mRefresh != null) {
            mRefresh.getSwipe().setRefreshing(false);
        }

        // This reduces to a non-null parser that failed, has a message and is for page 0; failures
        // on later pages show no toast.
        if ((parser == null || !parser.isSuccess()) && parser != null && !StringUtil.isEmpty(parser.getMsg()) && page == 0) {
            AppToast.show(mContext, parser.getMsg());
        }

        OnDataListener listener = mDataListenerRef != null ? mDataListenerRef.get() : null;
        if (listener != null) {
            listener.onDataChanged(context, mListController.getData());
        }
    }

    @Override
    public boolean onStartLoad(Context context, int page, Object... extra) {
        boolean hasNetwork = checkNetworkAvaible(true);
        if (!hasNetwork) {

            if (mRefresh != null) {
                mRefresh.getSwipe().setRefreshing(false);
            }
            // Offline, the no-network view replaces the list only on an empty first page; later
            // pages keep what is shown.
            if (mListController.isFirstPage(page) && getDataSize() <= 0) {
                mListController.showWithoutNetwork();
            }
        } else {
            // requestLogin is false by default; when a subclass returns true and login fails, the
            // spinner stops, the login tip shows and the load is cancelled.
            if (requestLogin()) {
                if (!AccountManager.get().checkAndLogin(context, false)) {
                    if (mRefresh != null) {
                        mRefresh.getSwipe().setRefreshing(false);
                    }
                    mListController.showUnLoginTip();
                    return false;
                }
            }
            // The loading view shows only when the swipe spinner is not already running and the
            // first page has no data.
            if (mRefresh != null && !mRefresh.getSwipe().isRefreshing() && mListController.isFirstPage(page) && getDataSize() <= 0) {
                mListController.showLoading();
            }
        }
        // The return value is the network result: true lets the load proceed.
        return hasNetwork;
    }

    protected boolean requestLogin() {
        return false;
    }

    public interface OnDataListener<T> {
        void onDataChanged(Context context, List<T> data);
    }

    private SoftReference<OnDataListener> mDataListenerRef;

    @Override
    public void onDestroy() {
        if (mListController != null) {
            mListController.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onSetListData(Context context, List<T> data, int page) {
        // The first page replaces the data and later pages append to it.
        if (mListController.isFirstPage(page)) {
            mListController.setData(data);
        } else {
            mListController.appendData(data, false);
        }
    }

    public void setOnDataListener(OnDataListener l) {
        mDataListenerRef = new SoftReference<OnDataListener>(l);
    }

    /**
     * Sticky and delivered on the main thread, so an AnswerItEvent posted while this fragment was
     * stopped arrives when onStart registers it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDetailCloseEvent(AnswerItEvent event) {
        mListController.getData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events arrive while the fragment is
        // started.
        EventUtils.registerEventBus(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventUtils.unregisterEventBus(this);
    }

    @Override
    public ListParser<T> onCallApi(Context context, int page, int pageSize, long lastQueryTime, Object... extra) {
        return null;
    }
}
