/*
 * Loads the article list of one channel, with the channel id taken from a host-supplied interface.
 * The channel id also decides whether first-page results go through appendData with true instead
 * of replacing the list. The list is cleared and refreshed when the user logs in or out or on the
 * ACTION_BABY_SWITCH broadcast, and it reloads in reInit only when empty.
 */
package com.alvoro.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alvoro.bean.MoreActionArticleBean;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;

import java.io.Serializable;
import java.util.List;

public class CommonChannelFragment extends ArticleListFragment<MoreActionArticleBean> {

    private ChannelDataInterface mDataInterface;
    private boolean mIsIncrementRefresh;
    /**
     * Integer.MAX_VALUE until the host calls setItemPosition.
     */
    private int mItemPosition = Integer.MAX_VALUE;

    @Override
    public void onSetListData(Context context, List data, int from) {
        if (from == 0) {
            if (mIsIncrementRefresh) {
                // Incremental mode calls appendData with true for page 0 instead of replacing the
                // list; later pages always append with false.
                mListController.appendData(data, true);
            } else {
                super.onSetListData(context, data, from);
            }
        } else {
            mListController.appendData(data, false);
        }
    }

    @Override
    protected void reInit(View root) {
        super.reInit(root);
        // Reloads only when the list is empty, so returning to a filled channel keeps its data.
        if (getDataSize() <= 0) {
            initData();
        }
    }

    @Override
    protected String[] onGetIntentFilter() {
        return new String[]{"com.alvoro.action.ACTION_BABY_SWITCH"};
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
        if ("com.alvoro.action.ACTION_BABY_SWITCH".equals(intent.getAction())) {
            onSwitchBaby();
        }
    }

    protected void onSwitchBaby() {
        onRefresh();
    }

    public void setItemPosition(int position) {
        mItemPosition = position;
    }

    public int getItemPosition() {
        return mItemPosition;
    }

    protected void setIncrementRefresh(boolean isIncrementRefresh) {
        mIsIncrementRefresh = isIncrementRefresh;
    }

    public void setChannelData(ChannelDataInterface data) {
        mDataInterface = data;
        if (mDataInterface != null) {
            // Incremental refresh is turned on for any id of -1 or more: -1 gives true and -2
            // gives false. A null interface leaves the current setting unchanged.
            setIncrementRefresh(mDataInterface.getChannelId() >= -1);
        }
    }

    @Override
    public void onLogout(UserProfileBean data) {
        super.onLogout(data);
        mListController.setData(null);
        // The data is cleared at once, but the refresh is posted to the view's queue and runs
        // after the current callback. getView must not be null here.
        getView().post(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        });
    }

    @Override
    public void onLogin(UserProfileBean data) {
        super.onLogin(data);
        mListController.setData(null);
        getView().post(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        });
    }

    public int getChannelId() {
        if (mDataInterface != null) {
            return mDataInterface.getChannelId();
        }
        // Integer.MAX_VALUE is returned when no channel data was set, and it is passed to
        // getChannelArticleList as is.
        return Integer.MAX_VALUE;
    }

    @Override
    public ListParser<MoreActionArticleBean> onCallApi(Context context, int pageStart, int pageSize, long userId, Object... params) {
        return ServerApi.getChannelArticleList(context, getChannelId(), pageStart, pageSize, userId, null);
    }

    public interface ChannelDataInterface extends Serializable {
        int getChannelId();
    }
}
