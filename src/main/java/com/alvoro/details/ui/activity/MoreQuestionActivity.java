/*
 * Shows a pull-to-refresh list of questions for the group selected in BabyApiHelper, loaded
 * through MoreQuestionPresenter. initView reads the group id, sets up the tips, the refresh layout
 * and the adapter, and then initData asks for the first page. The presenter answers through
 * onFetchQuestionDataSuccess or onError. These either fill the shared mQuestionBeanList that the
 * adapter reads, or show the empty or error tip. Tapping a row opens QuestionListActivity for that
 * question.
 */
package com.alvoro.details.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.R;
import com.alvoro.apihelper.BabyApiHelper;
import com.alvoro.bean.QuestionBean;
import com.alvoro.details.base.BaseActivity;
import com.alvoro.details.presenter.MoreQuestionPresenter;
import com.alvoro.details.presenter.view.IMoreQuestionView;
import com.alvoro.details.ui.adapter.MoreQuestionAdapter;
import com.alvoro.details.widget.refreshlayout.BGANormalRefreshViewHolder;
import com.alvoro.details.widget.refreshlayout.BGARefreshLayout;
import com.alvoro.ui.activitys.QuestionListActivity;
import com.alvoro.ui.uicontroller.TipController;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoreQuestionActivity extends BaseActivity<MoreQuestionPresenter> implements IMoreQuestionView, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * The activity owns this list and hands it to the adapter, so rows change only by editing this
     * list and then notifying the adapter.
     */
    private List<QuestionBean> mQuestionBeanList = new ArrayList<>();
    private MoreQuestionAdapter mAdapter;
    /**
     * Page index sent to the presenter as a string; the shown code only ever sets it to 0.
     */
    private int mNextPage = 0;
    /**
     * Starts empty and is replaced in initView, before the first request in initData.
     */
    private String mGroupId = "";

    private TipController mTipController;

    RelativeLayout mLayoutAppbar;
    ImageView mBtnBack;
    TextView mTvTitle;
    BGARefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    public static void show(Context context) {
        context.startActivity(new Intent(context, MoreQuestionActivity.class));
    }

    @Override
    protected MoreQuestionPresenter createPresenter() {
        return new MoreQuestionPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_more_question;
    }

    @Override
    public void initView() {
        super.initView();

        findViewById(R.id.top_line).setVisibility(View.VISIBLE);
        // Read here, before initData runs, so the first request carries the selected group.
        mGroupId = BabyApiHelper.getSelectedGroupId(this);
        // Clearing the tint shows the back icon in its own drawable colours.
        mBtnBack.setImageTintList(null);
        mTvTitle.setText(R.string.age_question);

        mTipController = new TipController().attachTo((ViewGroup) findViewById(R.id.content_lay));
        mTipController.setEmptyTip(R.mipmap.ic_empty_address, R.string.data_empty);
        // Zero ids and a null argument are passed for the error tip.
        mTipController.setErrorTip(0, 0, null);

        initRefreshLayout();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new MoreQuestionAdapter(R.layout.list_item_question_search_result, mQuestionBeanList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(mItemClicke);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder holder = new BGANormalRefreshViewHolder(this, false);
        mRefreshLayout.setRefreshViewHolder(holder);
    }

    @Override
    public void initData() {
        super.initData();
        // The first load passes a new BGARefreshLayout built here, not mRefreshLayout, so the
        // REFRESHING check and endRefreshing act on that new instance.
        requestData(new BGARefreshLayout(this));
    }

    private void requestData(BGARefreshLayout refreshLayout) {
        mPresenter.getMoreQuestion(mGroupId, String.valueOf(mNextPage), refreshLayout);
    }

    @Override
    public void onFetchQuestionDataSuccess(BGARefreshLayout refreshLayout, List<QuestionBean> list) {
        // The empty tip is shown only for the first page. For example, page 0 with a null or
        // zero-size list shows it, while any non-empty list dismisses the tip.
        if (mNextPage == 0 && (list == null || list.size() <= 0)) {
            mTipController.showEmpty();
        } else {
            mTipController.dismiss();
        }

        if (refreshLayout != null) {
            // Only a pull-to-refresh, seen as REFRESHING, clears the old rows first, so the new
            // page replaces them instead of being appended.
            if (refreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
                mQuestionBeanList.clear();
            }
            refreshLayout.endRefreshing();
        }
        if (list != null) {
            mQuestionBeanList.addAll(list);
        }
        // Notifies even when nothing was added, so the list still redraws after a clear.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(BGARefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.endRefreshing();
        }
        // An error shows the error tip only for the first page, and the current rows stay in
        // place.
        if (mNextPage == 0) {
            mTipController.showErrorTip();
        }
    }

    private BaseQuickAdapter.OnItemClickListener mItemClicke = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Reads the row from the adapter by position; a null item opens nothing.
            QuestionBean bean = mAdapter.getItem(position);
            if (bean != null) {
                QuestionListActivity.open(view.getContext(), bean.getId(), bean.getTitle(), bean.getQuestionWiki(), getString(R.string.encyclopedia_assistant));
            }
        }
    };

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull restarts from page 0 and passes the real refresh layout, so its spinner is ended
        // when the reply arrives.
        mNextPage = 0;
        requestData(refreshLayout);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines loading more, so scrolling to the end sends no further request.
        return false;
    }

    /**
     * The view binder wires this to the back button.
     */
    void OnClickBtnBack(View view) {
        finish();
    }
}
