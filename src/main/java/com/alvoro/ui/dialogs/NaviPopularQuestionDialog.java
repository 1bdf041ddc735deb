/*
 * Shows a bottom sheet with a search box and a wrapping grid of popular questions. The grid is
 * filled from the object cache under KEY_QUESTION_LIST. The server is called only when that cache
 * is empty, when the user taps "turn another", or when the user retries from a tip. A successful
 * non-empty response replaces both the grid and the cache. mLoading stops requests from
 * overlapping, and TipController shows its wait, empty, no-network or error states only while the
 * adapter holds no items. Tapping a question, or searching with text, opens the matching activity
 * and dismisses the sheet.
 */
package com.alvoro.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.R;
import com.alvoro.apihelper.BabyApiHelper;
import com.alvoro.bean.QuestionBean;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.activitys.QuestionListActivity;
import com.alvoro.ui.activitys.QuestionSearchResultActivity;
import com.alvoro.ui.adapters.QuestionAdapter;
import com.alvoro.ui.base.dialogs.ButtomSlideOptionDialog;
import com.alvoro.ui.uicontroller.TipController;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.library.OnViewClickListener;
import com.library.caches.ObjectCache;
import com.library.threads.ApiRunnable;
import com.library.utils.AppToast;
import com.library.utils.NetworkUtil;
import com.library.utils.StringUtil;
import com.library.utils.SystemUtil;
import com.library.widget.FunctionBar;

import java.util.List;

public class NaviPopularQuestionDialog extends ButtomSlideOptionDialog {

    /**
     * Key for both reading and writing the cached question list, so what is shown on open is
     * whatever the last successful request stored.
     */
    private static final String KEY_QUESTION_LIST = "KEY_QUESTION_LIST";
    private TipController mTipController;
    /**
     * Set true before a request starts and cleared in onStart when offline or in onComplete;
     * requestData returns at once while it is set.
     */
    private boolean mLoading;
    private FunctionBar mContent;
    private QuestionAdapter mAdapter;

    public NaviPopularQuestionDialog(Context context) {
        super(context);
        hideConfirmBtn();

        View view = inflateContent(R.layout.navi_popular_question_assistant, 0);
        view.findViewById(R.id.search_btn).setOnClickListener(mClick);
        view.findViewById(R.id.turn_another).setOnClickListener(mClick);

        mContent = view.findViewById(R.id.search_text);

        mTipController = new TipController().attachTo(view.findViewById(R.id.content_lay));
        // Converts 140dp to pixels for the tip area; at a density of 2.0 this gives 280 px.
        int minHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140,
            context.getResources().getDisplayMetrics());
        mTipController.setMinHeight(minHeight);
        mTipController.setEmptyTip(R.mipmap.ic_empty_address, R.string.data_empty);
        // The no-network and error tips both retry through requestData, so the mLoading guard
        // still applies to retries.
        mTipController.setWithoutNetworkTip(0, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });

        mTipController.setErrorTip(0, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        // ROW with WRAP places question items left to right and moves them to a new line when the
        // width runs out, so items of different widths pack together.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(recyclerView.getContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);

        recyclerView.setLayoutManager(flexboxLayoutManager);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter = new QuestionAdapter();
        mAdapter.setOnItemClick(mItemClick);
        recyclerView.setAdapter(mAdapter);

        // Dismissing by any path, including after an item or search opens an activity, hides the
        // keyboard and clears focus from the search field.
        setOnDismissListener(mDismissListener);

        initData();

    }

    /**
     * Cached data is shown without a network call; a null or empty cache falls through to
     * requestData.
     */
    private void initData() {
        List<QuestionBean> siriusBeans =
                (List)ObjectCache.getCache(getContext(), KEY_QUESTION_LIST);

        if(siriusBeans != null && siriusBeans.size() > 0){

            mAdapter.setData(siriusBeans);
        }else {
            requestData();
        }
    }

    private void requestData() {
        if (mLoading) {
            return;
        }
        mLoading = true;
        // The application context and the page size are passed as params 0 and 1, which call() and
        // onComplete read back through getParam.
        new ApiRunnable<ListParser<QuestionBean>>(getContext().getApplicationContext(), getPageSize()) {
            @Override
            protected boolean onStart() {
                boolean bool = NetworkUtil.isNetworkAvailable(getContext());
                if (bool) {
                    // The wait and no-network tips appear only when the grid is empty, so a "turn
                    // another" refresh keeps the current questions visible.
                    if (mAdapter.getDataSize() <= 0) {
                        mTipController.showWaitTip();
                    }
                } else {
                    // The flag is cleared here because the request is skipped, so a later retry or
                    // "turn another" is not blocked.
                    mLoading = false;
                    if (mAdapter.getDataSize() <= 0) {
                        mTipController.showWithoutNetwork();
                    }
                }
                return bool;
            }

            @Override
            public ListParser<QuestionBean> call() {
                Context context = (Context) getParam(0);
                return ServerApi.getAssistantQuestionList(context, (Integer) getParam(1),
                    BabyApiHelper.getSelectedGroupId(context));
            }

            @Override
            public void onComplete(ListParser<QuestionBean> parser) {
                // Any visible tip is dismissed first; a failure with no message leaves no tip on
                // screen and changes nothing else.
                mTipController.dismiss();
                mLoading = false;
                if (parser != null && parser.isSuccess()) {
                    List<QuestionBean> siriusBeans = parser.getData();
                    if (siriusBeans != null && siriusBeans.size() > 0) {
                        mAdapter.setData(siriusBeans);
                        // Overwrites the cache with the newest batch, so the next dialog opens
                        // showing these questions.
                        ObjectCache.addListCache((Context) getParam(0), KEY_QUESTION_LIST, siriusBeans);
                    } else {
                        // An empty batch only toasts when questions are already shown; with
                        // nothing shown it shows the empty tip.
                        if (mAdapter.getDataSize() > 0) {
                            AppToast.show(getContext(), getContext().getString(R.string.no_more_data_try_later));
                        } else {
                            mTipController.showEmpty();
                        }
                    }
                } else {
                    // Failures show a toast only when the parser carries a message, and show the
                    // error tip only when the grid is also empty.
                    if (parser!=null && !StringUtil.isEmpty(parser.getMsg())) {
                        AppToast.show((Context)getParam(0), parser.getMsg());
                        if (mAdapter.getDataSize()<=0) {
                            mTipController.showErrorTip();
                        }
                    }
                }
            }
        }.start();
    }

    private int getPageSize() {
        return 10;
    }


    private DialogInterface.OnDismissListener mDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            SystemUtil.hideSoftKeyboard(mContent.findFocus());
            mContent.clearFocus();
        }
    };

    private com.library.OnViewClickListener<QuestionBean> mItemClick = new com.library.OnViewClickListener<QuestionBean>() {
        @Override
        public void onViewClick(View view, QuestionBean questionBean) {
            QuestionListActivity.open(view.getContext(), questionBean.getId(), questionBean.getTitle(), questionBean.getQuestionWiki());
            dismiss();
        }
    };

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.search_btn: {
                    // The text is read from the FunctionBar; empty text keeps the dialog open and
                    // shows a hint toast.
                    String key = mContent.getText();
                    if (!TextUtils.isEmpty(key)) {
                        QuestionSearchResultActivity.search(v.getContext(), key);
                        dismiss();
                    } else {
                        AppToast.show(v.getContext(), R.string.search_content_empty_tip);
                    }
                    break;
                }
                case R.id.turn_another:
                    requestData();
                    break;
            }
        }
    };

}
