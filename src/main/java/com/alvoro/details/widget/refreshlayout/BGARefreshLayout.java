/*
 * A vertical layout that wraps one inflated content child and, once a holder is attached, puts a
 * zero-height refresh header above it. Touch handling intercepts downward drags past the touch
 * slop while the content is at the top, and handlePullDown sizes the header to half the drag
 * distance and moves the status between PULL_DOWN and RELEASE_REFRESH. Lifting the finger either
 * starts a refresh, which holds the header open and tells the delegate, or collapses the header. A
 * RecyclerView content reports bottom-reached scrolls to the delegate as load-more requests.
 * Callers must attach a holder before pulling works and call endRefreshing when the data arrives.
 */
package com.alvoro.details.widget.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 下拉刷新布局：包住布局文件里的唯一内容子View，setRefreshViewHolder后在内容上方放入刷新头部.
 * 内容已在顶部时下拉，头部按拉动距离的一半露出；露出整个头部后松手开始刷新并通知delegate，
 * 直到调用endRefreshing才收起. 内容是RecyclerView且holder允许加载更多时，滑到底部通知delegate加载更多.
 */
public class BGARefreshLayout extends LinearLayout {

    /**
     * IDLE and PULL_DOWN collapse to IDLE on release, RELEASE_REFRESH becomes REFRESHING, and only
     * endRefreshing returns REFRESHING to IDLE.
     */
    public enum RefreshStatus {
        IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING
    }

    public interface BGARefreshLayoutDelegate {
        /**
         * 开始刷新，数据返回后调用endRefreshing
         */
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /**
         * 内容滑到底部；返回是否开始加载更多
         */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate mDelegate;
    private BGANormalRefreshViewHolder mRefreshViewHolder;
    private View mHeaderView;
    /**
     * Measured once when the holder is attached; it is both the pull threshold and the height held
     * open while refreshing.
     */
    private int mHeaderHeight;
    private View mContentView;
    private RefreshStatus mCurrentRefreshStatus = RefreshStatus.IDLE;
    private boolean mPullDownRefreshEnable = true;
    private int mTouchSlop;
    /**
     * Shared by onInterceptTouchEvent and onTouchEvent, so drag distance is measured from the
     * latest ACTION_DOWN either of them saw.
     */
    private float mDownY;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Taken before any header is inserted, so child 0 is the content from the layout file.
        if (getChildCount() > 0) {
            mContentView = getChildAt(0);
        }
        if (mContentView instanceof RecyclerView) {
            ((RecyclerView) mContentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // A downward scroll that can go no further means the bottom is reached; this
                    // can fire on each such scroll event, so the delegate may be asked more than
                    // once.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        beginLoadingMore();
                    }
                }
            });
        }
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setRefreshViewHolder(BGANormalRefreshViewHolder refreshViewHolder) {
        if (mHeaderView != null) {
            // Removes the old header so only one header sits above the content.
            removeView(mHeaderView);
        }
        mRefreshViewHolder = refreshViewHolder;
        mHeaderView = refreshViewHolder.getRefreshHeaderView();
        // Measuring with unspecified specs gives the header's natural height, here its text plus
        // padding.
        mHeaderView.measure(0, 0);
        mHeaderHeight = mHeaderView.getMeasuredHeight();
        // Inserted above the content at height 0 so it starts hidden; pulling raises the height.
        addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setPullDownRefreshEnable(boolean pullDownRefreshEnable) {
        mPullDownRefreshEnable = pullDownRefreshEnable;
    }

    public RefreshStatus getCurrentRefreshStatus() {
        return mCurrentRefreshStatus;
    }

    /**
     * Also used when the finger lifts before the threshold, so the header collapses and its text
     * returns to the pull-down state.
     */
    public void endRefreshing() {
        mCurrentRefreshStatus = RefreshStatus.IDLE;
        setHeaderVisibleHeight(0);
        if (mRefreshViewHolder != null) {
            mRefreshViewHolder.changeToPullDown();
        }
    }

    private boolean canPullDown() {
        // No header means no holder was attached; a running refresh also blocks a new pull.
        return mHeaderView != null && mPullDownRefreshEnable && mCurrentRefreshStatus != RefreshStatus.REFRESHING;
    }

    private boolean isContentOnTop() {
        // Unable to scroll up means the content is at its top; missing content counts as at the
        // top.
        return mContentView == null || !mContentView.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward drag larger than the touch slop with the content at its top is
                // taken from the children; taps and other scrolls reach them as usual.
                if (canPullDown() && ev.getY() - mDownY > mTouchSlop && isContentOnTop()) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Claiming ACTION_DOWN when a pull is possible keeps later move events coming here
                // if no child took the touch.
                return canPullDown() && isContentOnTop();
            case MotionEvent.ACTION_MOVE:
                if (canPullDown()) {
                    // The distance runs from the last ACTION_DOWN, so an upward drag gives a
                    // negative value that handlePullDown clamps to 0.
                    handlePullDown(ev.getY() - mDownY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_CANCEL is treated like lifting the finger, so a cancelled gesture past
                // the threshold still starts a refresh.
                if (mCurrentRefreshStatus == RefreshStatus.RELEASE_REFRESH) {
                    beginRefreshing();
                    return true;
                } else if (mCurrentRefreshStatus == RefreshStatus.PULL_DOWN) {
                    endRefreshing();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 头部露出拉动距离的一半；露出整个头部即可释放刷新
     */
    private void handlePullDown(float distance) {
        // Example: header 120px, drag 300px gives 150px, at least 120, so RELEASE_REFRESH; drag
        // 200px gives 100px, so PULL_DOWN. The height is not capped, so long drags stretch the
        // header past its measured height.
        int visibleHeight = Math.max(0, (int) (distance / 2));
        setHeaderVisibleHeight(visibleHeight);
        if (visibleHeight >= mHeaderHeight) {
            mCurrentRefreshStatus = RefreshStatus.RELEASE_REFRESH;
            mRefreshViewHolder.changeToReleaseRefresh();
        } else {
            mCurrentRefreshStatus = RefreshStatus.PULL_DOWN;
            mRefreshViewHolder.changeToPullDown();
        }
    }

    /**
     * 状态先置为REFRESHING再通知delegate，delegate里可据此判断并调用endRefreshing
     */
    private void beginRefreshing() {
        mCurrentRefreshStatus = RefreshStatus.REFRESHING;
        // Holds the header at exactly its measured height, dropping any extra height from the
        // drag.
        setHeaderVisibleHeight(mHeaderHeight);
        mRefreshViewHolder.changeToRefreshing();
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    /**
     * 刷新中不加载更多；delegate的返回值只表示它是否开始加载，本布局不显示加载更多的视图
     */
    private void beginLoadingMore() {
        // Needs an attached holder that allows loading more, no refresh running and a delegate;
        // otherwise bottom scrolls are ignored.
        if (mRefreshViewHolder != null && mRefreshViewHolder.isLoadingMoreEnabled()
                && mCurrentRefreshStatus != RefreshStatus.REFRESHING && mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginLoadingMore(this);
        }
    }

    private void setHeaderVisibleHeight(int height) {
        if (mHeaderView == null) {
            return;
        }
        // The header was added with this class's LayoutParams, so the cast holds.
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        params.height = height;
        mHeaderView.setLayoutParams(params);
    }
}
