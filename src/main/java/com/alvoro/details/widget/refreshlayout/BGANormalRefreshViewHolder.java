/*
 * Holds the pull-to-refresh header for BGARefreshLayout: a single centered TextView created lazily
 * and reused. The layout calls getRefreshHeaderView once when the holder is attached, then
 * switches the text through the changeTo methods as the pull state moves. The three texts are read
 * from resources at construction and can be replaced through setters. The loading-more flag is
 * fixed at construction and is only read by the layout.
 */
package com.alvoro.details.widget.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alvoro.R;

/**
 * 下拉刷新头部：一行状态文字，随BGARefreshLayout的状态切换为下拉刷新、释放刷新、正在刷新.
 * isLoadingMoreEnabled为false时，BGARefreshLayout不会在内容滑到底部时通知加载更多.
 */
public class BGANormalRefreshViewHolder {

    /**
     * Kept so the header view can be built later with this Context's resources.
     */
    private Context mContext;
    private boolean mIsLoadingMoreEnabled;
    private TextView mHeaderStatusTv;

    private String mPullDownRefreshText;
    private String mReleaseRefreshText;
    private String mRefreshingText;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
        mPullDownRefreshText = context.getString(R.string.refresh_pull_down_text);
        mReleaseRefreshText = context.getString(R.string.refresh_release_text);
        // Defaults from resources; the setters below replace them.
        mRefreshingText = context.getString(R.string.refresh_ing_text);
    }

    public void setRefreshViewBackgroundColorRes(int colorRes) {
        // Creates the header if needed, so this can be called before the layout attaches the
        // holder.
        getRefreshHeaderView().setBackgroundColor(mContext.getResources().getColor(colorRes));
    }

    public void setPullDownRefreshText(String pullDownRefreshText) {
        // The new texts are not written into the current view; they show at the next state change
        // or when the header is first created.
        mPullDownRefreshText = pullDownRefreshText;
    }

    public void setReleaseRefreshText(String releaseRefreshText) {
        mReleaseRefreshText = releaseRefreshText;
    }

    public void setRefreshingText(String refreshingText) {
        mRefreshingText = refreshingText;
    }

    boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    /**
     * 头部视图只创建一次，BGARefreshLayout把它放在内容上方并通过高度控制露出多少.
     */
    View getRefreshHeaderView() {
        // Created only once, so repeated calls return the same view and BGARefreshLayout measures
        // and adds that one instance.
        if (mHeaderStatusTv == null) {
            mHeaderStatusTv = new TextView(mContext);
            mHeaderStatusTv.setGravity(Gravity.CENTER);
            mHeaderStatusTv.setTextSize(13);
            mHeaderStatusTv.setTextColor(mContext.getResources().getColor(R.color.font_second_color));
            // 16dp above and below the text: 48px each at density 3, which sets the header's
            // measured height.
            int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
            mHeaderStatusTv.setPadding(0, padding, 0, padding);
            mHeaderStatusTv.setText(mPullDownRefreshText);
        }
        return mHeaderStatusTv;
    }

    void changeToPullDown() {
        // These three methods need the header to exist already; BGARefreshLayout guarantees that
        // by calling getRefreshHeaderView when the holder is attached.
        mHeaderStatusTv.setText(mPullDownRefreshText);
    }

    void changeToReleaseRefresh() {
        mHeaderStatusTv.setText(mReleaseRefreshText);
    }

    void changeToRefreshing() {
        mHeaderStatusTv.setText(mRefreshingText);
    }
}
