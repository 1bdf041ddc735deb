/*
 * Shows the subjects of a SubjectFollowBean as a grid inside one list row, with an edit mode in
 * which tapping a cell toggles that subject's selection. The row is filled by bindData, not bind,
 * which is empty. bindData stores the bean and the edit mode and loads the subjects into the
 * private FollowAdapter. The adapter reads the holder's mEditMode each time it draws a cell. A
 * grid tap goes to onItemClick, which toggles selection in edit mode and reports both the row bean
 * and the subject to the listener.
 */
package com.alvoro.ui.recycler_view_holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.alvoro.BR;
import com.alvoro.R;
import com.alvoro.bean.SubjectBean;
import com.alvoro.bean.SubjectFollowBean;
import com.library.uicontroller.RecyclerViewController;

import java.util.ArrayList;
import java.util.List;

public class SubjectFollowHolder extends RecyclerViewController.BindableViewHolder<SubjectFollowBean> implements AdapterView.OnItemClickListener {

    private FollowAdapter mAdapter;
    private boolean mEditMode;
    private OnSubjectItemClickListener mSelectedListener;

    public SubjectFollowHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_subject_follow,
                parent, false));
        final GridView gridView = (GridView) itemView.findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(this);
        mAdapter = new FollowAdapter();
        gridView.setAdapter(mAdapter);
    }

    public void setSelectedListener(OnSubjectItemClickListener selectedListener) {
        mSelectedListener = selectedListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid positions come from this adapter, so getItem returns a subject here and not its
        // out-of-range null.
        final SubjectBean subjectBean = (SubjectBean) mAdapter.getItem(position);
        if ( mEditMode ){
            // The adapter list holds the same SubjectBean objects as the bound bean, so the toggle
            // also changes the subject inside that SubjectFollowBean; the redraw shows the new
            // state.
            subjectBean.setSelected(!subjectBean.isSelected());
            mAdapter.notifyDataSetChanged();
        }
        // The listener is called in both modes, after any toggle has been made.
        if (mSelectedListener!=null){
            mSelectedListener.onSelected(mData,subjectBean);
        }
    }

    /**
     * Empty on purpose; callers must use bindData, which also needs the edit mode.
     */
    @Override
    public void bind(SubjectFollowBean object) {
    }

    public void bindData(SubjectFollowBean object,boolean editMode){
        // Goes to the base bind so mData and data binding get the bean that the click callback
        // reports.
        super.bind(object);
        mEditMode = editMode;
        final GridView gridView = (GridView) itemView.findViewById(R.id.grid_view);
        gridView.setAdapter(mAdapter);
        mAdapter.setData(object.getSubjects());
    }

    // data-binding variable id
    @Override
    protected int getBR() {
        return BR.ISubjectFollow;
    }

    private class FollowAdapter extends BaseAdapter {

        /**
         * Owned copy of the subject list: setData clears it and adds the new items, and a null
         * list leaves the grid empty.
         */
        private List<SubjectBean> mData = new ArrayList<>();

        public void setData(List<SubjectBean> data){
            mData.clear();
            if ( data!=null ){
                mData.addAll(data);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            if ( position>=0 && position<mData.size() ){
                return mData.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they are stable only while the list is unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if ( convertView==null ){
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_subject_text,parent,false);
            }
            final SubjectBean subjectBean = (SubjectBean) getItem(position);
            // Outside edit mode, drawing a cell clears that subject's selection on the bean
            // itself, so selections left over from edit mode are dropped as cells are drawn.
            subjectBean.setSelected(mEditMode?subjectBean.isSelected():false);
            final TextView textView = (TextView) convertView;
            textView.setText(subjectBean.getLabel());
            // Selection is shown through the view's activated state.
            textView.setActivated(subjectBean.isSelected());
            return convertView;
        }
    }

    public interface OnSubjectItemClickListener{
        void onSelected(SubjectFollowBean followBean,SubjectBean subjectBean);
    }
}
