/*
 * Shows a QuestionListFragment for the question id, title and wiki text given in the intent. The
 * screen uses a custom title when one is passed and question_collection otherwise.
 */
package com.alvoro.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alvoro.R;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.alvoro.ui.fragments.QuestionListFragment;

public class QuestionListActivity extends ToolbarActivity {
	
	private static final String EXTRA_ACTIVITY_TITLE = "EXTRA_ACTIVITY_TITLE";

	/**
	 * This shorter overload passes an empty title, which onCreate treats the same as no title.
	 */
	public static void open(Context context, String qId, String qTitle, String qWiki) {
		open(context, qId, qTitle, qWiki, "");
	}

	public static void open(Context context, String qId, String qTitle, String qWiki, String activityTitle) {
		Intent intent = new Intent(context, QuestionListActivity.class);
		intent.putExtra("EXTRA_QUESTION_ID", qId);
		intent.putExtra("EXTRA_QUESTION_TITLE", qTitle);
		intent.putExtra("EXTRA_QUESTION_WIKI", qWiki);
		intent.putExtra(EXTRA_ACTIVITY_TITLE, activityTitle);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra(EXTRA_ACTIVITY_TITLE);
		// TextUtils.isEmpty covers both a missing extra (null) and the empty string sent by the
		// shorter open.
		if (!TextUtils.isEmpty(title)) {
			setTitle(title);
		} else {
			setTitle(R.string.question_collection);
		}
		Intent intent = getIntent();
		QuestionListFragment f = QuestionListFragment.get(this, intent.getStringExtra("EXTRA_QUESTION_ID"),
						intent.getStringExtra("EXTRA_QUESTION_TITLE"),intent.getStringExtra("EXTRA_QUESTION_WIKI"));

		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// The fragment is tagged with its class's simple name, so it can be looked up later with
		// findFragmentByTag.
		transaction.replace(getContainerId(), f,QuestionListFragment.class.getSimpleName());
		transaction.commit();
	}
}
