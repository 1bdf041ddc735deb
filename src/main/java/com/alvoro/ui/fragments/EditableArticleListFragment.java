/*
 * Base for article lists whose rows can be selected in an edit mode. It swaps in a list controller
 * that shows checkboxes and a touch mask while editing, and that clears each row's selection when
 * it rebinds outside edit mode. In edit mode a row tap goes to an OnEditListener held through a
 * soft reference instead of opening the article. Subclasses override delItems to do the actual
 * deletion.
 */
package com.alvoro.ui.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvoro.R;
import com.alvoro.bean.ArticleBean;
import com.alvoro.ui.interfaces.IArticleAction;
import com.alvoro.ui.uicontroller.ArticleListController;
import com.library.uicontroller.RecyclerViewController;

import java.lang.ref.SoftReference;
import java.util.HashSet;

public class EditableArticleListFragment extends ArticleListFragment<ArticleBean>
        implements SwipeRefreshLayout.OnRefreshListener, IArticleAction {

    protected SoftReference<OnEditListener> mEditListener;

    public boolean isInEditMode() {
        // The cast works because onCreateListController always builds an
        // EditableArticleListController.
        return ((EditableArticleListController) mListController).isInEditMode();
    }

    public void setEditMode(boolean inEdit) {
        ((EditableArticleListController) mListController).setEditMode(inEdit);
    }

    public void setOnEditListener(OnEditListener listener) {
        mEditListener = new SoftReference<OnEditListener>(listener);
    }

    /**
     * Deletes nothing here; subclasses supply the server call.
     */
    public void delItems(final HashSet<? extends ArticleBean> items) {

    }

    @Override
    protected <C extends ArticleListController> C onCreateListController(ViewGroup contentView) {
        return (C) new EditableArticleListController().wrap(contentView);
    }

    @Override
    protected void onItemClick(View v, ArticleBean item) {
        // In edit mode the item is handed to the listener and its row is rebound so the checkbox
        // reflects any change. With no live listener the tap does nothing.
        if (isInEditMode()) {
            OnEditListener listener = mEditListener != null ? mEditListener.get() : null;
            if (listener != null) {
                listener.onSelectedChanged(item);
                mListController.notifyItemChanged(item);
            }
        } else {
            super.onItemClick(v, item);
        }
    }

    public class EditableArticleListController extends ArticleListController {

        private boolean mEditMode;

        public void setEditMode(boolean b) {
            mEditMode = b;
            // Rebinds every row, so checkboxes and masks appear or disappear at once.
            this.notifyDataChanged();
        }

        public boolean isInEditMode() {
            return mEditMode;
        }

        @Override
        protected void onBindData(RecyclerViewController.BindableViewHolder holder, ArticleBean data) {
            // Outside edit mode a row's selection is reset to false as it binds, so leaving edit
            // mode discards earlier selections.
            data.setSelected(data.isSelected() && isInEditMode());
            CheckBox checkBox = (CheckBox) holder.itemView.findViewById(R.id.checkbox);
            checkBox.setVisibility(isInEditMode() ? View.VISIBLE : View.GONE);
            checkBox.setChecked(data.isSelected() && isInEditMode());
            holder.itemView.findViewById(R.id.item_touch_mask).setVisibility(isInEditMode() ?
                    View.VISIBLE : View.GONE);
            super.onBindData(holder, data);
        }
    }

    public interface OnEditListener<T> {
        void onSelectedChanged(T items);

        void onDeleteComplete(Context context, boolean success);
    }
}
