/*
 * The fragment builds a swipe-refresh container around a RecyclerView and hands the RecyclerView
 * to an inner list controller that pages through the server call. The swipe gesture, a connection
 * returning to an empty list, and the first build all go through the controller's load methods.
 * The controller stops the spinner again whether a load finishes or is refused, so the swipe and
 * list state stay in step. A row tap opens the subject screen with the row's data.
 */
package com.alvoro.details.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvoro.R;
import com.alvoro.bean.SubjectDataBean;
import com.alvoro.details.ui.activity.SubjectActivity;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.base.fragments.MainPageBaseFragment;
import com.alvoro.ui.base.uicontroller.CommonRecyclerViewController;
import com.alvoro.ui.base.uicontroller.SwipeAppbarController;
import com.library.OnViewClickListener;
import com.library.recyclerview.PaddingItemDecoration;
import com.library.uicontroller.RecyclerViewController;
import com.library.widget.GlidImageView;

/**
 * 专题 tab of the main screen: the subjects (special topics) from ServerApi.getSubjectList; a row
 * opens the subject's articles.
 */
public class SubjectListFragment extends MainPageBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeAppbarController mRefresh;
    private SubjectDataListController mListController;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_subject_list, container, false);
        setUpFakeStatusbar(root.findViewById(R.id.fake_status_bar));
        mRefresh = new SwipeAppbarController().attachTo(mContext, (ViewGroup) root.findViewById(R.id.subject_list_lay), true);
        mRefresh.inflateContent(R.layout.recycler_view);
        mRefresh.getSwipe().setOnRefreshListener(this);
        // wrap returns the base controller type, hence the cast back to this fragment's subclass.
        mListController = (SubjectDataListController) new SubjectDataListController().wrap((ViewGroup) mRefresh.getContentView());
        mListController.setOnItemClickListener(mItemClick);
        // The first page is requested as soon as the view is built, so the list loads without a
        // pull.
        mListController.loadData();
        return root;
    }

    /**
     * A field initializer runs when the fragment is constructed, so this listener is already set
     * when onCreateContentView registers it.
     */
    private OnViewClickListener<SubjectDataBean> mItemClick = new OnViewClickListener<SubjectDataBean>() {
        @Override
        public void onViewClick(View view, SubjectDataBean data) {
            SubjectActivity.show(view.getContext(), data);
        }
    };

    @Override
    public void onSelected() {
        super.onSelected();
        // Dark status-bar icons are requested each time the tab is selected, to stay readable on
        // the white bar colour below.
        setStatusbarDarkColor(true);
    }

    @Override
    protected int getStatusbarColorRes() {
        return R.color.white;
    }

    @Override
    public void onConnectivityChanged(boolean avaiable) {
        super.onConnectivityChanged(avaiable);
        // A list that could not load offline loads once the connection is back.
        if (avaiable && mListController != null && mListController.getDataSize() <= 0) {
            mListController.refreshData();
        }
    }

    @Override
    public void onRefresh() {
        // mListController is assigned in the same onCreateContentView call that registers this
        // listener, before any swipe can be made.
        mListController.refreshData();
    }

    @Override
    public void onDestroy() {
        // The controller exists only if the content view was created, hence the null check before
        // releasing it.
        if (mListController != null) {
            mListController.onDestroy();
        }
        super.onDestroy();
    }

    private class SubjectDataListController extends CommonRecyclerViewController<SubjectDataBean, ListParser<SubjectDataBean>> {

        @Override
        protected void onInitRecyclerView(RecyclerView recyclerView) {
            super.onInitRecyclerView(recyclerView);
            // The padding_8 dimension is converted to pixels and applied as vertical spacing
            // between rows.
            int padding = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.padding_8);
            recyclerView.addItemDecoration(new PaddingItemDecoration(RecyclerView.VERTICAL, padding));
        }

        @Override
        protected boolean onStartLoadData(Context context, int page, Object[] extra) {
            // When the base controller refuses to start a load, the spinner is stopped here. Only
            // the first page of an empty list switches to the no-network view; later pages and a
            // list with rows keep what is shown.
            boolean result = super.onStartLoadData(context, page, extra);
            if (!result) {
                mRefresh.getSwipe().setRefreshing(false);
                if (isFirstPage(page) && getDataSize() <= 0) {
                    showWithoutNetwork();
                }
            }
            return result;
        }

        @Override
        protected ListParser<SubjectDataBean> callApi(Context context, int page, int pageSize, long ctime) {
            return ServerApi.getSubjectList(context, ctime, page, pageSize);
        }

        @Override
        protected void onLoadedComplete(Context context, ListParser<SubjectDataBean> data, int page) {
            super.onLoadedComplete(context, data, page);
            // The spinner is stopped after every finished load, so both the first load and a
            // pull-to-refresh end the same way.
            mRefresh.getSwipe().setRefreshing(false);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SubjectViewHolder(parent);
        }
    }

    /**
     * Static, so the holder keeps no reference to the fragment.
     */
    private static class SubjectViewHolder extends RecyclerViewController.BindableViewHolder<SubjectDataBean> {

        SubjectViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_subject, parent, false));
        }

        @Override
        public void bind(SubjectDataBean data) {
            super.bind(data);
            ((GlidImageView) itemView.findViewById(R.id.subject_image)).setImagePath(data.getImage());
            ((TextView) itemView.findViewById(R.id.subject_name)).setText(data.getName());
            ((TextView) itemView.findViewById(R.id.subject_desc)).setText(data.getDescription());
        }
    }
}
