/*
 * Shows question search results: the static search() launches this screen only with a non-empty
 * keyword, onInflateContent inflates the layout and runs that keyword through the base search
 * flow, and every later keyword goes to the question search fragment declared in the layout.
 */
package com.alvoro.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewStub;

import com.alvoro.R;
import com.alvoro.ui.base.activits.BaseSearchActivity;
import com.alvoro.ui.fragments.QuestionSearchFragment;
import com.library.utils.AppToast;

public class QuestionSearchResultActivity extends BaseSearchActivity {

    @Override
    protected void onInflateContent(ViewStub stub) {
        stub.setLayoutResource(R.layout.activity_search_question);
        stub.inflate();

        // A missing extra becomes an empty keyword rather than null.
        String keyWord = getIntent().hasExtra("EXTRA_KEYWORD") ? getIntent().getStringExtra("EXTRA_KEYWORD") : "";
        search(keyWord, true);
    }

    public static void search(Context context, String keyword) {

        // An empty or null keyword never launches the screen and gets an invalid data toast
        // instead.
        if (!TextUtils.isEmpty(keyword)) {
            Intent intent = new Intent(context, QuestionSearchResultActivity.class);
            intent.putExtra("EXTRA_KEYWORD", keyword);
            context.startActivity(intent);
        } else {
            AppToast.show(context, R.string.invalid_data);
        }
    }

    @Override
    protected void onSearchKeyword(String keyword) {
        // Empty keywords are ignored with no message.
        if (!TextUtils.isEmpty(keyword)) {
            QuestionSearchFragment frag = (QuestionSearchFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_search_question);
            frag.search(keyword);
        }

    }
}
