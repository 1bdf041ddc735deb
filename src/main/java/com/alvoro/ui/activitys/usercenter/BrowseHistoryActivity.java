/*
 * Shows a single editable list of browsed articles, with an edit/cancel menu and a delete button.
 * onCreate places the fragment into the article_list_fragment container and registers three
 * callbacks on it. Data changes hide or restore the menu, selection toggles fill mSelected, and
 * delete results end edit mode on success. onDelClick hands the selection to the fragment.
 * createArticleListFragment is protected, so a subclass can supply another editable list.
 */
package com.alvoro.ui.activitys.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alvoro.R;
import com.alvoro.bean.ArticleBean;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.alvoro.ui.fragments.ArticleListFragment;
import com.alvoro.ui.fragments.BrowserArticleFragment;
import com.alvoro.ui.fragments.EditableArticleListFragment;

import java.util.HashSet;
import java.util.List;

public class BrowseHistoryActivity extends ToolbarActivity {
    /**
     * Articles picked in edit mode. The set is cleared whenever edit mode is turned off.
     */
    protected HashSet<ArticleBean> mSelected = new HashSet<>();

    protected EditableArticleListFragment mArticleListFragment;

    /**
     * An empty list clears the menu entirely, so edit mode cannot be entered. Once data arrives,
     * the menu is rebuilt for the current mode. Both paths use mMenu, which onInflateMenu sets.
     */
    private ArticleListFragment.OnDataListener mOnDataListener = new ArticleListFragment.OnDataListener() {
        @Override
        public void onDataChanged(Context context, List data) {
            if (data != null && data.size() > 0)
                updateMenu(mEditMode);
            else mMenu.clear();
        }
    };

    public static void open(Context context) {
        context.startActivity(new Intent(context, BrowseHistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_collection);
        mArticleListFragment = createArticleListFragment();
        // Both listeners are set before the transaction is committed, so they are in place before
        // the fragment's lifecycle starts.
        mArticleListFragment.setOnEditListener(mEditListener);
        mArticleListFragment.setOnDataListener(mOnDataListener);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.article_list_fragment, mArticleListFragment);
        // Unlike commit, this does not throw after the activity's state is saved, but the change
        // can then be lost on restore.
        transaction.commitAllowingStateLoss();
        // The delete button stays hidden until edit mode is entered.
        findViewById(R.id.del_btn).setVisibility(View.GONE);
    }

    /**
     * Passes the current selection to the fragment, and the result returns through
     * onDeleteComplete.
     */
    public void onDelClick(View view) {
        mArticleListFragment.delItems(mSelected);
    }

    protected EditableArticleListFragment createArticleListFragment() {
        return new BrowserArticleFragment();
    }


    @Override
    public void onBackPressed() {
        // Checks the fragment's own edit state, not mEditMode, to decide whether back leaves edit
        // mode or closes the screen.
        if (mArticleListFragment.isInEditMode())
            setEditMode(false);
        else super.onBackPressed();
    }

    private void setDelItemCount(int count) {
        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.delete));
        if (count > 0)
            builder.append("（").append(count).append("）");
        ((TextView) findViewById(R.id.del_btn_text)).setText(builder.toString());
    }

    protected void setEditMode(boolean editMode) {
        mEditMode = editMode;
        if (editMode) {
            // The button is shown only for a non-empty list. The label count comes from mSelected,
            // which is 0 after the last exit cleared it.
            if (mArticleListFragment.getDataSize() > 0)
                findViewById(R.id.del_btn).setVisibility(View.VISIBLE);
            mArticleListFragment.setEditMode(true);
            setDelItemCount(mSelected.size());
            mArticleListFragment.setEnableSwipe(false);
        } else {
            // Leaving edit mode hides the button, turns swiping back on and drops the selection.
            findViewById(R.id.del_btn).setVisibility(View.GONE);
            mArticleListFragment.setEditMode(false);
            mArticleListFragment.setEnableSwipe(true);
            mSelected.clear();
        }
        updateMenu(editMode);
    }

    private boolean mEditMode;
    private Menu mMenu;

    private void updateMenu(boolean editMode) {
        if (editMode) {
            mMenu.clear();
            getMenuInflater().inflate(R.menu.menu_cancel, mMenu);
        } else {
            mMenu.clear();
            getMenuInflater().inflate(R.menu.menu_edit, mMenu);
        }
    }

    @Override
    protected void onInflateMenu(Menu menu) {
        // Only stores the menu. Items appear once setEditMode or onDataChanged calls updateMenu.
        mMenu = menu;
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

    private EditableArticleListFragment.OnEditListener mEditListener = new EditableArticleListFragment.OnEditListener<ArticleBean>() {
        @Override
        public void onSelectedChanged(ArticleBean item) {
            // Flips the bean's flag and mirrors it into mSelected, then shows the new count on the
            // button.
            item.setSelected(!item.isSelected());
            if (item.isSelected()) mSelected.add(item);
            else mSelected.remove(item);
            setDelItemCount(mSelected.size());
        }

        @Override
        public void onDeleteComplete(Context context, boolean isSuccess) {
            if (isSuccess) {
                setEditMode(false);
            }
        }
    };
}
