/*
 * Reuses the article search screen to search one user's content: it swaps in its own layout, hides
 * the hot and history panel, and sends each keyword along with the tag id from the intent to the
 * user article search fragment.
 */
package com.alvoro.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import com.alvoro.R;
import com.alvoro.ui.fragments.UserArticleSearchByKeywordFragment;

public class SearchUserArticleActivity extends SearchArticleActivity {

    private static final String EXTRA_TAGID = "EXTRA_TAGID";
    /**
     * Tag id from the intent, 0 when the extra is missing, passed with every search.
     */
    int vId = 0;

    public static void open(Context context, int tagId) {
        Intent intent = new Intent(context, SearchUserArticleActivity.class);
        intent.putExtra(EXTRA_TAGID, tagId);
        context.startActivity(intent);
    }

    @Override
    protected void onInflateContent(ViewStub stub) {
        stub.setLayoutResource(R.layout.activity_search_user_article);
        stub.inflate();
        // The parent's onInflateContent never runs here, so its hot and history controller is
        // never created and no history is recorded.
        hideAllFragment();
        findViewById(R.id.search_hot_histroy).setVisibility(View.GONE);

        vId = getIntent().getIntExtra(EXTRA_TAGID, 0);
        mSearchBarController.setSearchHint("搜索TA的全部内容");
    }

    @Override
    protected void onSearchKeyword(String keyword) {
        hideAllFragment();
        // Unlike the parent, an empty keyword shows no tip and just leaves everything hidden.
        if (!TextUtils.isEmpty(keyword)) {

            UserArticleSearchByKeywordFragment fragment = (UserArticleSearchByKeywordFragment) getSupportFragmentManager().findFragmentById(R.id.search_result_keyword);
            getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
            fragment.search(vId, keyword);
            mShowing = true;
        }
    }

}
