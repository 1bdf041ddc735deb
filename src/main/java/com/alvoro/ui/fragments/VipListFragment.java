/*
 * Lists VIP users fetched in one call from ServerApi.getBigVList, sorted by letter and grouped
 * under sticky headers keyed by each row's first letter. mComparator orders both the loaded list
 * and each search result, so header groups stay contiguous. A follow-state broadcast updates the
 * matching bean and rebinds its row if visible, and login, logout and account changes each trigger
 * a refresh.
 */
package com.alvoro.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.bean.UserProfileBean;
import com.alvoro.bean.VipUserBean;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.recycler_view_holder.UltimateUserBarHolder;
import com.library.utils.StringUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VipListFragment extends UserListFragment<VipUserBean> {

    /**
     * Orders null beans last, then null letters, then empty letters, then "#", and everything else
     * by first character. For example "B", "#", "A" and a null letter sort to "A", "B", "#", null.
     */
    private Comparator<VipUserBean> mComparator = new Comparator<VipUserBean>() {
        @Override
        public int compare(VipUserBean lhs, VipUserBean rhs) {
            if (lhs == null && rhs == null) {
                return 0;
            } else if (lhs == null) {
                return 1;
            } else if (rhs == null) {
                return -1;
            }
            if (lhs.getLetter() == null) {
                return rhs.getLetter() == null ? 0 : 1;
            } else if (rhs.getLetter() == null) {
                return -1;
            }
            if (lhs.getLetter().length() <= 0) {
                return rhs.getLetter().length() <= 0 ? 0 : 1;
            } else if (rhs.getLetter().length() <= 0) {
                return -1;
            }

            if (lhs.getLetter().equals("#")) {
                return rhs.getLetter().equals("#") ? 0 : 1;
            } else if (rhs.getLetter().equals("#")) {
                return -1;
            }

            // Compares char codes of the first character only, so lower-case letters sort after
            // all upper-case ones.
            return lhs.getLetter().charAt(0) - rhs.getLetter().charAt(0);
        }
    };

    @Override
    protected String[] onGetIntentFilter() {
        return new String[]{"com.alvoro.action.ACTION_ATTENTION_CHANGED"};
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.alvoro.action.ACTION_ATTENTION_CHANGED".equals(action)) {
            String id = intent.getStringExtra("EXTRA_ID");
            // The change is applied only when both an id and the attention extra are present.
            if (!StringUtil.isEmpty(id) && intent.hasExtra("EXTRA_ATTENTION")) {
                boolean isFollow = intent.getBooleanExtra("EXTRA_ATTENTION", true);

                UltimateRecyclerView recyclerView = mUltimateRecyclerView;
                UserListAdapter adapter = mAdapter;
                if (adapter != null) {
                    int position = adapter.findPositionById(id);
                    if (position >= 0) {
                        VipUserBean bean = adapter.getItem(position);
                        // The stored bean is updated first so the row shows the new state whenever
                        // it is next bound.
                        bean.setFollowed(isFollow);
                    }
                    if (position >= 0 && recyclerView != null) {
                        UltimateUserBarHolder viewHolder = (UltimateUserBarHolder)
                                recyclerView.mRecyclerView.findViewHolderForAdapterPosition(position);
                        // The bean is always updated; only a row that currently has a view holder
                        // is rebound, a row off screen shows the new state when bound again.
                        if (viewHolder != null) {
                            viewHolder.reBind();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void initData() {
        // Loads page 0 with no params.
        loadData(0);
    }

    @Override
    protected ListParser<VipUserBean> onCallApi(Context context, int page, int pageSize, long ctime, Object... params) {
        // The request ignores page, pageSize, ctime and params and returns the whole list, which
        // is sorted here on the worker thread.
        ListParser<VipUserBean> parser = ServerApi.getBigVList(context);
        if (parser != null && parser.isSuccess() && parser.getData() != null) {
            Collections.sort(parser.getData(), mComparator);
        }
        return parser;
    }

    /**
     * Runs on the filter's worker thread and sorts the matched rows in place, so search results
     * keep the same grouping.
     */
    protected void onFilterComplete(List list) {
        Collections.sort(list, mComparator);
    }

    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, VipUserBean data) {
        super.onBindItemViewHolder(holder, position, data);

        UltimateUserBarHolder h = (UltimateUserBarHolder) holder;
        h.bindData(data);
    }

    /**
     * 在相同letter的中创建的header用于分隔
     * @param position
     * @param data
     * @return
     */
    public long onGenerateHeaderId(int position, VipUserBean data) {
        // Using the first character's code makes adjacent rows with the same letter share a
        // header; rows without a letter all get -1 and share one.
        if (data != null && !TextUtils.isEmpty(data.getLetter())) {
            return data.getLetter().charAt(0);
        } else {
            return -1;
        }
    }

    /**
     * Each account event reloads from page 0 through onRefresh, which drops the request if a load
     * is already running.
     */
    @Override
    public void onUserInfoChanged(UserProfileBean accountInfo) {
        super.onUserInfoChanged(accountInfo);

        onRefresh();
    }

    @Override
    public void onLogin(UserProfileBean accountInfo) {
        super.onLogin(accountInfo);

        onRefresh();
    }

    @Override
    public void onLogout(UserProfileBean accountInfo) {
        super.onLogout(accountInfo);

        onRefresh();
    }
}
