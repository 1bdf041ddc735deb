/*
 * Shows followed subjects as a vertical list of SubjectFollowHolder rows, spaced by the padding_8
 * dimension, with an empty-state picture and text. An edit-mode flag kept here is passed to each
 * row when it is bound, and changing it rebinds the list. The listener given to the constructor is
 * attached to every row holder as it is created.
 */
package com.alvoro.ui.uicontroller;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.R;
import com.alvoro.bean.SubjectFollowBean;
import com.alvoro.http.ListParser;
import com.alvoro.ui.base.uicontroller.CommonRecyclerViewController;
import com.alvoro.ui.recycler_view_holder.SubjectFollowHolder;
import com.library.recyclerview.PaddingItemDecoration;

public class SubjectListController extends CommonRecyclerViewController<SubjectFollowBean, ListParser<SubjectFollowBean>> {

    private boolean mEditMode;

    private SubjectFollowHolder.OnSubjectItemClickListener mSelectedListener;

    public SubjectListController(SubjectFollowHolder.OnSubjectItemClickListener listener){
        mSelectedListener = listener;
    }

    /**
     * notifyDataChanged makes rows bind again so they pick up the new mode.
     */
    public void setEditMode(boolean isEdit){
        mEditMode = isEdit;
        notifyDataChanged();
    }

    public boolean isInEditMode(){
        return mEditMode;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        setEmptyTip(R.mipmap.ic_empty_address,R.string.data_empty);
    }

    @Override
    protected void onInitRecyclerView(RecyclerView recyclerView) {
        super.onInitRecyclerView(recyclerView);
        int paddingH = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.padding_8);
        // The padding_8 dimension is read in pixels and given to a vertical PaddingItemDecoration
        // to space the rows.
        recyclerView.addItemDecoration(new PaddingItemDecoration(LinearLayoutManager.VERTICAL,paddingH));
    }

    @Override
    protected boolean onStartLoadData(Context context, int page, Object[] params) {
        return super.onStartLoadData(context, page, params);
    }

    @Override
    protected void onLoadedComplete(Context context, ListParser<SubjectFollowBean> returnData, int page) {
        super.onLoadedComplete(context, returnData, page);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Every holder shares the one listener passed to the constructor.
        SubjectFollowHolder holder = new SubjectFollowHolder(parent);
        holder.setSelectedListener(mSelectedListener);
        return holder;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubjectFollowHolder subjectFollowHolder = (SubjectFollowHolder) holder;
        // Edit mode is read at bind time, so a row shows a mode change only after it is rebound.
        subjectFollowHolder.bindData(getData(position),isInEditMode());
    }

    @Override
    protected ListParser<SubjectFollowBean> callApi(Context context, int nextPage, int nextRequestSize, long timestamp) {
        return null;
    }
}
