/*
 * A variant of the answer list with no header, whose pages come from the user's answer replies on
 * the server. Loading, paging and state views are all inherited from MyAnswerListFragment.
 */
package com.alvoro.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvoro.details.model.event.DetailCloseEvent;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.base.uicontroller.SwipeAppbarController;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAnswerFragment extends MyAnswerListFragment {

    private static final String EXTRA_QUESTION = "EXTRA_QUESTION";

    private Integer mDistance;
    private View mTitleBar;

    public static MyAnswerFragment get(Context appContext) {
        return new MyAnswerFragment();
    }

    /**
     * Left empty so no header is inflated above the list.
     */
    @Override
    protected void inflateSwipeHeader(SwipeAppbarController controller) {

    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateContentView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * Public, so outside code can start a load through the list controller.
     */
    public void loadData() {
        mListController.loadData();
    }

    @Override
    public ListParser onCallApi(Context context, int page, int pageSize, long seqId, Object... params) {
        return ServerApi.getUserAnswerReplyList(context, seqId, page, pageSize);
    }

    /**
     * Overrides the parent's sticky subscriber, so closing a detail screen calls
     * mListController.getData() here instead of the parent's loadData().
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Override
    public void onDetailCloseEvent(DetailCloseEvent event) {
        mListController.getData();
    }
}
