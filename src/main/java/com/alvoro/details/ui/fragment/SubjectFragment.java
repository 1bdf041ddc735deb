/*
 * Article list of one subject (special topic), fetched from ServerApi.getSubjectArticleList. The
 * hosting SubjectActivity pulls to refresh itself, so the list's own swipe is off, and it follows
 * each load through the callback set with setIApiCallback.
 */
package com.alvoro.details.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import com.alvoro.bean.ArticleBean;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.fragments.ArticleListFragment;
import com.alvoro.ui.uicontroller.ArticleListController;

import java.lang.ref.SoftReference;
import java.util.List;

public class SubjectFragment extends ArticleListFragment<ArticleBean> {
    private int mSubjectId;
    /**
     * Held softly like the list controller's own listener; the activity keeps it in a field.
     */
    private SoftReference<ArticleListController.ArticleListListener> mApiCallbackRef;

    /**
     * The system uses this constructor on recreation. mSubjectId stays 0 until onCreate restores
     * it from the bundle. The callback is not saved, so the host has to set it again.
     */
    public SubjectFragment() {
    }

    public SubjectFragment(int subjectId) {
        mSubjectId = subjectId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mSubjectId = savedInstanceState.getInt("subject_id", mSubjectId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("subject_id", mSubjectId);
    }

    /**
     * Each call replaces the previous reference. Passing null leaves a reference whose get returns
     * null, which stops all forwarding.
     */
    public void setIApiCallback(ArticleListController.ArticleListListener callback) {
        mApiCallbackRef = new SoftReference<>(callback);
    }

    /**
     * Returns null both when no callback was set and when the soft referent has been cleared, so
     * every forwarding site checks before calling.
     */
    private ArticleListController.ArticleListListener getApiCallback() {
        return mApiCallbackRef != null ? mApiCallbackRef.get() : null;
    }

    @Override
    protected void initData() {
        super.initData();
        mRefresh.setEnableSwipe(false);
    }

    @Override
    public boolean onStartLoad(Context context, int page, Object... params) {
        ArticleListController.ArticleListListener callback = getApiCallback();
        if (callback != null) {
            callback.onStartLoad(context, page, params);
        }
        return super.onStartLoad(context, page, params);
    }

    @Override
    public ListParser<ArticleBean> onCallApi(Context context, int page, int pageSize, long ctime, Object... params) {
        return ServerApi.getSubjectArticleList(context, mSubjectId, ctime, page, pageSize);
    }

    @Override
    public void onSetListData(Context context, List<ArticleBean> data, int page) {
        // super runs first, so the callback sees the data after this list has applied it.
        super.onSetListData(context, data, page);
        ArticleListController.ArticleListListener callback = getApiCallback();
        if (callback != null) {
            callback.onSetListData(context, data, page);
        }
    }

    @Override
    public void onDataLoaded(Context context, ListParser<ArticleBean> data, int page, Object... params) {
        // Same order as onSetListData: this fragment handles the parsed page first, then the host
        // is told.
        super.onDataLoaded(context, data, page, params);
        ArticleListController.ArticleListListener callback = getApiCallback();
        if (callback != null) {
            callback.onDataLoaded(context, data, page, params);
        }
    }
}
