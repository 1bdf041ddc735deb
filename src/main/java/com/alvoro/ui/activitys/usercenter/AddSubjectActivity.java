/*
 * Lists subjects that can be added in a three-column grid, lets the user pick several, and sends
 * the picks to the server. Tapping a cell toggles a selected flag on the SubjectBean, the cell's
 * selected state and its plus icon, and keeps mSelected and the button count in step. The confirm
 * button sends a copy of the selection from a background ApiRunnable. On success a short tip shows
 * and the activity finishes with RESULT_OK. Pull to refresh clears the selection and reloads the
 * list.
 */
package com.alvoro.ui.activitys.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvoro.R;
import com.alvoro.bean.SubjectBean;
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
import com.library.utils.AppToast;
import com.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * <p>Title:HiBaby</p >
 * <p>Description: 添加专题的页面</p >
 */
public class AddSubjectActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeAppbarController mRefresh;
    private AvailableSubjectList mListController;
    /**
     * True while a submit is in flight, so repeated taps do not send the selection twice.
     */
    private boolean mLoading;
    /**
     * Picked subjects; each one also has its selected flag set, which onBindViewHolder reads
     * whenever a cell is rebound.
     */
    private HashSet<SubjectBean> mSelected = new HashSet<>();

    public static void openForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AddSubjectActivity.class), requestCode);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editable_list_lay);
        getContentContainer().setBackgroundResource(R.color.colorPrimary);
        mRefresh = new SwipeAppbarController().wrap((SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout));
        mRefresh.inflateContent(R.layout.recycler_view);
        mRefresh.getSwipe().setOnRefreshListener(this);
        mListController = (AvailableSubjectList) new AvailableSubjectList().wrap((ViewGroup) mRefresh.getContentView());
        mListController.setOnItemClickListener(mSubjectItemClickListener);
        // The list controller closes this dialog, either in onLoadedComplete or when
        // onStartLoadData refuses to load.
        showWaittingDialog();
        mListController.loadData();
        // Starts the button label with no count.
        setDelItemCount(0);
    }

    private OnViewClickListener<SubjectBean> mSubjectItemClickListener = new OnViewClickListener<SubjectBean>() {
        @Override
        public void onViewClick(final View view, final SubjectBean data) {
            // The bean's own flag, not its membership in mSelected, decides which way the toggle
            // goes.
            if(data.isSelected()){
                mSelected.remove(data);
                data.setSelected(false);
                view.setSelected(false);
                // The plus icon shows only on unselected cells.
                view.findViewById(R.id.img_plug).setVisibility(View.VISIBLE);
            }else{
                mSelected.add(data);
                data.setSelected(true);
                view.setSelected(true);
                view.findViewById(R.id.img_plug).setVisibility(View.GONE);
            }
            setDelItemCount(mSelected.size());
        }
    };

    @Override
    public void onRefresh() {
        // The flags are cleared on the beans before the set is emptied, so no bean stays marked
        // once it has left mSelected.
        for (SubjectBean bean : mSelected) {
            bean.setSelected(false);
        }
        mSelected.clear();
        setDelItemCount(0);
        mListController.refreshData();
    }

    /**
     * Submits the picked subjects; when none are picked it only shows a tip.
     */
    public void onDelClick(final View view) {
        if (mSelected.size() <= 0) {
            AppToast.show(view.getContext(), R.string.subject_add_empty_tip);
            return;
        }
        if (mLoading) {
            return;
        }
        mLoading = true;
        // The set is copied into a new HashSet, so taps after this point do not change what is
        // sent; the application context is param 0 and the copy is param 1.
        new ApiRunnable<BaseTextResponse>(getApplicationContext(), new HashSet<>(mSelected)) {
            @Override
            protected boolean onStart() {
                boolean canNext = checkNetworkAvaible(true);
                if (canNext) {
                    showWaittingDialog();
                } else {
                    // No request will run, so the guard is released here; when a request does run,
                    // onComplete releases it.
                    mLoading = false;
                }
                return canNext;
            }

            @Override
            public BaseTextResponse call() {
                final Context context = (Context) getParam(0);
                final HashSet<SubjectBean> selected = (HashSet<SubjectBean>) getParam(1);
                // The set is turned into a list for the API call; a null param gives an empty
                // list.
                List<SubjectBean> list = new ArrayList<>();
                if (selected != null) {
                    for (SubjectBean i : selected) {
                        list.add(i);
                    }
                }
                return ServerApi.addFavoriteSubject(context, list);
            }

            @Override
            public void onComplete(BaseTextResponse response) {
                dismissWaittingDialog();
                mLoading = false;
                if (response != null && response.isSuccess()) {
                    // Setting the result and finishing both wait until the tip has dismissed
                    // itself.
                    DialogFactory.showAutoDismissCheckTip(AddSubjectActivity.this, R.string.subject_add_success, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(final DialogInterface dialog) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    });
                } else {
                    String message = getString(R.string.operate_fail);
                    if (response != null && !StringUtil.isEmpty(response.getMsg())) {
                        message = response.getMsg();
                    }
                    AppToast.show((Context) getParam(0), message);
                }
            }
        }.start();
    }

    /**
     * Builds the button label: the confirm text alone for 0, or with the count in full-width
     * parentheses, so 3 gives the confirm text followed by （3）.
     */
    private void setDelItemCount(final int size) {
        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.confirm_to_add));
        if (size > 0) {
            builder.append("（");
            builder.append(size);
            builder.append("）");
        }
        ((TextView) findViewById(R.id.del_btn_text)).setText(builder.toString());
    }

    @Override
    protected void onDestroy() {
        // Releases the list controller before the activity is torn down.
        mListController.onDestroy();
        super.onDestroy();
    }

    /**
     * Controller for the subject grid; it fetches the whole list in one call and shares the
     * activity's swipe layout and waiting dialog.
     */
    private class AvailableSubjectList extends CommonRecyclerViewController<SubjectBean, ListParser<SubjectBean>> {

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            return new PlugTagViewHolder(parent);
        }

        @Override
        protected void onInitRecyclerView(final RecyclerView recyclerView) {
            // Three cells per row; the same span count goes to the padding decoration.
            GridLayoutManager manager = new GridLayoutManager(recyclerView.getContext(), 3);
            recyclerView.setLayoutManager(manager);
            final int padding = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.padding_horizontal);
            recyclerView.addItemDecoration(new GridPaddingItemDecoration(padding, padding, manager.getSpanCount()));
            recyclerView.setPadding(padding, padding, padding, padding);
            recyclerView.setBackgroundResource(R.color.transparent);
        }

        @Override
        protected boolean onStartLoadData(final Context applicationContext, final int page, final Object[] args) {
            // If the base class refuses to load, the swipe spinner is stopped and the waiting
            // dialog is closed here, because onLoadedComplete will not run.
            boolean go = super.onStartLoadData(applicationContext, page, args);
            if (!go) {
                mRefresh.getSwipe().setRefreshing(false);
                dismissWaittingDialog();
            }
            return go;
        }

        /**
         * Page, size and user id are ignored; getAvailableSubjectList is given only the context.
         */
        @Override
        protected ListParser<SubjectBean> callApi(Context context, final int page, final int size, final long userId) {
            return ServerApi.getAvailableSubjectList(context);
        }

        @Override
        protected void onLoadedComplete(final Context context, final ListParser<SubjectBean> result, final int page) {
            super.onLoadedComplete(context, result, page);
            mRefresh.getSwipe().setRefreshing(false);
            dismissWaittingDialog();
        }

        @Override
        protected boolean enableFloatActionBtn() {
            return true;
        }

        /**
         * More data is reported only while the list is empty, so once a load has returned items no
         * further page is requested.
         */
        @Override
        protected boolean hasMore() {
            return getDataSize() <= 0;
        }

        @Override
        protected void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            SubjectBean data = getData(position);
            holder.itemView.findViewById(R.id.img_plug).setVisibility(data.isSelected() ? View.GONE : View.VISIBLE);
            ((TextView) holder.itemView.findViewById(R.id.tag_label)).setText(data.getTitle());
            holder.itemView.setSelected(data.isSelected());
        }

        private class PlugTagViewHolder extends TagViewHolder {

            /**
             * New cells start with the plus icon shown; onBindViewHolder then sets it for each
             * item.
             */
            public PlugTagViewHolder(final ViewGroup parent) {
                super(parent);
                itemView.findViewById(R.id.img_plug).setVisibility(View.VISIBLE);
            }
        }
    }
}
