/*
 * Searches questions by keyword and lists them under a header that shows the total number of
 * matches. The question search endpoint returns a single object, so onCallApi repackages it into a
 * ListParser. On page 0 it also copies the server's total onto the first item, and onSearchResult
 * reads that total back to update the header. The header TextView is created in onInflateHeader
 * and must exist before setSearchResultNum writes to it. Tapping a result opens that question's
 * list screen.
 */
package com.alvoro.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.R;
import com.alvoro.bean.QuestionBean;
import com.alvoro.http.ListParser;
import com.alvoro.http.ObjectParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.activitys.QuestionListActivity;
import com.alvoro.ui.base.fragments.BaseSearchFragment;
import com.alvoro.ui.recycler_view_holder.QuestionSearchResultViewHolder;

public class QuestionSearchFragment extends BaseSearchFragment<QuestionBean> {

    private TextView mSearchResultNum;

    /**
     * The keyword is stored in the arguments bundle under "EXTRA_KEYWORD", so it survives when the
     * framework recreates the fragment.
     */
    public static QuestionSearchFragment get(String keyword) {
        QuestionSearchFragment fragment = new QuestionSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_KEYWORD", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInflateHeader(ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.search_header_text);
        mSearchResultNum = (TextView) viewStub.inflate();
        // The header reads zero until the first page reports a real total.
        setSearchResultNum(0);
    }

    private void setSearchResultNum(int num) {
        // The count fills the placeholder of a prefixed string resource, so 12 yields the prefix
        // text followed by 12.
        mSearchResultNum.setText(getString(R.string.search_result_num_prefix, num));
    }

    @Override
    public void onViewClick(View view, QuestionBean data) {
        QuestionListActivity.open(view.getContext(), data.getId(), data.getTitle(), data.getQuestionWiki());
    }

    @Override
    protected void onSearchResult(Context context, ListParser<QuestionBean> result, int pageNum) {
        // The base class handles the list first, and only then is the header updated.
        super.onSearchResult(context, result, pageNum);
        if (result != null && result.isSuccess()) {
            // Only page 0 carries a total, because onCallApi writes it onto the first item of page
            // 0 alone; on later pages the first item has no total set.
            if (result.getData() != null && !result.getData().isEmpty() && pageNum == 0) {
                setSearchResultNum(result.getData().get(0).getTotal());
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSearchViewHolder(ViewGroup parent, int viewType) {
        return new QuestionSearchResultViewHolder(parent);
    }

    @Override
    protected void onInitController(ResultListController controller) {
        super.onInitController(controller);
        controller.getRecyclerView().setClipToPadding(false);
        controller.getRecyclerView().setClipChildren(false);
        controller.setEmptyTip(R.mipmap.ic_empty_address, R.string.search_question_result_empty);
    }

    @Override
    protected ListParser<QuestionBean> onCallApi(Context context, int pageNum, int pageSize, long updateTime, Object[] params) {
        // params[0] is cast to String, so the keyword must be the first search parameter.
        ObjectParser<QuestionBean> result = ServerApi.searchQuestion(context, (String) params[0], updateTime, pageNum, pageSize);
        ListParser<QuestionBean> listParser = new ListParser<>(QuestionBean[].class);
        // The result codes and message are copied even on failure, so the base handling still sees
        // why the call failed.
        listParser.setResultCode(result.getResultCode());
        listParser.setServerResultCode(result.getServerResultCode());
        listParser.setMsg(result.getMsg());
        if (result.isSuccess()) {
            if (result.getData() != null) {
                listParser.setData(result.getData().getResultList());
                if (result.getData().getResultList() != null && !result.getData().getResultList().isEmpty() && pageNum == 0) {
                    // For example, if the server reports 37 matches and page 0 holds 10 items, the
                    // first item's total is set to 37, and onSearchResult then displays 37.
                    result.getData().getResultList().get(0).setTotal(result.getData().getTotal());
                }
            }
        }
        return listParser;
    }
}
