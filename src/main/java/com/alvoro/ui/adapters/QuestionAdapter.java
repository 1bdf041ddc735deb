/*
 * Shows a list of question beans in a RecyclerView. setData copies the caller's list into an
 * internal list and redraws. onCreateViewHolder builds each row holder, gives it the current click
 * listener and sets its margins, and onBindViewHolder passes the bean at that position to the
 * holder. The listener is read only when holders are created, so rows built before setOnItemClick
 * keep the listener they were given.
 */
package com.alvoro.ui.adapters;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.R;
import com.alvoro.bean.QuestionBean;
import com.alvoro.ui.recycler_view_holder.QuestionViewHolder;
import com.library.OnViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter<T extends QuestionBean> extends RecyclerView.Adapter<QuestionViewHolder> {
    /**
     * Never null, so getDataSize and getItemCount return 0 before the first setData call.
     */
    private List<T> mData = new ArrayList<>();
    protected OnViewClickListener<T> mItemClick;

    /**
     * A null list clears all rows instead of failing. Items are copied, so later changes to the
     * caller's list do not show until setData is called again.
     */
    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnViewClickListener<T> click) {
        this.mItemClick = click;
    }

    public int getDataSize() {
        return mData.size();
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        QuestionViewHolder viewHolder = new QuestionViewHolder(parent);
        viewHolder.setOnItemViewClick(mItemClick);

        Resources resources = parent.getResources();
        int space = resources.getDimensionPixelSize(R.dimen.padding_8);
        int toTopSpace = resources.getDimensionPixelSize(R.dimen.padding_6);
        View view = viewHolder.itemView;
        // The cast needs the holder's item view to already carry margin-capable layout params;
        // otherwise it throws.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Vertical margins use padding_6 and horizontal margins use padding_8, both converted to
        // whole pixels.
        layoutParams.topMargin = toTopSpace;
        layoutParams.bottomMargin = toTopSpace;
        layoutParams.leftMargin = space;
        layoutParams.rightMargin = space;
        view.setLayoutParams(layoutParams);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {
        T data = mData.get(position);
        holder.bind(data);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
