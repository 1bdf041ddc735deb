/*
 * Adds shared list behaviour on top of RecyclerViewController: a TipController overlay on mRoot
 * for loading, empty, error, no-network and not-logged-in states, an optional floating button that
 * scrolls to the top, and forwarding of view-holder lifecycle calls to BindableViewHolder. init
 * builds the tip overlay and wires the button, and until then every tip method does nothing,
 * because each checks mTipController for null. When a load finishes, onLoadedComplete dismisses
 * the tip and then picks the error tip, the empty tip or a scroll to the top from the result and
 * the request flag. Paging starts at page 0 with 10 items per page, and onStartLoadData reports
 * false while the network is unavailable.
 */
package com.alvoro.ui.base.uicontroller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.R;
import com.alvoro.ui.activitys.LoginActivity;
import com.alvoro.ui.uicontroller.TipController;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.library.threads.IResultList;
import com.library.uicontroller.RecyclerViewController;
import com.library.utils.NetworkUtil;

import java.io.Serializable;
import java.util.List;

public abstract class CommonRecyclerViewController<T extends Serializable, ResponseData extends IResultList<T>> extends RecyclerViewController<T, ResponseData> {
    private TipController mTipController;
    private FloatingActionButton mFloatingActionButton;

    /**
     * Attached in init only when enableFloatActionBtn returns true and a recycler_view exists.
     */
    private View.OnClickListener mFloatBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            scrollToTop();
        }
    };

    private RecyclerView.OnScrollListener mOnCommonScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Positive dy means the list moved toward later items, which hides the button;
            // negative dy shows it again with a fresh auto-hide timer. The null check keeps the
            // listener harmless if no button was found.
            if (mFloatingActionButton != null) {
                if (dy > 0 && mFloatingActionButton.isShown()) {
                    mFloatingActionButton.hide();
                } else if (dy < 0 && !mFloatingActionButton.isShown()) {
                    showFloatBtn();
                }
            }
        }
    };
    /**
     * Posted on the button itself by showFloatBtn, so it runs on the UI thread 2000 ms after the
     * last show.
     */
    private Runnable mAutoHideFloatBtn = new Runnable() {
        @Override
        public void run() {
            mFloatingActionButton.hide();
        }
    };

    private View.OnClickListener mLoginClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LoginActivity.open(v.getContext());
        }
    };
    private View.OnClickListener mTipRefreshClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            refreshData();
        }
    };

    private void showFloatBtn() {
        mFloatingActionButton.show();
        // Removing the pending hide first restarts the 2000 ms countdown, so repeated upward
        // scrolls keep the button visible until 2 seconds after the last one.
        mFloatingActionButton.removeCallbacks(mAutoHideFloatBtn);
        mFloatingActionButton.postDelayed(mAutoHideFloatBtn, 2000);
    }

    @Override
    protected boolean onStartLoadData(Context context, int messageWhat, Object[] params) {
        // Returns false when no network is available; the context argument is ignored and mRoot's
        // context is checked instead.
        return NetworkUtil.isNetworkAvailable(mRoot.getContext());
    }

    @Override
    protected void onAdapterDetachedFromRecyclerView(RecyclerView recyclerView, List<RecyclerView.ViewHolder> holderList) {
        // Every holder is cast to BindableViewHolder, so the adapter must only create that type;
        // any other holder throws ClassCastException here and in the three callbacks below.
        for (RecyclerView.ViewHolder holder : holderList) {
            ((RecyclerViewController.BindableViewHolder) holder).destroy();
        }
    }

    @Override
    protected void onViewHolderDetachedFromWindow(RecyclerView.ViewHolder holder) {
        ((RecyclerViewController.BindableViewHolder) holder).onDetachedFromWindow();
    }

    @Override
    protected void onViewHolderAttachedToWindow(RecyclerView.ViewHolder holder) {
        ((RecyclerViewController.BindableViewHolder) holder).onAttachedToWindow();
    }

    @Override
    protected void onViewHolderRecycled(RecyclerView.ViewHolder holder) {
        ((RecyclerViewController.BindableViewHolder) holder).onRecycled();
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder o, int position) {
        // onBindData runs before holder.bind, so a subclass hook sees the holder before it binds
        // the same item from getData(position).
        RecyclerViewController.BindableViewHolder<T> holder = (RecyclerViewController.BindableViewHolder<T>) o;
        onBindData(holder, getData(position));
        holder.bind(getData(position));
    }

    protected void scrollToTop() {
        // Null before mRoot exists or when the layout has no recycler_view, and then nothing
        // scrolls.
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Off by default; a subclass returning true needs a float_action_btn in its layout, because
     * init calls setOnClickListener on the looked-up button without a null check.
     */
    protected boolean enableFloatActionBtn() {
        return false;
    }

    /**
     * Returning false turns the show and set-tip methods below into no-ops; setTipBackground
     * ignores this flag.
     */
    protected boolean enableTip() {
        return true;
    }

    @Override
    protected RecyclerView getRecyclerView(ViewGroup root) {
        return root.findViewById(R.id.recycler_view);
    }

    /**
     * Returns null until mRoot is set.
     */
    public RecyclerView getRecyclerView() {
        if (mRoot != null) {
            return getRecyclerView(mRoot);
        }
        return null;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The error and no-network tips get 0 for icon and text but share mTipRefreshClick, which
        // calls refreshData; the not-logged-in tip opens LoginActivity.
        mTipController = new TipController().attachTo(mRoot);
        mTipController.setEmptyTip(R.mipmap.ic_empty_address, R.string.data_empty);
        mTipController.setWithoutNetworkTip(0, 0, mTipRefreshClick);
        mTipController.setErrorTip(0, 0, mTipRefreshClick);
        mTipController.setUnLoginTip(R.mipmap.ic_empty_address, R.string.bonus_unlogin_tip, mLoginClick);
        // The button is looked up even when the feature is off, but its click and scroll listeners
        // are wired only when a recycler_view exists and enableFloatActionBtn is true.
        mFloatingActionButton = mRoot.findViewById(R.id.float_action_btn);
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null && enableFloatActionBtn()) {
            mFloatingActionButton.setOnClickListener(mFloatBtnClick);
            recyclerView.addOnScrollListener(mOnCommonScrollListener);
        }
    }

    public void setEmptyTip(int icon, int tip) {
        if (enableTip() && mTipController != null) {
            mTipController.setEmptyTip(icon, tip);
        }
    }

    public void setTipBackground(int res) {
        if (mTipController == null) {
            return;
        }
        mTipController.setBackground(res);
    }

    /**
     * Replaces the not-logged-in tip and shows it at once.
     */
    public void setShowNoLogin(int icon, int tip, View.OnClickListener loginClick) {
        if (enableTip() && mTipController != null) {
            mTipController.setUnLoginTip(icon, tip, loginClick);
            mTipController.showUnLoginTip();
        }
    }

    public void showErrorTip() {
        if (enableTip() && mTipController != null) {
            mTipController.showErrorTip();
        }
    }

    /**
     * Shows the same error tip as showErrorTip.
     */
    public void showNetworkError() {
        if (enableTip() && mTipController != null) {
            mTipController.showErrorTip();
        }
    }

    public void showWithoutNetwork() {
        if (enableTip() && mTipController != null) {
            mTipController.showWithoutNetwork();
        }
    }

    public void showUnLoginTip() {
        if (enableTip() && mTipController != null) {
            mTipController.showUnLoginTip();
        }
    }

    public void showLoading() {
        if (enableTip() && mTipController != null) {
            mTipController.showWaitTip();
        }
    }

    public void showEmptyTip() {
        if (enableTip() && mTipController != null) {
            mTipController.showEmpty();
        }
    }

    @Override
    protected void onLoadedComplete(Context context, ResponseData result, int requestFlag) {
        super.onLoadedComplete(context, result, requestFlag);
        if (mTipController != null) {
            // The tip is dismissed first for every outcome, so only the branches below decide
            // what, if anything, is shown again.
            mTipController.dismiss();
        }
        // A failure shows the error tip only for request flag 0 with no rows loaded; for example a
        // failed later page (flag 1), or a failed flag-0 load while getDataSize() returns 5,
        // leaves the list visible with no tip.
        if (result == null || !result.isSuccess()) {
            if (requestFlag == 0 && getDataSize() <= 0) {
                showErrorTip();
            }
        } else if (isFirstPage(requestFlag)) {
            if ((result.getData() != null && !result.getData().isEmpty())
                    || getDataSize() > 0) {
                scrollToTop();
            } else {
                showEmptyTip();
            }
        }
    }

    @Override
    protected ResponseData callApi(Context context, int page, int pageSize, long offset) {
        // The default returns null, which onLoadedComplete handles like a failed result.
        return null;
    }

    /**
     * Hook for subclasses, called from onBindViewHolder before holder.bind; empty by default.
     */
    protected void onBindData(RecyclerViewController.BindableViewHolder holder, T data) {

    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected int getFirstPage() {
        // Matches isFirstPage, which treats request flag 0 as the first page.
        return 0;
    }

    @Override
    public boolean isFirstPage(int requestFlag) {
        return requestFlag == 0;
    }

    @Override
    protected int getLayoutId() {
        // getRecyclerView(ViewGroup) looks up recycler_view inside this layout.
        return R.layout.recycler_view;
    }
}
