/*
 * Shows a list of report reasons inside a bottom slide dialog, lets the user toggle any number of
 * them, and submits the chosen reasons for the article passed to the dialog. The reasons come from
 * a string-array resource through callApi, so loading the list needs no request. Each time the
 * dialog shows, the article is read from the dialog's first parameter and either the list is
 * loaded or the previous selection cleared. The submit button checks that something is selected
 * and an article is set, then report runs the request on ApiRunnable and on success notifies the
 * soft-held callback and dismisses the dialog.
 */
package com.alvoro.ui.uicontroller;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.R;
import com.alvoro.bean.ArticleBean;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.DialogFactory;
import com.alvoro.ui.base.dialogs.ButtomSlideOptionDialog;
import com.alvoro.ui.base.uicontroller.CommonRecyclerViewController;
import com.alvoro.ui.recycler_view_holder.ArticleReportViewHolder;
import com.library.OnViewClickListener;
import com.library.threads.ApiRunnable;
import com.library.uicontroller.RecyclerViewController;
import com.library.utils.AppToast;
import com.library.utils.NetworkUtil;
import com.library.utils.StringUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportListController extends CommonRecyclerViewController<String, ListParser<String>> {
    private ArticleBean mArticleBean;
    private ButtomSlideOptionDialog mDialog;
    /**
     * Reasons the user has ticked, by text; shared by click handling, binding and report, and
     * emptied on every later show of the dialog.
     */
    private List<String> mSelected = new ArrayList<>();

    private SoftReference<OnViewClickListener<ArticleBean>> mReportCallback;

    private OnViewClickListener<String> mItemClick = new OnViewClickListener<String>() {
        @Override
        public void onViewClick(View view, String data) {
            // The row is located by the first position holding this text, and its views are
            // changed in place while mSelected records the new state for later binds.
            ArticleReportViewHolder holder = (ArticleReportViewHolder) getRecyclerView().findViewHolderForAdapterPosition(mData.indexOf(data));
            if (mSelected.contains(data)) {
                holder.itemView.findViewById(R.id.text)
                        .setSelected(false);
                holder.itemView.findViewById(R.id.check_mark)
                        .setVisibility(View.GONE);
                mSelected.remove(data);
            } else {
                holder.itemView.findViewById(R.id.text)
                        .setSelected(true);
                holder.itemView.findViewById(R.id.check_mark)
                        .setVisibility(View.VISIBLE);
                mSelected.add(data);
            }
        }
    };

    public void setReportCallback(OnViewClickListener<ArticleBean> reportCallback) {
        mReportCallback = new SoftReference<>(reportCallback);
    }

    public ReportListController(ButtomSlideOptionDialog dialog) {
        this.mDialog = dialog;
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The article is re-read on every show, so one controller serves whichever article
                // opened the dialog.
                mArticleBean= (ArticleBean) mDialog.getParams(0);
                // The first show loads the reasons; later shows keep the list and only drop old
                // ticks.
                if (getDataSize() <= 0) {
                    refreshData();
                } else {
                    clearSelected();
                }
            }
        });
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        setOnItemClickListener(mItemClick);
        mRoot.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelected.isEmpty()) {
                    AppToast.show(v.getContext(), R.string.report_content_empty);
                } else if (mArticleBean == null) {
                    AppToast.show(v.getContext(), R.string.invalid_data);
                } else {
                    report();
                }
            }
        });
        // init triggers a load of its own, separate from the one in the show listener.
        loadData();
    }

    private void report() {
        // Positional params read back inside the runnable: 0 the context, 1 a copy of the
        // selection so later toggles can't change the request, 2 the article, 3 the callback
        // reference.
        new ApiRunnable<BaseTextResponse>(mRoot.getContext(), new ArrayList<>(mSelected), mArticleBean, mReportCallback) {
            @Override
            protected boolean onStart() {
                // Network availability is what this runnable reports as its start check.
                return NetworkUtil.isNetworkAvailable(getParam(0));
            }

            @Override
            public void onComplete(BaseTextResponse ret) {
                Context context = getParam(0);
                if (ret != null && ret.isSuccess()) {
                    DialogFactory.showAutoDismissCheckTip(mRoot.getContext(), R.string.report_success, null);
                    SoftReference<OnViewClickListener<ArticleBean>> listenerRef = getParam(3);
                    OnViewClickListener<ArticleBean> listener = listenerRef != null ? listenerRef.get() : null;
                    if (listener != null) {
                        listener.onViewClick(mRoot, getParam(2));
                    }
                    mDialog.dismiss();
                } else {
                    String operateFail = context.getString(R.string.operate_fail);
                    // Uses the server's message when it is non-empty, otherwise the generic
                    // operate_fail text, which also covers a missing response.
                    AppToast.show(context, ret != null && !StringUtil.isEmpty(ret.getMsg()) ? ret.getMsg() : operateFail);
                }
            }

            @Override
            public BaseTextResponse call() {
                Context con = getParam(0);
                List<String> selected = getParam(1);
                StringBuilder result = new StringBuilder();
                // Joins the reasons with semicolons, so two reasons A and B are sent as A;B.
                for (String item : selected) {
                    if (result.length() > 0) {
                        result.append(";");
                    }
                    result.append(item);
                }

                ArticleBean articleBean = getParam(2);

                return ServerApi.reportArticle(con, result.toString(), articleBean.getId());
            }
        }.start();
    }

    /**
     * Clears the ticks and rebinds all rows so every check mark hides.
     */
    public void clearSelected() {
        mSelected.clear();
        notifyDataChanged();
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String bean = getData(position);
        ((RecyclerViewController.BindableViewHolder) holder).bind(bean);

        TextView textView = holder.itemView.findViewById(R.id.text);
        textView.setText(bean);

        // Views are recycled, so selection state is restored from mSelected on every bind instead
        // of being left from an earlier row.
        boolean selected = mSelected.contains(bean);
        textView.setSelected(selected);
        holder.itemView.findViewById(R.id.check_mark)
                .setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new ArticleReportViewHolder(parent);
    }

    @Override
    protected boolean onStartLoadData(Context context, int requestPage, Object[] params) {
        // Shows a loading state when the base check passes, or the no-network view when it fails.
        boolean res = super.onStartLoadData(context, requestPage, params);
        if (res) {
            showLoading();
        } else {
            showWithoutNetwork();
        }
        return res;
    }

    @Override
    protected void onLoadedComplete(Context context, ListParser<String> stateSerializedObj, int requestPage) {
        super.onLoadedComplete(context, stateSerializedObj, requestPage);
    }

    @Override
    protected ListParser<String> callApi(Context context, int pageNo, int pageSize, long timeStamp) {
        // No server call: the parser is filled locally with fixed result codes and the resource
        // reasons, ignoring page, size and timestamp.
        String[] reasons = context.getResources().getStringArray(R.array.article_report_reasons);
        ListParser parser = new ListParser(String[].class);
        parser.setResultCode(200);
        parser.setServerResultCode(0);
        parser.setData(Arrays.asList(reasons));
        return parser;
    }
}
