/*
 * Article search screen: before any query it shows a panel of hot and history keywords, and a
 * query reveals the keyword results fragment and records the keyword in history. mShowing tracks
 * whether results are visible, so the back key first hides them and closes the screen only when
 * nothing is shown. hideAllFragment both hides every fragment and pauses media playback, and it
 * runs at start-up, before each search and on back.
 */
package com.alvoro.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alvoro.R;
import com.alvoro.bean.HotSearchBean;
import com.alvoro.media.PlayerHelper;
import com.alvoro.ui.base.activits.BaseSearchActivity;
import com.alvoro.ui.fragments.ArticleSearchByKeywordMultiFragment;
import com.alvoro.ui.uicontroller.SearchHotHistroyController;
import com.library.OnViewClickListener;
import com.library.utils.AppToast;

import java.util.List;

/**
 * 搜文章
 */
public class SearchArticleActivity extends BaseSearchActivity {

    private static final String EXTRA_KEYWORD = "EXTRA_KEYWORD";
    private static final String EXTRA_KEYWORD_AS_HINT = "EXTRA_KEYWORD_AS_HINT";
    private SearchHotHistroyController mHotHistroyController;
    /**
     * True only between a successful search and the next hideAllFragment call; the subclass sets
     * it as well.
     */
    protected boolean mShowing;

    public static void open(Context context) {
        open(context, "");
    }

    public static void open(Context context, String keyword) {
        open(context, keyword, false);
    }

    /**
     * With asHint true the keyword only fills the search bar's hint and starts no search.
     */
    public static void open(Context context, String keyword, boolean asHint) {
        Intent intent = new Intent(context, SearchArticleActivity.class);
        intent.putExtra(EXTRA_KEYWORD, keyword);
        intent.putExtra(EXTRA_KEYWORD_AS_HINT, asHint);
        context.startActivity(intent);
    }

    @Override
    protected void onInflateContent(ViewStub stub) {
        stub.setLayoutResource(R.layout.activity_search_article);
        stub.inflate();
        // All fragments start hidden, so the hot and history panel is what the user sees first.
        hideAllFragment();
        mHotHistroyController = new SearchHotHistroyController().wrap((ViewGroup) findViewById(R.id.search_hot_histroy));
        mHotHistroyController.setOnItemClick(mHistroyItemClick);
        mHotHistroyController.loadHotData();
        mHotHistroyController.loadHistroy();

        boolean asHint = getIntent().getBooleanExtra(EXTRA_KEYWORD_AS_HINT, false);
        String keyWord = getIntent().getStringExtra(EXTRA_KEYWORD);
        // A null or empty keyword does neither and leaves a plain search screen.
        if (!TextUtils.isEmpty(keyWord)) {
            if (asHint) {
                mSearchBarController.setSearchHint(keyWord);
            } else {
                search(keyWord, false);
            }
        }

    }

    @Override
    protected void onSearchKeyword(String keyword) {
        hideAllFragment();
        // Whitespace-only input counts as empty and shows a tip, but a valid keyword is passed on
        // untrimmed to both the fragment and the history.
        if (keyword != null && !TextUtils.isEmpty(keyword.trim())) {

            ArticleSearchByKeywordMultiFragment fragment = (ArticleSearchByKeywordMultiFragment) getSupportFragmentManager().findFragmentById(R.id.search_result_keyword);
            getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
            fragment.search(keyword);
            mHotHistroyController.addHistroy(keyword);
            mShowing = true;
        } else {
            AppToast.show(this, R.string.search_empty_tip);
        }
    }

    protected void hideAllFragment() {
        PlayerHelper.onPause(this);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every fragment the manager holds is hidden, including the results fragment.
        for (Fragment frag : fragments) {
            transaction.hide(frag);
        }
        transaction.commitAllowingStateLoss();
        mShowing = false;
    }

    @Override
    public void onBackPressed() {

        if (mShowing) {
            hideAllFragment();
            return;

        }
        super.onBackPressed();
    }

    /**
     * Tapping a hot or history entry searches for its title.
     */
    private OnViewClickListener<HotSearchBean> mHistroyItemClick = new OnViewClickListener<HotSearchBean>() {
        @Override
        public void onViewClick(View view, HotSearchBean data) {
            SearchArticleActivity.this.search(data.getTitle(), true);
        }
    };

}
