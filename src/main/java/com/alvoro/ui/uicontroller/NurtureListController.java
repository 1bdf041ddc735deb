/*
 * Loads the nurture content for one baby and turns it into the rows of a single-page recycler
 * list. callApi makes one server call, which returns a single object, and splits it into section
 * rows whose type value is both the row kind and the view type used by onCreateViewHolder. Section
 * titles depend on the baby type: 0 for preparing, 1 for pregnant, 2 for born. Load start and
 * completion are relayed to an optional external callback, so the owning screen can drive its
 * refresh spinner.
 */
package com.alvoro.ui.uicontroller;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.R;
import com.alvoro.bean.NurtureItemBean;
import com.alvoro.http.ListParser;
import com.alvoro.http.ObjectParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.base.uicontroller.CommonRecyclerViewController;
import com.alvoro.ui.interfaces.databinding.IBaby;
import com.alvoro.ui.recycler_view_holder.NurtureArticleListViewHolder;
import com.alvoro.ui.recycler_view_holder.NurtureCommonSenseViewHolder;
import com.alvoro.ui.recycler_view_holder.NurtureGuideViewHolder;
import com.alvoro.ui.recycler_view_holder.NurtureQuestionListViewHolder;
import com.alvoro.ui.recycler_view_holder.NurtureTaskViewHolder;
import com.alvoro.ui.recycler_view_holder.NurtureTipViewHolder;
import com.library.threads.SimpleApiCallback;

import java.util.ArrayList;
import java.util.List;

public class NurtureListController extends CommonRecyclerViewController<NurtureItemBean, ListParser<NurtureItemBean>> {
    /**
     * Optional external callback; null means load events are not relayed.
     */
    private SimpleApiCallback<ListParser<NurtureItemBean>> mApiCallback;

    public void setApiCallback(SimpleApiCallback<ListParser<NurtureItemBean>> apiCallback) {
        mApiCallback = apiCallback;
    }

    /**
     * Forwards the load's call parameters to the external callback before the base class starts
     * the load.
     */
    @Override
    protected boolean onStartLoadData(Context context, int pageNo, Object... callParams) {
        if (mApiCallback != null) {
            mApiCallback.onStart(callParams);
        }
        return super.onStartLoadData(context, pageNo, callParams);
    }

    /**
     * The base class handles the result first; the callback then receives the context and page
     * number as its call parameters, in that order.
     */
    @Override
    protected void onLoadedComplete(Context context, ListParser<NurtureItemBean> result, int pageNo) {
        super.onLoadedComplete(context, result, pageNo);
        if (mApiCallback != null) {
            mApiCallback.onComplete(result, context, pageNo);
        }
    }

    /**
     * The index, count and timestamp supplied by the base class have no effect on this request.
     */
    @Override
    protected ListParser<NurtureItemBean> callApi(Context context, int index, int requestCount, long timeStampe) {
        // baby types: 0 preparing for pregnancy, 1 pregnant, 2 born baby (default without a baby)
        String babyId = "";
        // With no baby passed in, the request uses an empty id and type 2.
        int currentType = 2;
        // The first call parameter is the IBaby given to loadData, which may be null.
        IBaby callParams = (IBaby) getCallParams(0);
        if (callParams != null) {
            babyId = callParams.getBabyId();
            currentType = callParams.getType();
        }

        // The result codes of the single-object response are copied onto a list result, so the
        // base class sees success or failure. A failed call still yields an empty list.
        ListParser<NurtureItemBean> listResult = new ListParser<>(NurtureItemBean[].class);
        ObjectParser<NurtureItemBean> result = ServerApi.getNurtureList(context, babyId, currentType);
        listResult.setResultCode(result.getResultCode());
        listResult.setServerResultCode(result.getServerResultCode());
        List<NurtureItemBean> list = new ArrayList<>();
        // Rows are added in a fixed order: tip, common sense, guide, question, file list, task.
        // Every section except the guide is added only when its source list is non-empty.
        if (result.isSuccess() && result.getData() != null) {
            NurtureItemBean item = result.getData();

            if (item.getBabyInfo() != null) {
                // Baby info from the server takes priority over the requested baby when choosing
                // labels below.
                callParams = item.getBabyInfo();
            }
            // The tip row carries only parameters and a type-based title; a baby type outside 0 to
            // 2 leaves the title unset.
            if (item.getParameterList() != null && !item.getParameterList().isEmpty()) {
                NurtureItemBean tip = new NurtureItemBean();
                tip.setType(0);
                tip.setParameterList(item.getParameterList());
                if(callParams != null){
                    if (2 == callParams.getType()) {
                        tip.setTypeLabel(context.getString(R.string.nurture_help_tip));
                    } else if(callParams.getType() == 0){
                        tip.setTypeLabel(context.getString(R.string.prepare_pregnancy_help_tip));
                    } else if(1 == callParams.getType()){
                        tip.setTypeLabel(context.getString(R.string.pregnancy_help_tip));
                    }
                }
                list.add(tip);
            }

            if (item.getCommonSenseList() != null && !item.getCommonSenseList().isEmpty()) {
                NurtureItemBean sense = new NurtureItemBean();
                sense.setType(1);
                sense.setCommonSenseList(item.getCommonSenseList());
                list.add(sense);
            }

            {
                // The guide row is always added after a successful load, even with no guide list,
                // so its section header still appears.
                NurtureItemBean guide = new NurtureItemBean();
                guide.setType(5);
                if (item.getGuideList() != null && !item.getGuideList().isEmpty()) {
                    guide.setGuideList(item.getGuideList());
                }
                // For a pregnant baby the guide title is formatted with its months value; other
                // types use fixed text inside the same template.
                if(callParams != null){
                    if (2 == callParams.getType()) {
                        guide.setTypeLabel(context.getString(R.string.big_v_subfix, context.getString(R.string.age_about)));
                    } else if(callParams.getType() == 0){
                        guide.setTypeLabel(context.getString(R.string.big_v_subfix, context.getString(R.string.pre_pregnancy)));
                    } else if(1 == callParams.getType()){
                        guide.setTypeLabel(context.getString(R.string.big_v_subfix, callParams.getMonths()));
                    }
                }
                list.add(guide);
            }

            if (item.getCommonQuestionList() != null && !item.getCommonQuestionList().isEmpty()) {
                NurtureItemBean question = new NurtureItemBean();
                question.setType(2);
                question.setCommonQuestionList(item.getCommonQuestionList());
                if(callParams != null){
                    if (2 == callParams.getType()) {
                        question.setTypeLabel(context.getString(R.string.nurture_question_birth));
                    } else if(callParams.getType() == 0){
                        question.setTypeLabel(context.getString(R.string.nurture_question_pre_pregnancy));
                    } else if(1 == callParams.getType()){
                        question.setTypeLabel(context.getString(R.string.nurture_question_pregnancy_subfix, callParams.getMonths()));
                    }
                }
                list.add(question);
            }

            if (item.getFileList() != null && !item.getFileList().isEmpty()) {
                NurtureItemBean file = new NurtureItemBean();
                file.setType(3);
                file.setFileList(item.getFileList());
                if(callParams != null){
                    if (2 == callParams.getType()) {
                        file.setTypeLabel(context.getString(R.string.nurture_file_birth));
                    } else if(callParams.getType() == 0){
                        file.setTypeLabel(context.getString(R.string.nurture_file_pre_pregnancy));
                    } else if(1 == callParams.getType()){
                        file.setTypeLabel(context.getString(R.string.nurture_file_pregnancy_subfix, callParams.getMonths()));
                    }
                }

                list.add(file);
            }

            if (item.getTaskList() != null && !item.getTaskList().isEmpty()) {
                NurtureItemBean task = new NurtureItemBean();
                task.setType(4);
                task.setTaskList(item.getTaskList());
                if(callParams != null){
                    if (2 == callParams.getType()) {
                        task.setTypeLabel(context.getString(R.string.nurture_task_birth));
                    } else if(callParams.getType() == 0){
                        task.setTypeLabel(context.getString(R.string.nurture_task_pre_pregnancy));
                    } else if(1 == callParams.getType()){
                        task.setTypeLabel(context.getString(R.string.nurture_task_pregnancy_subfix, callParams.getMonths()));
                    }
                }
                list.add(task);
            }
        }

        // The list is set even when empty; because hasMore returns false, this is the only page.
        listResult.setData(list);
        return listResult;
    }

    /**
     * The six row types map to their own view holders; any other value goes to the base class.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new NurtureTipViewHolder(parent);
            case 1:
                return new NurtureCommonSenseViewHolder(parent);
            case 2:
                return new NurtureQuestionListViewHolder(parent);
            case 3:
                return new NurtureArticleListViewHolder(parent);
            case 4:
                return new NurtureTaskViewHolder(parent);
            case 5:
                return new NurtureGuideViewHolder(parent);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * A row's view type is its bean's type; a null row falls back to the base class's view type.
     */
    @Override
    protected int onGetItemViewType(int position) {
        NurtureItemBean item = getData(position);
        if (item != null) {
            return  item.getType();
        }
        return super.onGetItemViewType(position);
    }

    /**
     * Everything arrives in one response, so paging never asks for a second page.
     */
    @Override
    protected boolean hasMore() {
        return false;
    }
}
