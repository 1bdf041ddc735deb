/*
 * Lists the signed-in user's comments with pull-to-refresh. onCreate puts a recycler view inside a
 * swipe controller, shows a loading dialog and starts the first load, and a pull calls
 * refreshData. Before each load, the inner controller checks the network. It then fetches a page
 * from the server, fills each comment with the signed-in user's avatar and nickname, and closes
 * the dialog and spinner when the load ends. Tapping a comment opens its article.
 */
package com.alvoro.ui.activitys.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.bean.CommentBean;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.details.ui.activity.NewsDetailActivity;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.alvoro.ui.base.uicontroller.CommonRecyclerViewController;
import com.alvoro.ui.base.uicontroller.SwipeAppbarController;
import com.alvoro.ui.recycler_view_holder.CommentHistoryHolder;
import com.library.OnViewClickListener;
import com.library.recyclerview.PaddingItemDecoration;

/**
 * 评论历史
 */

public class CommentHistoryActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds the swipe view whose pull gesture calls onRefresh. Its spinner is stopped after each
     * load, or when a load is refused.
     */
    private SwipeAppbarController mRefresh;

    private CommentListController mListController;

    public static void open(Context context) {
        context.startActivity(new Intent(context, CommentHistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRefresh = new SwipeAppbarController().attachTo(this, getContentContainer(), true);
        mRefresh.inflateContent(R.layout.recycler_view);
        mRefresh.getSwipe().setOnRefreshListener(this);
        // wrap returns the base controller type, so the result is cast back to reach this class's
        // own setup.
        mListController = (CommentListController) new CommentListController().wrap((ViewGroup) mRefresh.getContentView());
        mListController.setOnItemClickListener(mItemClick);
        // The loading dialog is closed in onLoadedComplete, after the first result arrives,
        // or in onStartLoadData when no load starts.
        showWaittingDialog();
        mListController.loadData();
    }

    private OnViewClickListener<CommentBean> mItemClick = new OnViewClickListener<CommentBean>() {
        @Override
        public void onViewClick(View view, CommentBean item) {
            // Opens the article the tapped comment belongs to.
            NewsDetailActivity.show(view.getContext(), item.getArticle());
        }
    };

    @Override
    public void onRefresh() {
        mListController.refreshData();
    }

    @Override
    protected void onDestroy() {
        // Releases the list controller before the activity itself is destroyed.
        mListController.onDestroy();
        super.onDestroy();
    }

    private class CommentListController extends CommonRecyclerViewController<CommentBean, ListParser<CommentBean>> {

        @Override
        protected void init(Context context) {
            super.init(context);
            // Sets the icon and text shown when the list has no comments.
            setEmptyTip(R.mipmap.ic_empty_address, R.string.data_empty);
        }

        @Override
        protected void onInitRecyclerView(RecyclerView recyclerView) {
            super.onInitRecyclerView(recyclerView);
            recyclerView.setBackgroundResource(R.color.white);
            // Adds padding_8 of vertical spacing between the comment rows.
            int padding = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.padding_8);
            recyclerView.addItemDecoration(new PaddingItemDecoration(RecyclerView.VERTICAL, padding));
        }

        @Override
        protected boolean onStartLoadData(Context context, int action, Object[] extra) {
            // When offline, the refresh spinner and loading dialog are closed here because no
            // load will follow to close them.
            boolean checkNetworkAvaible = checkNetworkAvaible(true);
            if (!checkNetworkAvaible) {
                dismissWaittingDialog();
                mRefresh.getSwipe().setRefreshing(false);
            }
            // Returning false skips the load for this request.
            return checkNetworkAvaible;
        }

        @Override
        protected ListParser<CommentBean> callApi(Context context, int page, int actionType, long lastOffset) {
            // The offset, page and action type go to the server unchanged.
            ListParser<CommentBean> parser = ServerApi.getMyCommentList(context, lastOffset, page, actionType);
            // Only a successful parser with data is changed. A null or failed parser is returned
            // as it is.
            if (parser != null && parser.isSuccess() && parser.getData() != null) {
                UserProfileBean bean = AccountManager.get().getUser(context);
                // Every comment on the page gets the signed-in user's avatar and nickname. With no
                // user, the comments keep what the server sent.
                if (bean != null) {
                    for (CommentBean commentBean : parser.getData()) {
                        commentBean.setAvatar(bean.getAvatar());
                        commentBean.setNickName(bean.getNickname());
                    }
                }
            }
            return parser;
        }

        @Override
        protected void onLoadedComplete(Context context, ListParser<CommentBean> data, int actionType) {
            // The base handling runs first. The dialog and spinner are then closed after both the
            // first load and a refresh.
            super.onLoadedComplete(context, data, actionType);
            dismissWaittingDialog();
            mRefresh.getSwipe().setRefreshing(false);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CommentHistoryHolder(parent);
        }
    }
}
