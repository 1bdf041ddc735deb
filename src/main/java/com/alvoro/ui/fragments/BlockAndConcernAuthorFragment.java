/*
 * Shows the current user's blocked authors or followed authors in a pull-to-refresh list, and lets
 * each row undo the block or the follow. The mode is set once from the arguments in onAttach and
 * kept in mType, which picks the list endpoint, the row button text, the confirm text and the
 * server action. A row's action button opens one shared confirm dialog that carries the clicked
 * bean. Confirming runs cancelBlockOrConcern in the background, and on success the row is removed
 * from the list controller. The swipe controller and the inner list controller share the spinner
 * and loading state, so each load clears the pull-to-refresh indicator when it ends.
 */
package com.alvoro.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvoro.R;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.bean.VipUserBean;
import com.alvoro.configs.IntentAction;
import com.alvoro.details.ui.activity.UserDetailActivity;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.DialogFactory;
import com.alvoro.ui.base.fragments.BaseFragment;
import com.alvoro.ui.base.uicontroller.CommonRecyclerViewController;
import com.alvoro.ui.base.uicontroller.SwipeAppbarController;
import com.alvoro.ui.recycler_view_holder.VipUserBarHolder;
import com.library.CustomDialog;
import com.library.OnViewClickListener;
import com.library.threads.ApiRunnable;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;

/**
 * 我的->屏蔽/关注的作者
 */
public class BlockAndConcernAuthorFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeAppbarController mRefresh;
    private BlockAuthorListController mListController;
    /**
     * Opens the tapped author's detail screen by user id.
     */
    private OnViewClickListener<VipUserBean> mItemClick = new OnViewClickListener<VipUserBean>() {
        @Override
        public void onViewClick(View v, VipUserBean item) {
            UserDetailActivity.show(v.getContext(), item.getUserId());
        }
    };
    /**
     * Used as the action-button listener of every row, so it must show the dialog and bind the
     * bean of the row that was tapped.
     */
    private OnViewClickListener<VipUserBean> mOnCancelBlock = new OnViewClickListener<VipUserBean>() {
        @Override
        public void onViewClick(View v, VipUserBean item) {
            // The dialog is built once and reused; later taps only show it again. The tip text is
            // chosen only when the dialog is built, which works because mType does not change
            // after onAttach.
            if (mDialog == null) {
                String tip = v.getResources().getString(R.string.confirm_cancel_block_tip);
                if (mType == TYPE_CONCERN) {
                    tip = v.getResources().getString(R.string.confirm_cancel_concern_tip);
                }
                mDialog = DialogFactory.showConfirmDialog(v.getContext(),
                        "", tip, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the bean stored by setParams, so confirming acts on the
                                // most recently tapped row and not on the one that first built the
                                // dialog.
                                VipUserBean bean = (VipUserBean) mDialog.getParams(0);
                                cancelBlockOrConcern(bean);
                            }
                        });
            } else {
                mDialog.show();
            }
            // Runs on both paths, so the dialog's parameter always matches the current tap.
            mDialog.setParams(item);
        }
    };

    private CustomDialog mDialog;

    /**
     * Either TYPE_BLOCK or TYPE_CONCERN; it defaults to TYPE_BLOCK when the argument is missing.
     */
    private int mType;
    private static final String EXTRA_TYPE = "EXTRA_TYPE";
    private static final int TYPE_BLOCK = 0;
    private static final int TYPE_CONCERN = 1;

    /**
     * Factory for block mode; the mode only reaches the fragment through the arguments Bundle that
     * onAttach reads.
     */
    public static BlockAndConcernAuthorFragment asBlock() {
        BlockAndConcernAuthorFragment fragment = new BlockAndConcernAuthorFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_TYPE, TYPE_BLOCK);
        fragment.setArguments(args);
        return fragment;
    }

    public static BlockAndConcernAuthorFragment asConcern() {
        BlockAndConcernAuthorFragment fragment = new BlockAndConcernAuthorFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_TYPE, TYPE_CONCERN);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mType = TYPE_BLOCK;
        if (getArguments() != null) {
            mType = getArguments().getInt(EXTRA_TYPE, TYPE_BLOCK);
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The swipe controller owns the root view and the refresh spinner, and the list controller
        // wraps its content view. The first page is loaded before the view is returned.
        mRefresh = new SwipeAppbarController().attachTo(mContext, container, false);
        mRefresh.inflateContent(R.layout.recycler_view);
        mRefresh.getSwipe().setOnRefreshListener(this);
        mRefresh.getContentView().setBackgroundResource(R.color.colorPrimary);
        mListController = (BlockAuthorListController) new BlockAuthorListController()
                .wrap((ViewGroup) mRefresh.getContentView());
        mListController.setOnCancelBlockClickListener(mOnCancelBlock);
        mListController.setOnItemClickListener(mItemClick);
        mListController.loadData();
        return mRefresh.getRoot();
    }

    private void cancelBlockOrConcern(VipUserBean bean) {
        // Constructor arguments become params in order: 0 is the context, 1 is the bean and 2 is
        // the mode. The callbacks read them back by those indexes.
        new ApiRunnable<BaseTextResponse>(mContext, bean, mType) {

            @Override
            protected boolean onStart() {
                // Shows the waiting dialog only when the network check passes, and returns that
                // result.
                boolean netOk = checkNetworkAvaible(true);
                if (netOk) {
                    showWaittingDialog();
                }
                return netOk;
            }

            @Override
            public void onComplete(BaseTextResponse response) {
                dismissWaittingDialog();
                if (response != null && response.isSuccess()) {
                    // On success the row is removed locally, with no reload. In concern mode the
                    // attention-changed broadcast is also sent for that user with false.
                    VipUserBean bean = (VipUserBean) getParam(1);
                    mListController.remove(bean);
                    int type = (int) getParam(2);
                    if (type == TYPE_CONCERN) {
                        IntentAction.sendAttentionChangedBroadcast((Context) getParam(0), bean.getUserId(), false);
                    }
                } else {
                    // Uses the server's message when it is non-empty, and otherwise falls back to
                    // the generic operate_fail text.
                    String msg = ((Context) getParam(0)).getString(R.string.operate_fail);
                    if (response != null && !StringUtil.isEmpty(response.getMsg())) {
                        msg = response.getMsg();
                    }

                    AppToast.show((Context) getParam(0), msg);
                }
            }

            @Override
            public BaseTextResponse call() {
                Context context = (Context) getParam(0);
                int type = (int) getParam(2);
                VipUserBean bean = (VipUserBean) getParam(1);
                // Block mode calls blockAuthorAction; any other mode calls attentionVip.
                if (type == TYPE_BLOCK) {
                    return ServerApi.blockAuthorAction(context, bean.getUserId(), 0);
                } else {
                    return ServerApi.attentionVip(context, bean.getUserId(), 0);
                }
            }
        }.start();
    }

    @Override
    public void onRefresh() {
        mListController.refreshData();
    }

    private class BlockAuthorListController extends CommonRecyclerViewController<VipUserBean, ListParser<VipUserBean>> {
        private OnViewClickListener<UserProfileBean> mCancelBlockListener;

        public void setOnCancelBlockClickListener(OnViewClickListener listener) {
            mCancelBlockListener = listener;
        }

        @Override
        protected void init(Context context) {
            super.init(context);
            setEmptyTip(R.mipmap.ic_empty_address, R.string.data_empty);
            setTipBackground(R.color.transparent);
        }

        @Override
        protected void onInitRecyclerView(RecyclerView view) {
            super.onInitRecyclerView(view);
            view.setBackgroundResource(R.color.colorPrimary);
            // Applies a padding_8 top margin in place, through the existing layout params.
            int topMargin = BlockAndConcernAuthorFragment.this.getResources().getDimensionPixelSize(R.dimen.padding_8);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.topMargin = topMargin;
            view.setLayoutParams(params);
        }

        @Override
        protected boolean onStartLoadData(Context context, int pageStart, Object[] params) {
            // When the base refuses the load, the swipe spinner is stopped so it does not stay on.
            // The full loading view appears only for an empty list that was not pulled to refresh,
            // which keeps the two indicators from showing together.
            boolean can = super.onStartLoadData(context, pageStart, params);
            if (!can) {
                mRefresh.getSwipe().setRefreshing(false);
            } else {
                if (getDataSize() <= 0 && !mRefresh.getSwipe().isRefreshing()) {
                    showLoading();
                }
            }
            return can;
        }

        @Override
        public void remove(VipUserBean item) {
            super.remove(item);
            // Removing the last remaining author leaves a size of 0, so the empty tip replaces the
            // blank list.
            if (getDataSize() <= 0) {
                showEmptyTip();
            }
        }

        @Override
        protected ListParser<VipUserBean> callApi(Context context, int from, int pageSize, long userId) {
            // from and pageSize are passed through unchanged; mType only picks the endpoint.
            if (mType == TYPE_BLOCK) {
                return ServerApi.getBlockAuthorList(context, userId, from, pageSize);
            } else {
                return ServerApi.getConcernAuthorList(context, userId, from, pageSize);
            }
        }

        @Override
        protected void onLoadedComplete(Context context, ListParser<VipUserBean> response, int pageStart) {
            super.onLoadedComplete(context, response, pageStart);
            // Runs after every page load, so both the waiting dialog and the swipe spinner are
            // cleared.
            BlockAndConcernAuthorFragment.this.dismissWaittingDialog();
            mRefresh.getSwipe().setRefreshing(false);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            VipUserBarHolder holder = new VipUserBarHolder(parent);
            // In concern mode the shared row layout's button is relabelled; the click handling is
            // the same in both modes.
            if (mType == TYPE_CONCERN) {
                TextView btn = (TextView) holder.itemView.findViewById(R.id.btn);
                btn.setText(R.string.abort_concern);
            }
            holder.setOnActionClickkListener(mCancelBlockListener);
            return holder;
        }
    }

    @Override
    public void onDestroy() {
        // Lets the list controller release its resources before the fragment's own teardown.
        mListController.onDestroy();
        super.onDestroy();
    }
}
