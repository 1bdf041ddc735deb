/*
 * Lists the user's blocked articles and deletes a selected set of them from the server after a
 * confirm dialog. On success it notifies the edit listener, then reloads the whole list from page
 * 0.
 */
package com.alvoro.ui.fragments;

import android.content.Context;
import android.view.View;

import com.alvoro.R;
import com.alvoro.bean.ArticleBean;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.DialogFactory;
import com.library.threads.ApiRunnable;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 我的->屏蔽的文章
 */
public class BlockArticleFragment extends EditableArticleListFragment {
    @Override
    public ListParser<ArticleBean> onCallApi(Context context, int start, int pageSize, long userId, Object... extras) {
        return ServerApi.getBlockArticleList(context, userId, start, pageSize);
    }

    @Override
    public void delItems(final HashSet<? extends ArticleBean> items) {
        // An empty selection shows invalid_data and returns before any dialog opens.
        if (items.size() <= 0) {
            AppToast.show(mContext, R.string.invalid_data);
            return;
        }
        DialogFactory.showConfirmDialog(mContext, "", getString(R.string.delete_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Param 0 is the application context, taken from the clicked view, and param 1 is
                // the selected set captured from the outer call.
                new ApiRunnable<BaseTextResponse>(view.getContext().getApplicationContext(), items) {
                    @Override
                    protected boolean onStart() {
                        boolean netOk = checkNetworkAvaible(true);
                        if (netOk) {
                            showWaittingDialog();
                        }
                        return netOk;
                    }

                    @Override
                    public void onComplete(BaseTextResponse response) {
                        dismissWaittingDialog();
                        // The edit listener is held through a soft reference, so it can be gone;
                        // it gets the success flag before the list refreshes.
                        OnEditListener listener = mEditListener != null ? mEditListener.get() : null;
                        if (listener != null) {
                            listener.onDeleteComplete((Context) getParam(0), response != null && response.isSuccess());
                        }
                        // A success triggers a full refresh rather than removing rows one by one.
                        // A failure shows the server message, or operate_fail when that message is
                        // empty.
                        if (response != null && response.isSuccess()) {
                            BlockArticleFragment.this.onRefresh();
                        } else {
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
                        // Copies the set into a list for delBlockArticle; a null set gives an
                        // empty list.
                        HashSet<? extends ArticleBean> rows = (HashSet<? extends ArticleBean>) getParam(1);
                        List<ArticleBean> items = new ArrayList<ArticleBean>();
                        if (rows != null) {
                            for (ArticleBean item : rows) {
                                items.add(item);
                            }
                        }
                        return ServerApi.delBlockArticle(context, items);
                    }
                }.start();

            }
        });
    }
}
