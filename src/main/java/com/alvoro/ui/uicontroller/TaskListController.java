/*
 * Loads a task list from ServerApi into a card list with pull-to-refresh. initData passes the
 * SwipeRefreshLayout as the first call parameter, and both onStartLoadData and onLoadedComplete
 * read it back to stop the spinner. A load runs only with a network and a passing login check, and
 * its result or an error toast is handled on completion. Empty and error states go to an outside
 * TipController when one is set, otherwise to the base class's own tip.
 */
package com.alvoro.ui.uicontroller;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.bean.TaskBean;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.base.uicontroller.CommonRecyclerViewController;
import com.alvoro.ui.recycler_view_holder.TaskViewHolder;
import com.library.recyclerview.PaddingItemDecoration;
import com.library.utils.AppToast;
import com.library.utils.NetworkUtil;
import com.library.utils.StringUtil;

import java.util.List;

public class TaskListController extends CommonRecyclerViewController<TaskBean, ListParser<TaskBean>> {

    private TipController mOutSideTip;

    public void initData(SwipeRefreshLayout refreshLayout){
        loadData(refreshLayout);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TaskViewHolder(viewGroup);
    }

    public void setOutSideTip(TipController tip){
        mOutSideTip = tip;
    }

    /**
     * Finds the row whose task id equals the bean's and refreshes only the first match; a null
     * bean, an empty id or no match does nothing.
     */
    public void notifyDataChanged(TaskBean bean){
        if(bean!=null&&!TextUtils.isEmpty(bean.getTaskId())){
            List<TaskBean> beans = getData();
            for (int i = 0; i < beans.size(); i++) {
                if(bean.getTaskId().equals(beans.get(i).getTaskId())){
                    notifyDataChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * With an outside tip set, its empty view is used instead and drawbleRes and txtRes are
     * ignored.
     */
    @Override
    public void setEmptyTip(int drawbleRes, int txtRes) {
        if(mOutSideTip!=null){
            mOutSideTip.showEmpty();
        }else{
            super.setEmptyTip(drawbleRes, txtRes);
        }
    }

    @Override
    public void showErrorTip() {
        if(mOutSideTip!=null){
            mOutSideTip.showErrorTip();
        }else{
            super.showErrorTip();
        }
    }

    @Override
    protected boolean onStartLoadData(Context context, int page, Object[] params) {
        boolean needNetWork = false;
        if(NetworkUtil.isNetworkAvailable(context)){
            needNetWork = true;
            if(!AccountManager.get().checkAndLogin(context,false)){
                needNetWork = false;
            }
        }else{
            // params[0] has to be the SwipeRefreshLayout or null.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) params[0];
            if(refreshLayout!=null){
                refreshLayout.setRefreshing(false);
            }
            if(isFirstPage(page)){
                AppToast.show(context,R.string.network_unavaible);
            }
        }
        return needNetWork;
    }

    @Override
    protected void onLoadedComplete(Context context, ListParser<TaskBean> data, int page) {
        if(mOutSideTip!=null){
            mOutSideTip.dismiss();
        }
        super.onLoadedComplete(context, data, page);
        // Whether the spinner was running must be read before setRefreshing(false) clears it,
        // since that flag marks a user-started refresh.
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) getCallParams(0);
        boolean isRefresh = false;
        if(refreshLayout!=null){
            isRefresh = refreshLayout.isRefreshing();
            refreshLayout.setRefreshing(false);
        }
        if(data!=null&&data.isSuccess()){
            setData(data.getData());
        }else{
            // On failure a toast appears only when no rows are shown yet or a refresh was running,
            // using the server's message when it has one; a failed load with rows already listed
            // and no refresh stays silent.
            if(getDataSize()<=0||isRefresh){
                String errorTip = context.getString(R.string.load_error_tip);
                AppToast.show(context,data!=null&&!StringUtil.isEmpty(data.getMsg())?data.getMsg():errorTip);
            }
        }
    }

    @Override
    protected ListParser<TaskBean> callApi(Context context, int nextPage, int nextRequestSize, long timestamp) {
        // Page, size and timestamp are not passed on; one call fetches the whole list.
        ListParser<TaskBean> listParser = ServerApi.getTaskList(context);
        return listParser;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        RecyclerView recyclerView = getRecyclerView();
        // A padding_16 bottom padding, with clipToPadding turned off below, lets the last card
        // scroll above the padding instead of being cut off at it.
        recyclerView.setPadding(recyclerView.getPaddingLeft(),
                recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(),
                context.getResources().getDimensionPixelSize(R.dimen.padding_16));
        recyclerView.setBackgroundResource(R.color.transparent);
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        int spacing = context.getResources().getDimensionPixelSize(R.dimen.padding_16);
        recyclerView.addItemDecoration(new PaddingItemDecoration(LinearLayoutManager.VERTICAL,
                spacing));
        setTipBackground(R.color.transparent);
    }
}
