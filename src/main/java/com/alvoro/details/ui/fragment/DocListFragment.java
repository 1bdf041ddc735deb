/*
 * 月龄适用文库: the shared files (documents) for the selected baby's age group, fetched from
 * ServerApi.getBabyMoreFile; tapping a row opens the file.
 */
package com.alvoro.details.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alvoro.apihelper.BabyApiHelper;
import com.alvoro.bean.ArticleShareFileBean;
import com.alvoro.bean.MoreActionArticleBean;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.base.activits.BaseActivity;
import com.alvoro.ui.fragments.ArticleListFragment;
import com.library.utils.StringUtil;

public class DocListFragment extends ArticleListFragment<MoreActionArticleBean> {

    @Override
    protected void initData() {
        // params[0]: the selected baby's group id, read once when the list is built
        loadData(BabyApiHelper.getSelectedGroupId(mContext));
    }

    @Override
    public ListParser<MoreActionArticleBean> onCallApi(Context context, int page, int pageSize, long ctime, Object... params) {
        String groupId = params.length > 0 ? (String) params[0] : null;
        return ServerApi.getBabyMoreFile(context, groupId, page, pageSize);
    }

    @Override
    protected void onItemClick(View view, MoreActionArticleBean data) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        ArticleShareFileBean file = data.getShareFileModel();
        if (file != null && !StringUtil.isEmpty(file.getFileUrl()) && activity instanceof BaseActivity) {
            ((BaseActivity) activity).openPtfFile(file, data.getId());
        }
    }
}
