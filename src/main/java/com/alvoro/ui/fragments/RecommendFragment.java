/*
 * Shows the recommended-article channel feed, filtered by the currently selected group, and starts
 * the first-use guide tips once the first page is visible. The anonymous ShowArticleGuidTip
 * supplies anchor views taken from the first card. It is handed to the NewGuideTip singleton
 * either in onDataLoaded, when the fragment is already resumed, or in onResume, when data is
 * already present. Whichever of the two happens last therefore starts the tips. Only the
 * unfiltered feed is cached, and switching baby empties the list before the base class reloads.
 */
package com.alvoro.ui.fragments;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.R;
import com.alvoro.apihelper.BabyApiHelper;
import com.alvoro.bean.ArticleBean;
import com.alvoro.bean.ArticleTitleBean;
import com.alvoro.bean.MoreActionArticleBean;
import com.alvoro.details.utils.NewGuideTip;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.library.utils.StringUtil;

public class RecommendFragment extends CommonChannelFragment {

    private static final String CACHE_KEY_RECOMMEND = "CACHE_KEY_RECOMMEND";

    /**
     * 设置首页推荐的提示
     */
    private NewGuideTip.ShowArticleGuidTip mShowArticleGuidTip = new NewGuideTip.ShowArticleGuidTip() {
        // Returns the first card's tag view only when that article has a non-empty first tag label
        // and its view holder is currently attached; otherwise it returns null.
        @Override
        public View onGetCatalogTagAnchorView() {
            ArticleBean firstArticle = (ArticleBean) mListController.getData(0);
            if (firstArticle != null) {
                ArticleTitleBean title = firstArticle.getArticleTitle();
                if (title != null && !StringUtil.isEmpty(title.getFirstTagLabel())) {
                    RecyclerView.ViewHolder viewHolder = mListController.findViewHolderByAdapterPosition(0);
                    if (viewHolder != null) {
                        return viewHolder.itemView.findViewById(R.id.first_tag);
                    }
                }
            }
            return null;
        }

        @Override
        public View onGetUserDetailAnchorViewTip() {
            // Uses the same first-tag-label condition as the tag anchor, so the avatar anchor is
            // also null when the first article has no tag.
            ArticleBean firstArticle = (ArticleBean) mListController.getData(0);
            if (firstArticle != null) {
                ArticleTitleBean title = firstArticle.getArticleTitle();
                if (title != null && !StringUtil.isEmpty(title.getFirstTagLabel())) {
                    RecyclerView.ViewHolder viewHolder = mListController.findViewHolderByAdapterPosition(0);
                    if (viewHolder != null) {
                        return viewHolder.itemView.findViewById(R.id.article_title_banner_avatar);
                    }
                }
            }
            return null;
        }
    };

    @Override
    public boolean onStartLoad(Context context, int pageNum, Object... params) {
        // When offline, this stops the pull-to-refresh spinner and returns false instead of
        // showing a loading view.
        boolean isAvaible = checkNetworkAvaible(true);
        if (!isAvaible) {
            mRefresh.getSwipe().setRefreshing(false);
        } else if (!mRefresh.getSwipe().isRefreshing() && getDataSize() <= 0) {
            mListController.showLoading();
        }
        return isAvaible;
    }

    @Override
    public String onGetCacheKey() {
        // A selected group id gives a null key, so only the unfiltered feed is stored under
        // CACHE_KEY_RECOMMEND.
        return !TextUtils.isEmpty(BabyApiHelper.getSelectedGroupId(getContext())) ? null : CACHE_KEY_RECOMMEND;
    }

    @Override
    public ListParser<MoreActionArticleBean> onCallApi(Context context, int pageNum, int pageSize, long updateTime, Object... params) {
        String groupId = BabyApiHelper.getSelectedGroupId(context);
        return ServerApi.getChannelArticleList(context, getChannelId(), pageNum, pageSize, updateTime, groupId);
    }

    @Override
    protected void onSwitchBaby() {
        // The previous baby's articles are cleared before the base class reacts, so they do not
        // stay on screen during the reload.
        mListController.setData(null);
        super.onSwitchBaby();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The feed may have loaded while this page was off screen (the app opens on another tab).
        if (getDataSize() > 0) {
            NewGuideTip.getInstance().setArticleTipCallback(mShowArticleGuidTip);
            NewGuideTip.getInstance().showAssistantTip(getActivity());
        }
    }

    @Override
    public void onDataLoaded(Context context, ListParser result, int pageNum, Object... params) {
        super.onDataLoaded(context, result, pageNum, params);
        if (result != null && result.isSuccess()) {
            // Tips depend on the first card, so they start only after a non-empty first page,
            // never after later pages.
            if (pageNum == 0 && result.getData() != null && result.getData().size() > 0) {
                // 首页推荐的提示
                if (isResumed()) {
                    NewGuideTip.getInstance().setArticleTipCallback(mShowArticleGuidTip);
                    // Starts the once-per-install chain of tips now that its anchors are shown.
                    NewGuideTip.getInstance().showAssistantTip(getActivity());
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Returns early when mRefresh has not been set yet, because the refresh path, including
        // onStartLoad, dereferences it.
        if (mRefresh == null) {
            return;
        }
        super.onRefresh();
    }
}
