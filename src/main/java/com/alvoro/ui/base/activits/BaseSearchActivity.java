/*
 * Base for search screens. onCreate inflates the search layout, attaches a SearchBarController
 * whose keyword changes go to onSearchKeyword, wires the cancel button to finish, and hands the
 * ViewStub to onInflateContent. onCreate is final, so subclasses plug in only through
 * onInflateContent and onSearchKeyword.
 */
package com.alvoro.ui.base.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.alvoro.R;
import com.alvoro.ui.uicontroller.SearchBarController;
import com.library.utils.SystemUtil;

public class BaseSearchActivity extends ToolbarActivity {
	private SearchBarController.SearchbarListener mSearchbarListener = new SearchBarController.SearchbarListener() {
		@Override
		public void onKeywordChanged(String keyword) {
			onSearchKeyword(keyword);
		}
	};

	private View.OnClickListener mClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.cancel_btn:
					finish();
					break;
			}
		}
	};

	protected SearchBarController mSearchBarController;

	public static void open(Context context) {
		context.startActivity(new Intent(context, BaseSearchActivity.class));
	}

	/**
	 * Returns false to ToolbarActivity because this layout supplies its own search bar.
	 */
	@Override
	protected boolean needToolbar() {
		return false;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_base);
		// The controller must exist before search() is called, since search dereferences it.
		mSearchBarController = new SearchBarController().attachTo((ViewGroup) findViewById(R.id.search_bar_lay), 0);
		mSearchBarController.setListener(mSearchbarListener);

		findViewById(R.id.cancel_btn).setOnClickListener(mClick);
		onInflateContent((ViewStub) findViewById(R.id.view_stub));
	}

	protected void onInflateContent(ViewStub stub) {

	}

	protected void onSearchKeyword(String keyword) {

	}

	/**
	 * When isDone is true, the keyboard is hidden and onSearchKeyword runs directly with the
	 * keyword, in addition to any call from the bar listener.
	 */
	public void search(String keyword, boolean isDone) {
		mSearchBarController.setKeyword(keyword);

		if(isDone){
			SystemUtil.hideSoftKeyboard(this);
			onSearchKeyword(keyword);
		}
	}

	@Override
	public void finish() {
		SystemUtil.hideSoftKeyboard(this);
		super.finish();
	}
}
