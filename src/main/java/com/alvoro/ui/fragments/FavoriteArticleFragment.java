/*
 * Lists the user's favorite articles page by page and deletes a chosen set of them on the server
 * after the user confirms. Paging goes to the favorites list request. Deletion runs in a
 * background ApiRunnable: onStart checks the network, call copies the set into a list for the
 * server, and onComplete notifies the edit listener, then refreshes the list on success or shows a
 * toast with the server's message or a default.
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

public class FavoriteArticleFragment extends EditableArticleListFragment {
    @Override
    public ListParser<ArticleBean> onCallApi(Context context, int pageId, int pageSize, long channelId, Object... params) {
        // The argument order differs from this method's own: channelId comes before pageId and
        // pageSize.
        return ServerApi.getFavoriteArticleList(context, channelId, pageId, pageSize);
    }

    @Override
    public void delItems(final HashSet<? extends ArticleBean> items) {
        // An empty selection gets a toast and returns before any confirm dialog is shown.
        if (items.size() <= 0) {
            AppToast.show(mContext, R.string.invalid_data);
            return;
        }

        DialogFactory.showConfirmDialog(mContext, "", getString(R.string.delete_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The params given here come back later as getParam(0), the application context,
                // and getParam(1), the selected set.
                new ApiRunnable<BaseTextResponse>(v.getContext().getApplicationContext(), items) {

                    @Override
                    protected boolean onStart() {
                        // The waiting dialog appears only when the network check passes, and that
                        // same result is returned to ApiRunnable.
                        boolean canStart = checkNetworkAvaible(true);
                        if (canStart) {
                            showWaittingDialog();
                        }
                        return canStart;
                    }

                    @Override
                    public void onComplete(BaseTextResponse result) {
                        dismissWaittingDialog();
                        // A null holder or a null get() result skips the callback; the listener
                        // gets false when result is null or not a success.
                        OnEditListener listener = null != mEditListener ? mEditListener.get() : null;
                        if (null != listener) {
                            listener.onDeleteComplete((Context) getParam(0), null != result && result.isSuccess());
                        }
                        if (null != result && result.isSuccess()) {
                            onRefresh();
                        } else {
                            final String defaultMsg = ((Context) getParam(0)).getString(R.string.operate_fail);
                            // The default failure text is used when there is no response or its
                            // message is empty.
                            String msg = null == result || StringUtil.isEmpty(result.getMsg()) ? defaultMsg : result.getMsg();
                            AppToast.show((Context) getParam(0), msg);
                        }
                    }

                    @Override
                    public BaseTextResponse call() {
                        Context ctx = (Context) getParam(0);
                        // The runnable's parameter is cast back to a set of articles; a null set
                        // sends an empty list to the server.
                        HashSet<ArticleBean> articles = (HashSet<ArticleBean>) getParam(1);
                        List<ArticleBean> needDelete = new ArrayList<>();
                        if (null != articles) {
                            for (ArticleBean bean : articles) {
                                needDelete.add(bean);
                            }
                        }
                        return ServerApi.delFavoriteArticle(ctx, needDelete);
                    }
                }.start();
            }
        });

    }
}
