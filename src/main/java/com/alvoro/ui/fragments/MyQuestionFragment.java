/*
 * First page of the question-and-answer pager, listing question items page by page through the
 * inherited list controller. Each page is requested from ServerApi.getUserAnswerQuestionList. The
 * list reloads whenever a QuestionNewEvent or AnswerItEvent arrives, and those subscriptions exist
 * only between onStart and onStop.
 */
package com.alvoro.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvoro.details.model.event.AnswerItEvent;
import com.alvoro.details.model.event.EventUtils;
import com.alvoro.details.model.event.QuestionNewEvent;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.base.uicontroller.SwipeAppbarController;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyQuestionFragment extends MyQuestionListFragment {
    private static final String EXTRA_QUESTION = "EXTRA_QUESTION";
    /**
     * The context argument is not used.
     */
    public static MyQuestionFragment get(Context context) {
        MyQuestionFragment fragment = new MyQuestionFragment();
        return fragment;
    }
    private View mTitleBar;
    private Integer mDistance;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        View content = super.onCreateContentView(inflater, container, savedInstanceState);
        return content;
    }

    /**
     * Called from the base onCreateContentView after mListController is created, so the controller
     * is ready here.
     */
    @Override
    protected void initData() {
        loadData();
    }

    /**
     * Public entry point for reloading the list with no custom arguments.
     */
    public void loadData() {
        mListController.loadData();
    }

    /**
     * Page size, page index and lastKey come from the controller; custom arguments are ignored.
     */
    @Override
    public ListParser onCallApi(Context context, int pageSize, int page, long lastKey, Object... custom) {
        return ServerApi.getUserAnswerQuestionList(context, lastKey, pageSize, page);
    }

    /**
     * Sticky, so a question posted while this fragment was stopped triggers a reload on the next
     * onStart. While the sticky event stays on the bus, every later onStart reloads again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void OnQuestionNewEvent(QuestionNewEvent event) {
        mListController.loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void OnAnswerItEvent(AnswerItEvent event) {
        mListController.loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventUtils.registerEventBus(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventUtils.unregisterEventBus(this);
    }

    /**
     * Empty override: no header is placed above the list.
     */
    @Override
    protected void inflateSwipeHeader(SwipeAppbarController refresh) {
    }
}
