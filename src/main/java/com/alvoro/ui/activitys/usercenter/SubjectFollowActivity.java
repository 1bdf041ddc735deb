/*
 * Shows the user's followed subjects in a three-column grid and lets them add new ones or select
 * and delete existing ones. A single bottom button changes role with the edit flag: outside edit
 * mode it opens the add screen for a result, and inside it deletes the subjects collected in
 * mSelected through an API request. setEditMode keeps the button, swipe-to-refresh, options menu
 * and inner list controller in step, and a successful load or delete drops back out of edit mode.
 * The inner FavoriteSubjectList reads the activity's selection set when binding rows, so
 * highlighting follows mSelected across rebinds.
 */
package com.alvoro.ui.activitys.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvoro.R;
import com.alvoro.bean.SubjectBean;
import com.alvoro.details.ui.activity.CategoryDetailActivity;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.DialogFactory;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.alvoro.ui.base.uicontroller.CommonRecyclerViewController;
import com.alvoro.ui.base.uicontroller.SwipeAppbarController;
import com.alvoro.ui.recycler_view_holder.TagViewHolder;
import com.library.OnViewClickListener;
import com.library.recyclerview.GridPaddingItemDecoration;
import com.library.threads.ApiRunnable;
import com.library.uicontroller.RecyclerViewController;
import com.library.utils.AppToast;
import com.library.utils.CompatibilityUtil;
import com.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 编辑已关注的Subject
 */
public class SubjectFollowActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Wraps the swipe layout. Its content view hosts the recycler list, and swiping is turned off
     * while editing.
     */
    private SwipeAppbarController mRefresh;
    private FavoriteSubjectList mListController;
    /**
     * True while subjects are being picked for deletion. It decides what item taps and the bottom
     * button do.
     */
    private boolean mEditMode;
    /**
     * Set while a delete request is running, so a second confirm cannot start another one.
     */
    private boolean mLoading;
    private Menu mMenu;
    /**
     * Subjects picked for deletion, cleared whenever edit mode is left. contains and remove rely
     * on SubjectBean equality.
     */
    private HashSet<SubjectBean> mSelected = new HashSet<>();
    private int totalItems = 0;

    public static void open(Context context) {
        Intent intent = new Intent(context, SubjectFollowActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.editable_list_lay);
        getContentContainer().setBackgroundColor(CompatibilityUtil.getColor(this, R.color.colorPrimary));

        // The refresh controller must exist before the list controller, because the list is
        // wrapped around its content view and the loading callbacks use its spinner.
        mRefresh = new SwipeAppbarController().wrap((SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout));
        mRefresh.inflateContent(R.layout.recycler_view);
        mRefresh.getSwipe().setOnRefreshListener(this);

        mListController = ((FavoriteSubjectList) new FavoriteSubjectList().wrap((ViewGroup) mRefresh.getContentView()));
        mListController.setOnItemClickListener(mSubjectItemClickListener);
        mListController.loadData();

        // Starts outside edit mode, which also gives the button its add label and enables swiping.
        setEditMode(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used when opening AddSubjectActivity from onDelClick, so a
        // successful add reloads the list.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    private OnViewClickListener<SubjectBean> mSubjectItemClickListener = new OnViewClickListener<SubjectBean>() {
        @Override
        public void onViewClick(View view, SubjectBean data) {

            // In edit mode a tap toggles the subject in mSelected, mirrors it in the view's
            // selected state and updates the count on the delete button. Otherwise the tap opens
            // that subject's category details.
            if (mEditMode) {
                if (mSelected.contains(data)) {
                    mSelected.remove(data);
                    view.setSelected(false);
                } else {
                    mSelected.add(data);
                    view.setSelected(true);
                }
                setDelItemCount(mSelected.size());
            } else {
                CategoryDetailActivity.show(view.getContext(), String.valueOf(data.getTagId()), data.getName());
            }
        }
    };

    /**
     * Click handler for the bottom button. Outside edit mode it starts the add screen. In edit
     * mode it deletes, but only when at least one subject is selected, no request is running and
     * the user confirms.
     */
    public void onDelClick(View button) {
        if (!mEditMode) {
            AddSubjectActivity.openForResult(this, 0);
            return;
        }

        if (mSelected.size() <= 0) {
            return;
        }
        if (mLoading) return;
        DialogFactory.showConfirmDialog(button.getContext(), "", getString(R.string.delete_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading = true;
                // The request gets a copy of mSelected, so taps made while it runs do not change
                // the set being deleted.
                new ApiRunnable<BaseTextResponse>(getApplicationContext(), new HashSet<>(mSelected)) {

                    // When the network is unavailable no waiting dialog is shown, and mLoading is
                    // reset here so the button works again.
                    @Override
                    protected boolean onStart() {
                        boolean isAvaible = checkNetworkAvaible(true);
                        if (isAvaible) {
                            showWaittingDialog();
                        } else {
                            mLoading = false;
                        }
                        return isAvaible;
                    }

                    @Override
                    public void onComplete(BaseTextResponse response) {
                        dismissWaittingDialog();
                        mLoading = false;

                        // On success edit mode is left, which clears the selection, and the list
                        // reloads. On failure the server message is shown if it has one, otherwise
                        // a generic failure text.
                        if (response != null && response.isSuccess()) {
                            setEditMode(false);
                            mListController.refreshData();
                        } else {
                            String msg = getString(R.string.operate_fail);
                            if (response != null && !StringUtil.isEmpty(response.getMsg())) {
                                msg = response.getMsg();
                            }
                            AppToast.show(getParam(0), msg);
                        }
                    }

                    // Builds a list of the selected subjects from the copied set and passes it to
                    // the delete API. A null set sends an empty list.
                    @Override
                    public BaseTextResponse call() {
                        Context context = getParam(0);
                        HashSet<SubjectBean> delIds = getParam(1);
                        List<SubjectBean> dels = new ArrayList<>();
                        if (delIds != null) {
                            for (Object id : delIds) {
                                dels.add((SubjectBean) id);

                            }
                        }
                        return ServerApi.delFavoriteSubjects(context, dels);
                    }
                }.start();
            }
        });
    }

    /**
     * Back first leaves edit mode when the list is in it, and closes the screen only otherwise.
     */
    @Override
    public void onBackPressed() {
        if (mListController.isInEditMode()) {
            setEditMode(false);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Labels the button with the delete text plus, when the count is above zero, the count in
     * full-width brackets. For example, 3 selected gives the delete text followed by （3）, and 0
     * gives the delete text alone.
     */
    private void setDelItemCount(int delCount) {
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.delete));
        if (delCount > 0) {
            sb.append("（");
            sb.append(delCount);
            sb.append("）");
        }
        ((TextView) findViewById(R.id.del_btn_text)).setText(sb.toString());
    }

    /**
     * Applies the mode to everything that depends on it: list rebinding, button label and colours,
     * the ic_recycler view, swipe enablement and the menu.
     */
    private void setEditMode(boolean edit) {
        mEditMode = edit;
        if (mEditMode) {
            mListController.setEditMode(true);
            setDelItemCount(0);
            mRefresh.setEnableSwipe(false);
            ((TextView) findViewById(R.id.del_btn_text)).setText(R.string.delete);
            ((TextView) findViewById(R.id.del_btn_text)).setTextColor(CompatibilityUtil.getColor(this, R.color.colorAccent));
            findViewById(R.id.ic_recycler).setVisibility(View.VISIBLE);
            findViewById(R.id.del_btn).setBackgroundResource(R.drawable.bg_frame_top_white);
        } else {
            mRefresh.setEnableSwipe(true);
            // The selection is cleared before the list leaves edit mode, because that call rebinds
            // the rows and onBindData then finds nothing selected and clears each highlight.
            mSelected.clear();
            ((TextView) findViewById(R.id.del_btn_text)).setText(R.string.add_subject);
            ((TextView) findViewById(R.id.del_btn_text)).setTextColor(CompatibilityUtil.getColor(this, R.color.colorPrimary));
            findViewById(R.id.ic_recycler).setVisibility(View.GONE);
            findViewById(R.id.del_btn).setBackgroundResource(R.drawable.red_selector);
            mListController.setEditMode(false);
        }
        updateMenu(edit);
    }

    /**
     * Swaps the menu to the cancel action while editing and to the edit action otherwise.
     */
    private void updateMenu(boolean edit) {
        if (edit) {
            // The menu may not be inflated yet at onCreate. In that case this does nothing, and
            // onInflateMenu sets it once the menu exists.
            if (mMenu != null) {
                mMenu.clear();
                getMenuInflater().inflate(R.menu.menu_cancel, mMenu);
            }
        } else {
            if (mMenu != null) {
                mMenu.clear();
                getMenuInflater().inflate(R.menu.menu_edit, mMenu);
            }
        }

    }

    @Override
    public void onRefresh() {
        mListController.refreshData();
    }

    /**
     * Keeps the menu so later mode changes can swap it, and applies the current mode now, since
     * setEditMode may have run before the menu existed.
     */
    @Override
    protected void onInflateMenu(Menu menu) {
        mMenu = menu;
        updateMenu(mEditMode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_edit) {
            setEditMode(true);
            return true;
        } else if (item.getItemId() == R.id.menu_cancel) {
            setEditMode(false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lets the list controller release its resources before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        mListController.onDestroy();
        super.onDestroy();
    }

    /**
     * List controller for the followed subjects. It keeps its own edit flag, separate from the
     * activity's, and onBackPressed reads that flag.
     */
    private class FavoriteSubjectList extends CommonRecyclerViewController<SubjectBean, ListParser<SubjectBean>> {
        private boolean mEditMode;

        /**
         * Rebinds all rows so they reflect the new mode.
         */
        public void setEditMode(boolean isEdit) {
            mEditMode = isEdit;
            notifyDataChanged();
        }

        public boolean isInEditMode() {
            return mEditMode;
        }

        @Override
        protected boolean enableFloatActionBtn() {
            return true;
        }

        /**
         * Three columns. The same horizontal padding is used between items by the decoration and
         * around the grid as view padding.
         */
        @Override
        protected void onInitRecyclerView(RecyclerView mRecyclerView) {
            GridLayoutManager layoutManager = new GridLayoutManager(mRecyclerView.getContext(), 3);
            mRecyclerView.setLayoutManager(layoutManager);
            int padding = mRecyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.padding_horizontal);
            mRecyclerView.addItemDecoration(new GridPaddingItemDecoration(padding, padding, layoutManager.getSpanCount()));
            mRecyclerView.setPadding(padding, padding, padding, padding);
            mRecyclerView.setBackgroundResource(R.color.transparent);
        }

        /**
         * Reports no further pages, so the followed subjects load as one page.
         */
        @Override
        protected boolean hasMore() {
            return false;
        }

        /**
         * If the base class declines to load, the swipe spinner is stopped. On the first page a
         * waiting dialog is shown only when the swipe spinner is not already showing, so a
         * pull-to-refresh does not get two progress indicators.
         */
        @Override
        protected boolean onStartLoadData(Context context, int page, Object[] extra) {
            boolean result = super.onStartLoadData(context, page, extra);
            if (!result) {
                mRefresh.getSwipe().setRefreshing(false);
            } else {
                if (isFirstPage(page)) {
                    if (!mRefresh.getSwipe().isRefreshing()) {
                        showWaittingDialog();
                    }
                }
            }

            return result;
        }

        /**
         * The API takes topicId before page and pageSize, unlike this method's parameter order.
         */
        @Override
        protected ListParser<SubjectBean> callApi(Context context, int page, int pageSize, long topicId) {
            return ServerApi.getAttentionSubjectList(context, topicId, page, pageSize);
        }

        /**
         * Rows are recycled, so the selected state is set from mSelected on every bind rather than
         * kept on the view.
         */
        @Override
        protected void onBindData(RecyclerViewController.BindableViewHolder vh, SubjectBean data) {
            super.onBindData(vh, data);
            vh.itemView.setSelected(mSelected.contains(data));
        }

        /**
         * Hides both progress indicators. A successful load leaves edit mode, and an empty result
         * clears the menu so no edit action is offered.
         */
        @Override
        protected void onLoadedComplete(Context context, ListParser<SubjectBean> response, int currentPage) {
            super.onLoadedComplete(context, response, currentPage);

            dismissWaittingDialog();
            mRefresh.getSwipe().setRefreshing(false);
            if (response != null && response.isSuccess()) {
                SubjectFollowActivity.this.setEditMode(false);
            }
            if (getData() == null || getData().size() <= 0) {
                mMenu.clear();
            }
            totalItems = getDataSize();
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TagViewHolder(parent);
        }
    }
}
