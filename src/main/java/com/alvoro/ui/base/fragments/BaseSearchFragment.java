/*
 * Search page built on a pull-to-refresh container that holds a paged list. onCreateContentView
 * creates the refresh wrapper, lets subclasses inflate a header into the view stub and wraps the
 * list area with ResultListController. search(keyword) flows to initData and then to the
 * controller's loadData. The controller calls back into this fragment's hooks to check the
 * network, build rows, call the API and report results. Swipe refresh reloads through refreshData.
 */
package com.alvoro.ui.base.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvoro.R;
import com.alvoro.http.ListParser;
import com.alvoro.ui.base.uicontroller.CommonRecyclerViewController;
import com.alvoro.ui.base.uicontroller.SwipeAppbarController;
import com.library.OnViewClickListener;

import java.io.Serializable;

public class BaseSearchFragment<T extends Serializable> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnViewClickListener<T> {
    public static final String EXTRA_KEYWORD = "EXTRA_KEYWORD";
    private SwipeAppbarController mRefresh;
    protected CommonRecyclerViewController<T, ListParser<T>> mListController;


    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRefresh = new SwipeAppbarController().attachTo(mContext, container, false);
        mRefresh.getSwipe().setOnRefreshListener(this);
        mRefresh.inflateContent(R.layout.fragment_search);
        mRefresh.getContentView().setBackgroundResource(R.color.colorPrimary);
        onInflateHeader((ViewStub) mRefresh.getRoot().findViewById(R.id.view_stub));
        // The controller is created through the subclass-overridable inner class and cast to the
        // field's type; it must exist before search or onRefresh is called.
        mListController = (CommonRecyclerViewController) new ResultListController()
                .wrap((ViewGroup) mRefresh.getContentView().findViewById(R.id.list_view_lay));
        mListController.setOnItemClickListener(this);
        return mRefresh.getRoot();
    }

    protected void onInflateHeader(ViewStub container) {

    }

    public void search(String searchText) {
        initData(mContext, searchText);
    }

    protected RecyclerView.ViewHolder onCreateSearchViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected ListParser<T> onCallApi(Context context, int appId, int pageId, long timeStamp, Object[] params) {
        return null;
    }

    protected void onInitController(ResultListController controller) {

    }

    protected void onSearchResult(Context context, ListParser<T> result, int appId) {

    }

    /**
     * Subclasses can override this to change how a keyword starts a load; by default it is passed
     * straight to the controller.
     */
    protected void initData(Context context, String keyword) {
        mListController.loadData(keyword);
    }

    @Override
    public void onViewClick(View view, T data) {

    }


    /**
     * Inner, non-static class, so each callback reaches the enclosing fragment's hooks and its
     * refresh view.
     */
    public class ResultListController extends CommonRecyclerViewController<T, ListParser<T>> {

        protected ResultListController() {
        }

        @Override
        protected void init(Context context) {
            super.init(context);
            // Lets the fragment adjust the controller after the base initialisation has run.
            onInitController(this);

        }

        @Override
        protected boolean enableFloatActionBtn() {
            return true;
        }

        @Override
        protected void onInitRecyclerView(RecyclerView recyclerView) {
            super.onInitRecyclerView(recyclerView);
            recyclerView.setBackgroundResource(R.color.transparent);
        }

        @Override
        protected boolean onStartLoadData(Context context, int appid, Object[] params) {
            // A false result shows the no-network toast, stops any pull-to-refresh spinner and
            // tells the controller not to load.
            boolean available = checkNetworkAvaible(true);
            if (!available) {
                mRefresh.getSwipe().setRefreshing(false);
            } else {
                // The full loading view appears only for an empty list that is not already showing
                // the swipe spinner, so a refresh of existing results does not blank the list.
                if (getDataSize() <= 0 && !mRefresh.getSwipe().isRefreshing()) {
                    showLoading();
                }
            }
            return available;
        }

        @Override
        protected void onLoadedComplete(Context context, ListParser<T> o, int appId) {
            super.onLoadedComplete(context, o, appId);
            // Whatever started the load, the spinner and the waiting dialog are both cleared
            // before the result goes to onSearchResult.
            mRefresh.getSwipe().setRefreshing(false);
            dismissWaittingDialog();
            onSearchResult(context, o, appId);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateSearchViewHolder(parent, viewType);
        }

        @Override
        protected ListParser<T> callApi(Context context, int appId, int pageId, long timeStamp) {
            // Forwards the controller's stored params so that subclasses build the request in
            // onCallApi.
            return onCallApi(context, appId, pageId, timeStamp, mParams);
        }
    }

    @Override
    public void onRefresh() {
        mListController.refreshData();
    }

}
