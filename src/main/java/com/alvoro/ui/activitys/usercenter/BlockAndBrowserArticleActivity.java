/*
 * Shows two tabs of article lists, favorites at position 0 and blocked articles at position 1,
 * which share one edit mode, one selection set and one bottom delete button. The edit menu item
 * puts the current tab's fragment into edit mode and locks swiping and tab switching. Tapping
 * items toggles their selected flag and collects them in mSelected, and the delete button passes
 * that set to the current fragment. A successful delete, the cancel item or the back key leaves
 * edit mode, which hides the button and empties the selection.
 */
package com.alvoro.ui.activitys.usercenter;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alvoro.R;
import com.alvoro.bean.ArticleBean;
import com.alvoro.ui.base.activits.TabFragmentActivity;
import com.alvoro.ui.fragments.BlockArticleFragment;
import com.alvoro.ui.fragments.EditableArticleListFragment;
import com.alvoro.ui.fragments.FavoriteArticleFragment;

import java.util.HashSet;

/**
 * 收藏的文章 和 屏蔽的文章
 */

public class BlockAndBrowserArticleActivity extends TabFragmentActivity {
    /**
     * Holds the articles picked in edit mode for the whole activity, not per tab. It is emptied
     * each time edit mode is turned off, or turned on while the list is empty.
     */
    protected HashSet<ArticleBean> mSelected = new HashSet<>();


    /**
     * Set on the root view inflated in onInflateBottomLay, so it acts only when that view has the
     * del_btn id. The fragment does the deletion and reports back through onDeleteComplete.
     */
    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.del_btn) {
                Fragment fragment = getCurFragment();
                if (fragment != null && fragment instanceof EditableArticleListFragment) {
                    ((EditableArticleListFragment) fragment).delItems(mSelected);
                }
            }
        }
    };

    public static void open(Context context) {
        context.startActivity(new Intent(context, BlockAndBrowserArticleActivity.class));
    }

    @Override
    protected CharSequence onGetPageTitle(int position) {
        // Any position other than 0 gets the blocked title, matching the fragment choice in
        // onCreateItem.
        if (position == 0)
            return getString(R.string.favorite_article);
        else return getString(R.string.block_article);
    }

    @Override
    public Fragment onCreateItem(int position) {
        EditableArticleListFragment fragment;
        if (position == 0)
            fragment = new FavoriteArticleFragment();
        else fragment = new BlockArticleFragment();
        // Both tabs report to the same listener, so selections from either tab land in the one
        // mSelected set.
        fragment.setOnEditListener(mOnEditListener);
        return fragment;
    }

    @Override
    protected int onGetCount() {
        return 2;
    }

    /**
     * Read by onBackPressed, so back leaves edit mode instead of closing the activity.
     */
    private boolean mEditMode;

    protected void setEditMode(boolean editMode) {
        Fragment curFragment = getCurFragment();
        // When the current fragment is missing or not editable, nothing changes, not even
        // mEditMode.
        if (curFragment == null) return;
        if (curFragment instanceof EditableArticleListFragment) {
            mEditMode = editMode;
            EditableArticleListFragment fragment = (EditableArticleListFragment) curFragment;
            fragment.setEditMode(editMode);
            fragment.setEnableSwipe(!editMode);
            // With tab switching off while editing, mSelected can only collect items from the
            // current tab.
            setEnableSwitchTab(!editMode);
            // Entering edit mode on an empty list takes the else branch, so the button stays
            // hidden and the count and selection are reset.
            if (editMode && fragment.getDataSize() > 0) {
                findViewById(R.id.del_btn).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.del_btn).setVisibility(View.GONE);
                setDelItemCount(0);
                mSelected.clear();
            }
            updateMenu(editMode);
        }
    }

    /**
     * Builds the button label from the delete text plus a full-width bracketed count, e.g. 3
     * selected gives the delete text followed by （3）. A count of 0 shows the delete text alone.
     */
    private void setDelItemCount(int count) {
        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.delete));
        if (count > 0)
            builder.append("（").append(count).append("）");
        ((TextView) findViewById(R.id.del_btn_text)).setText(builder.toString());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_edit) {
            setEditMode(true);
            return true;
        } else if (item.getItemId() == R.id.menu_cancel) {
            setEditMode(false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onInflateBottomLay(ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.del_btn_lay);
        viewStub.inflate().setOnClickListener(mClick);
    }

    private Menu mMenu;

    @Override
    protected void onInflateMenu(Menu menu) {
        // Keeps only the first Menu passed in and shows the edit item, so the screen starts
        // outside edit mode.
        if (mMenu == null) {
            mMenu = menu;
            updateMenu(false);
        }
    }

    @Override
    public void onBackPressed() {
        if (mEditMode)
            setEditMode(false);
        else super.onBackPressed();
    }

    /**
     * Clears the menu and inflates either the cancel item or the edit item. It needs mMenu to have
     * been set by onInflateMenu.
     */
    private void updateMenu(boolean editMode) {
        if (editMode) {
            mMenu.clear();
            getMenuInflater().inflate(R.menu.menu_cancel, mMenu);
        } else {
            mMenu.clear();
            getMenuInflater().inflate(R.menu.menu_edit, mMenu);
        }
    }

    private EditableArticleListFragment.OnEditListener<ArticleBean> mOnEditListener = new EditableArticleListFragment.OnEditListener<ArticleBean>() {
        @Override
        public void onSelectedChanged(ArticleBean item) {
            // Flips the flag on the bean and mirrors it into mSelected. Tapping an item twice adds
            // it, then removes it, so the label count goes 1, then 0.
            item.setSelected(!item.isSelected());
            if (item.isSelected()) mSelected.add(item);
            else mSelected.remove(item);
            setDelItemCount(mSelected.size());
        }

        @Override
        public void onDeleteComplete(Context context, boolean isSuccess) {
            // On failure, edit mode and the selection are kept, so the same items can be deleted
            // again.
            if (isSuccess) {
                setEditMode(false);
            }
        }
    };
}
