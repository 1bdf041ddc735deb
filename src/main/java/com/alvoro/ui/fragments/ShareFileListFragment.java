/*
 * Lists shared files in a channel, optionally narrowed to one tag, under a header with three sort
 * buttons: read, share and time. Three SparseIntArrays keyed by button view id hold each button's
 * sort direction, arrow image id and label id. setOrderBy updates them, and loadDataWithParams
 * passes field, direction and optional tag to loadData as positional params, which onCallApi
 * unpacks in the same order. mCurrentSorViewId is first set to the time button in
 * inflateSwipeHeader and is read when each load is built. Card tags show only in the untagged
 * list; tapping a tag opens a list for that tag, and tapping a card opens its file.
 */
package com.alvoro.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.R;
import com.alvoro.bean.ArticleShareFileBean;
import com.alvoro.bean.MoreActionArticleBean;
import com.alvoro.bean.TagBean;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.activitys.ShareFileListActivity;
import com.alvoro.ui.base.activits.BaseActivity;
import com.alvoro.ui.base.uicontroller.SwipeAppbarController;
import com.alvoro.ui.uicontroller.ArticleListController;
import com.library.uicontroller.RecyclerViewController;
import com.library.utils.StringUtil;

/**
 * 分享文件列表页
 */
public class ShareFileListFragment extends CommonChannelFragment {

    private static final String EXTRA_TAG_ID = "EXTRA_TAG_ID";

    /**
     * Direction per sort button, either 1 or 0; it starts at 1 and flips only when the same button
     * is tapped again.
     */
    private SparseIntArray mOrderSort = new SparseIntArray();
    private SparseIntArray mSortImageId = new SparseIntArray();
    private SparseIntArray mSortTextId = new SparseIntArray();
    /**
     * Holds 0 before the first setOrderBy, so all three maps return their default of 0 for it.
     */
    private int mCurrentSorViewId;
    /**
     * Order field sent to the server: 0 for time, 1 for read, 2 for share, as assigned in
     * setOrderBy.
     */
    private int mOrderField;
    // 标签id
    private String mTagId;

    public static ShareFileListFragment get(String tagId) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(tagId)) {
            bundle.putString(EXTRA_TAG_ID, tagId);
        }
        ShareFileListFragment shareFileListFragment = new ShareFileListFragment();
        shareFileListFragment.setArguments(bundle);
        return shareFileListFragment;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Defaults to "" when absent, which loadDataWithParams and onCreateListController
            // treat as no tag.
            mTagId = getArguments().getString(EXTRA_TAG_ID, "");
        }
        return super.onCreateContentView(inflater, container, savedInstanceState);
    }

    @Override
    protected void inflateSwipeHeader(SwipeAppbarController swipeAppbarController) {
        swipeAppbarController.inflateHeader(R.layout.main_share_file_list_header);
        final View parent = swipeAppbarController.getHeaderView();
        parent.findViewById(R.id.sort_by_read).setOnClickListener(mClick);
        parent.findViewById(R.id.sort_by_share).setOnClickListener(mClick);
        parent.findViewById(R.id.sort_by_time).setOnClickListener(mClick);
        // 将排序栏钉在头部
        View sortHeader = parent.findViewById(R.id.sort_lay);
        // The header's minimum height follows the sort bar's height, so a collapsing app bar stops
        // with the sort bar still visible.
        sortHeader.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                parent.setMinimumHeight(v.getHeight());
            }
        });

        mOrderSort.put(R.id.sort_by_read, 1);
        mOrderSort.put(R.id.sort_by_share, 1);
        mOrderSort.put(R.id.sort_by_time, 1);

        mSortImageId.put(R.id.sort_by_read, R.id.sort_by_read_img);
        mSortImageId.put(R.id.sort_by_share, R.id.sort_by_share_img);
        mSortImageId.put(R.id.sort_by_time, R.id.sort_by_time_img);

        mSortTextId.put(R.id.sort_by_read, R.id.sort_by_read_txt);
        mSortTextId.put(R.id.sort_by_share, R.id.sort_by_share_txt);
        mSortTextId.put(R.id.sort_by_time, R.id.sort_by_time_txt);

        // Time is selected first; because mCurrentSorViewId is still 0, no toggle happens and its
        // direction stays 1.
        setOrderBy(parent, R.id.sort_by_time);
    }

    private void setOrderBy(View parent, int id) {
        // The previous button's arrow and label are cleared before the new one is highlighted, so
        // only one button ever looks selected.
        View indicator = parent.findViewById(mSortImageId.get(mCurrentSorViewId));
        if (indicator != null) {
            indicator.setVisibility(View.GONE);
        }
        View textView = parent.findViewById(mSortTextId.get(mCurrentSorViewId));
        if (textView != null) {
            textView.setActivated(false);
        }

        switch (id) {

            case R.id.sort_by_read: {
                mOrderField = 1;
                // Direction flips only on a repeat tap. Tapping time again turns 1 into (1+1)%2=0,
                // and a third tap turns it back to 1. Switching buttons keeps each button's stored
                // direction.
                if (mCurrentSorViewId == id) {
                    mOrderSort.put(id, (mOrderSort.get(id) + 1) % 2);
                }
            }
            break;
            case R.id.sort_by_share: {
                mOrderField = 2;
                if (mCurrentSorViewId == id) {
                    mOrderSort.put(id, (mOrderSort.get(id) + 1) % 2);
                }
            }
            break;
            case R.id.sort_by_time: {
                mOrderField = 0;
                if (mCurrentSorViewId == id) {
                    mOrderSort.put(id, (mOrderSort.get(id) + 1) % 2);
                }
            }
            break;
        }
        mCurrentSorViewId = id;
        indicator = parent.findViewById(mSortImageId.get(id));
        if (indicator != null) {
            // The arrow is activated when the direction is 0, so its activated-state drawable
            // shows the other direction.
            indicator.setActivated(mOrderSort.get(id) == 0);
            indicator.setVisibility(View.VISIBLE);
        }
        textView = parent.findViewById(mSortTextId.get(id));
        if (textView != null) {
            textView.setActivated(true);
        }
    }

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sort_by_read:
                case R.id.sort_by_share:
                case R.id.sort_by_time:
                    setOrderBy(getView(), v.getId());
                    // Each sort tap immediately starts a load with the new field and direction.
                    loadDataWithParams();
                    break;
            }
        }
    };

    private void loadDataWithParams() {
        if (!TextUtils.isEmpty(mTagId)) {
            // The parameter order (field, direction, tag) must match the indexes that onCallApi
            // reads.
            loadData(mOrderField, mOrderSort.get(mCurrentSorViewId), mTagId);
        } else {
            loadData(mOrderField, mOrderSort.get(mCurrentSorViewId));
        }
    }

    @Override
    public void onTagClick(View v, TagBean tag) {
        if (tag != null) {
            ShareFileListActivity.open(v.getContext(), String.valueOf(tag.getTagId()), tag.getName());
        }
    }

    @Override
    protected void onItemClick(View view, MoreActionArticleBean data) {
        Activity activity = getActivity();
        // Does nothing when the host activity is gone or closing, because the file would be opened
        // through it.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        // 打开点击的文件
        ArticleShareFileBean file = data.getShareFileModel();
        if (file != null && !StringUtil.isEmpty(file.getFileUrl())) {
            // Only a BaseActivity host can open the file; other hosts ignore the tap.
            if (getActivity() != null && getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).openPtfFile(file, data.getId());
            }
        }
    }

    @Override
    protected void initData() {
        loadDataWithParams();
    }

    @Override
    public ListParser<MoreActionArticleBean> onCallApi(Context context, int pageNum, int pageSize, long updateTime, Object... params) {
        int orderField = 0;
        int orderType = 1;
        // With fewer than two params, the defaults apply: order by time with direction 1.
        if (params.length > 1) {
            orderField = (Integer) params[0];
            orderType = (Integer) params[1];
        }
        // The tag id is optional as the third param; without it an empty tag is sent.
        String tagId = params.length > 2 ? (String) params[2] : "";
        return ServerApi.getShareFileChannelList(context, getChannelId(), pageNum, pageSize, updateTime, orderField, orderType, tagId, null);
    }

    @Override
    protected <C extends ArticleListController> C onCreateListController(ViewGroup parentView) {
        // Tags are shown only in the untagged list; a list already narrowed to a tag hides them.
        return (C) new ShareFileListController(TextUtils.isEmpty(mTagId)).wrap(parentView);
    }

    public class ShareFileListController extends ArticleListController<MoreActionArticleBean> {

        private boolean mShowTag;

        public ShareFileListController(boolean showTag) {
            super();
            mShowTag = showTag;
        }

        @Override
        protected void onInitRecyclerView(RecyclerView recyclerView) {
            super.onInitRecyclerView(recyclerView);
            // Removes the RecyclerView's top padding while keeping the other sides.
            recyclerView.setPadding(
                    recyclerView.getPaddingLeft(),
                    0,
                    recyclerView.getPaddingRight(),
                    recyclerView.getPaddingBottom());
        }

        @Override
        protected void onBindData(RecyclerViewController.BindableViewHolder holder, MoreActionArticleBean bean) {
            if (!mShowTag) {
                // This clears the tag beans on the data item itself, not just in the view, so the
                // item stays tagless for later binds.
                bean.getArticleTitle().setTagBeans(null);
            }
            super.onBindData(holder, bean);
        }
    }
}
