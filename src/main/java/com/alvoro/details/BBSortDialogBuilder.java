/*
 * Builds a bottom-anchored dialog that lists the sort options from SortMenuItem in a RecyclerView
 * and reports which option is picked. Callers go through with(), which returns a ShareBuilder; its
 * build() creates the builder and calls the three-argument setView to inflate dialog_sort_main and
 * wire the list, the close button and the listeners. create() pins the window to the bottom at
 * full display width and keeps the dialog in mAlertDialog, which cancelLoading needs, so closing
 * does nothing until create() has run. A row click closes the dialog, moves the selection to that
 * row and then calls the OnSortItemClick listener, if one is set.
 */
package com.alvoro.details;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.alvoro.R;
import com.library.utils.CompatibilityUtil;

import java.util.List;

/**
 * 底部排序弹框
 */
public class BBSortDialogBuilder extends AlertDialog.Builder implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    /**
     * Set only in create(), so it stays null until the dialog has been created.
     */
    private AlertDialog mAlertDialog;
    private Activity mActivity;
    private Share mShare;

    /**
     * Read at click time, so it may be set after build(); when it is null, clicks still close the
     * dialog and update the selection.
     */
    public OnSortItemClick mOnSortItemClick;

    /**
     * Private, so instances come only through ShareBuilder.build(); the null title means no title
     * is shown.
     */
    private BBSortDialogBuilder(Activity context, int themeResId) {
        super(context, themeResId);
        mActivity = context;
        setTitle(null);
    }

    /**
     * Uses the share_dialog style as the default theme.
     */
    public static ShareBuilder with(Activity activity) {
        return with(activity, R.style.share_dialog);
    }

    public static ShareBuilder with(Activity activity, int themeResId) {
        return new ShareBuilder(activity, themeResId);
    }

    static class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        ImageView mIvIcon;
        TextView mTvName;
        LinearLayout mLayoutRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class ShareActionAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {
        private List<SortMenuItem> mSortActions;

        ShareActionAdapter(List<SortMenuItem> actions) {
            mSortActions = actions;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_sort_item, parent, false);
            ViewHolder holder = new ViewHolder(view);
            // Only the name text is clickable; its tag, set in onBindViewHolder, leads back to the
            // holder and from there to the item.
            holder.mTvName.setOnClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The item goes on itemView and the holder goes on the name view; onClick needs both
            // tags to find the position and the clicked item.
            SortMenuItem action = mSortActions.get(position);
            holder.itemView.setTag(action);
            holder.mTvName.setText(action.getName());
            holder.mTvName.setTag(holder);
            // A selected row gets the highlight text color and the check icon. Other rows get the
            // normal color and resource 0, which clears any icon left over from a recycled row.
            if (action.isSelected) {
                holder.mTvName.setTextColor(CompatibilityUtil.getColor(getContext(), R.color.color_fc4041));
                holder.mIvIcon.setImageResource(R.mipmap.ic_dialog_choose);
            } else {
                holder.mTvName.setTextColor(CompatibilityUtil.getColor(getContext(), R.color.color_404040));
                holder.mIvIcon.setImageResource(0);
            }
        }

        @Override
        public int getItemCount() {
            // A null list shows an empty menu instead of failing.
            return mSortActions == null ? 0 : mSortActions.size();
        }

        @Override
        public void onClick(View v) {
            // Exceptions are caught and printed, and a failure at any step skips the rest,
            // including the listener call.
            try {
                ViewHolder holder = (ViewHolder) v.getTag();
                // getAdapterPosition may return NO_POSITION (-1) if the row is no longer bound;
                // that value is passed on unchanged.
                int position = holder.getAdapterPosition();
                SortMenuItem platform = (SortMenuItem) holder.itemView.getTag();
                // onItemClick cancels the dialog, and the selection update and the listener call
                // still follow.
                onItemClick(position, platform);
                // Selection is matched by name, not by position, so every item whose name equals
                // the clicked one ends up selected. With the default list, clicking the second row
                // leaves only index 1 selected.
                for (SortMenuItem sortMenuItem : mSortActions) {
                    sortMenuItem.isSelected = false;
                    if (sortMenuItem.name.equals(platform.name)){
                        sortMenuItem.isSelected = true;
                    }
                }
                // Redraws all rows so the old check icon and color disappear.
                notifyDataSetChanged();
                if (null != mOnSortItemClick){
                    mOnSortItemClick.onItemClick(position, platform);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a fresh default list with the entry at index preselected; index must be from 0 to 3.
     */
    private List<SortMenuItem> getAdapterData(int index) {
        return SortMenuItem.getDefaultPlatform(index);
    }

    /**
     * The window settings are applied after super.create(). The builder's show() also passes
     * through here, so the stored dialog is the one on screen.
     */
    @Override
    public AlertDialog create() {
        AlertDialog alertDialog = super.create();
        Window window = alertDialog.getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            // Zero decor padding lets the content reach the screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            // The width is the full pixel width of the default display.
            p.width = d.getWidth();
            window.setAttributes(p);
        }
        mAlertDialog = alertDialog;
        return alertDialog;
    }

    /**
     * Any layout other than dialog_sort_main is only passed to the base builder, with no list,
     * close button or listeners wired.
     */
    public AlertDialog.Builder setView(int layoutId, int sortIndex, View.OnClickListener listener) {
        AlertDialog.Builder builder = super.setView(layoutId);
        if (layoutId == R.layout.dialog_sort_main) {
            // The view is inflated here so the RecyclerView can be set up; the later
            // builder.setView(view) then replaces the layout id set above.
            @SuppressLint("InflateParams") View view = LayoutInflater.from(getContext()).inflate(layoutId, null, false);
            androidx.recyclerview.widget.RecyclerView mRecyclerView = (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.share_recycler);
            mRecyclerView.setAdapter(new ShareActionAdapter(getAdapterData(sortIndex)));
            mRecyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
            mRecyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getContext(), androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false));
            // The close button cancels through cancelLoading, which needs create() to have run.
            view.findViewById(R.id.activity_sort_main_btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelLoading();
                }
            });
            // The caller's listener handles clicks on the root of the dialog view itself.
            view.setOnClickListener(listener);
            builder.setView(view);
            // Registers this builder's onCancel and onDismiss, which have empty bodies.
            builder.setOnCancelListener(this);
            builder.setOnDismissListener(this);
        }
        return builder;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    /**
     * 关闭排序对话框
     */
    public void cancelLoading() {
        // Cancels only a dialog that has been created and is still showing, so repeated calls do
        // nothing.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.cancel();
        }
    }

    public Share getShare() {
        return mShare;
    }

    /**
     * Called by the adapter on every row click, before the selection update; it closes the dialog
     * through cancelLoading.
     */
    public void onItemClick(int position, SortMenuItem platform) {
        getShare();
        cancelLoading();
    }

    public static class ShareBuilder {
        private Activity activity;
        private int themeResId;
        private String title, description;

        public ShareBuilder(Activity activity, int themeResId) {
            this.activity = activity;
            this.themeResId = themeResId;
        }

        /**
         * Negative indexes are clamped to 0, so -1 preselects the first option. The listener is
         * attached to the dialog's root view.
         */
        public BBSortDialogBuilder build(int sortIndex, View.OnClickListener listener) {
            BBSortDialogBuilder builder = new BBSortDialogBuilder(activity, themeResId);
            builder.setView(R.layout.dialog_sort_main, sortIndex < 0 ? 0 : sortIndex, listener);
            return builder;
        }
    }

    /**
     * Receives the adapter position and the clicked item after the list has marked that item
     * selected.
     */
    public interface OnSortItemClick{
        void onItemClick(int position, SortMenuItem platform);
    }

    public void setOnSortItemClick(OnSortItemClick onSortItemClick){
        this.mOnSortItemClick = onSortItemClick;
    }
}
