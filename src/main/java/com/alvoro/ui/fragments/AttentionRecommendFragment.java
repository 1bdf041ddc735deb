/*
 * Shows recommended VIP users so the user can start following someone. The header holds a start
 * button and four avatars, and the list comes from a single unpaged server call. Each row's action
 * button checks login and then asks AccountManager to toggle the follow. On success the callback
 * flips the row's followed flag, shows a tip and reloads the list; on failure it shows a toast.
 * Pulling to refresh is forwarded to the listener set by the host fragment, and the spinner is
 * stopped after 300 ms.
 */
package com.alvoro.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.bean.VipUserBean;
import com.alvoro.details.ui.activity.VipDetailActivity;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.DialogFactory;
import com.alvoro.ui.base.fragments.BaseFragment;
import com.alvoro.ui.base.uicontroller.CommonRecyclerViewController;
import com.alvoro.ui.base.uicontroller.SwipeAppbarController;
import com.alvoro.ui.recycler_view_holder.UserProfileBarHolder;
import com.alvoro.ui.uicontroller.FourHotVipAvatarController;
import com.library.OnViewClickListener;
import com.library.threads.SimpleApiCallback;
import com.library.uicontroller.RecyclerViewController;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;

import java.lang.ref.SoftReference;

public class AttentionRecommendFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeAppbarController mRefresh;

    private FourHotVipAvatarController mFourHotVipAvatarController;
    private RecommendVipList mListController;
    /**
     * A SoftReference does not keep the host listener alive. If the listener has been cleared
     * under memory pressure, refreshes are simply not forwarded.
     */
    private SoftReference<SwipeRefreshLayout.OnRefreshListener> mOnRefreshListener;

    /**
     * The header, the avatar controller and the list controller are all wired before the root is
     * returned, and both start loading at once.
     */
    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRefresh =  new SwipeAppbarController().attachTo(container.getContext(), container, false);
        mRefresh.inflateContent(R.layout.recycler_view);
        mRefresh.inflateHeader(R.layout.fragment_attention_recommend_header);
        mRefresh.getSwipe().setOnRefreshListener(this);
        View header = mRefresh.getHeaderView();

        header.findViewById(R.id.get_start_btn).setOnClickListener(mAttentionRecommendClick);

        mFourHotVipAvatarController = (FourHotVipAvatarController) new FourHotVipAvatarController().wrapper(header.findViewById(R.id.four_avatar_lay));
        mFourHotVipAvatarController.loadData();

        mListController = (RecommendVipList) new RecommendVipList().wrap((ViewGroup) mRefresh.getContentView());
        mListController.setOnActionClickListener(mOnActionBtnClick);
        mListController.loadData();
        return mRefresh.getRoot();
    }

    /**
     * Each call replaces any earlier listener.
     */
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mOnRefreshListener = new SoftReference<>(listener);
    }

    @Override
    public void onRefresh() {
        // Reads the reference once, so the referent cannot be cleared between the check and the
        // call.
        SwipeRefreshLayout.OnRefreshListener listener = mOnRefreshListener != null ? mOnRefreshListener.get() : null;
        if (listener != null) {
            listener.onRefresh();
        }
        // The spinner is cleared after 300 ms whether or not the forwarded refresh has finished.
        // This fragment's own list is not reloaded here.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefresh.getSwipe().setRefreshing(false);
            }
        }, 300);
    }

    /**
     * Lists the recommended VIP users in one load. It stops the shared swipe spinner when a load
     * is refused or completes, and it hands the row action button clicks to mActionClick.
     */
    private class RecommendVipList extends CommonRecyclerViewController<VipUserBean, ListParser<VipUserBean>> {

        private OnViewClickListener<VipUserBean> mActionClick;

        public void setOnActionClickListener(OnViewClickListener<VipUserBean> listener) {
            mActionClick = listener;
        }

        /**
         * When the base class refuses to start, the spinner is stopped here, so a refused load
         * does not leave it spinning.
         */
        @Override
        protected boolean onStartLoadData(Context context, int page, Object[] args) {
            boolean ret = super.onStartLoadData(context, page, args);
            if (!ret) {
                mRefresh.getSwipe().setRefreshing(false);
            }
            return ret;
        }

        @Override
        protected ListParser<VipUserBean> callApi(Context context, int page, int page_size, long offset) {
            return ServerApi.getInterestVipList(context);
        }

        @Override
        protected void onLoadedComplete(Context context, ListParser<VipUserBean> res, int page) {
            // The spinner is stopped before the base class handles the result, whether that result
            // succeeded or failed.
            mRefresh.getSwipe().setRefreshing(false);
            super.onLoadedComplete(context, res, page);
        }

        @Override
        protected boolean hasMore() {
            return false;
        }

        @Override
        protected boolean enableTip() {
            return false;
        }

        /**
         * The cast needs the avatar's parent to be a LinearLayout; otherwise it throws
         * ClassCastException. The second text line is made visible and the avatar is pinned to the
         * top of the row.
         */
        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup root, int viewType) {
            UserProfileBarHolder holder = new UserProfileBarHolder(root);
            holder.itemView.findViewById(R.id.text2).setVisibility(View.VISIBLE);
            View avatar = holder.itemView.findViewById(R.id.avatar);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) avatar.getLayoutParams();
            lp.gravity = Gravity.TOP;
            avatar.setLayoutParams(lp);
            holder.setOnActionClickkListener(mActionClick);
            return holder;
        }

        /**
         * A followed user shows the followed label with the button not activated. An unfollowed
         * user shows the follow label with the button activated.
         */
        @Override
        protected void onBindData(RecyclerViewController.BindableViewHolder holder, VipUserBean data) {
            ((TextView)holder.itemView.findViewById(R.id.original_fans)).setText(data.getOauthIntro());
            ((TextView)holder.itemView.findViewById(R.id.text2)).setText(getString(R.string.attention_subfix, data.getFansNum()));
            TextView btn = (TextView) holder.itemView.findViewById(R.id.btn);
            btn.setText(data.isFollowed() ? R.string.followed : R.string.plus_attention);
            btn.setActivated(!data.isFollowed());
        }

        /**
         * Only the top padding is replaced, with padding_8; the other sides are kept.
         */
        @Override
        protected void init(Context context) {
            super.init(context);
            int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_8);
            mRoot.setPadding(mRoot.getPaddingLeft(), padding, mRoot.getPaddingEnd(), mRoot.getPaddingBottom());
            mRoot.setBackgroundResource(R.color.colorPrimary);
        }

        /**
         * The list fills its parent's height and is transparent, so the primary-color root
         * background shows through.
         */
        @Override
        protected void onInitRecyclerView(RecyclerView recyclerView) {
            super.onInitRecyclerView(recyclerView);
            ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerView.setLayoutParams(lp);
            recyclerView.setBackgroundResource(R.color.transparent);
        }
    }

    /**
     * The login check is called with true. Only when it passes is the follow toggle requested,
     * with this fragment's callback.
     */
    private OnViewClickListener<VipUserBean> mOnActionBtnClick = new OnViewClickListener<VipUserBean>() {
        @Override
        public void onViewClick(View v, VipUserBean data) {
            if (AccountManager.get().checkAndLogin(v.getContext(), true)) {
                AccountManager.get().changeAttentionVip(v.getContext(), data, mAttentionCallback);
            }
        }
    };

    /**
     * Shows the waiting dialog only when the network check passes, and returns that check's
     * result.
     */
    private SimpleApiCallback<BaseTextResponse> mAttentionCallback = new SimpleApiCallback<BaseTextResponse>() {
        @Override
        public boolean onStart(Object[] param) {
            boolean ok = checkNetworkAvaible(true);
            if (ok) {
                showWaittingDialog();
            }
            return ok;
        }

        // The dialog is dismissed first, on both paths. param[0] is read as the Context and
        // param[1] as the VipUserBean, so the caller must pass them in that order. For example, a
        // followed user flips to unfollowed and gets the canceled toast. After a success,
        // refreshData reloads the whole list from the server.
        @Override
        public void onComplete(BaseTextResponse response, Object[] param) {
            dismissWaittingDialog();
            if (response != null && response.isSuccess()) {
                VipUserBean vipUserBean = (VipUserBean) param[1];
                vipUserBean.setFollowed(!vipUserBean.isFollowed());
                if (vipUserBean.isFollowed()) {
                    DialogFactory.showAutoDismissCheckTip(mContext, R.string.followed, null);
                } else {
                    AppToast.show(mContext, R.string.canceled);
                }
                mListController.refreshData();
            } else {
                String msg = ((Context)param[0]).getString(R.string.operate_fail);
                // A server message replaces the generic failure text whenever it is not empty.
                if (response != null && !StringUtil.isEmpty(response.getMsg())) {
                    msg = response.getMsg();
                }
                AppToast.show((Context) param[0], msg);
            }
        }
    };

    /**
     * Acts only on the start button's id and opens the VIP detail screen.
     */
    private View.OnClickListener mAttentionRecommendClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.get_start_btn) {
                VipDetailActivity.show(v.getContext());
            }
        }
    };
}
