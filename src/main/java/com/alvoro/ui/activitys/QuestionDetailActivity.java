/*
 * Shows one question in QuestionDetailFragment, built from the QuestionBean passed in the intent.
 * The screen has share and publish buttons and an options menu that opens a popular-questions
 * dialog. Share builds a dialog from the bean's id and title and the fragment's h5Url, and publish
 * goes to QuestionNewActivity. The popular-questions dialog is created once, reused, and dismissed
 * in onDestroy.
 */
package com.alvoro.ui.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alvoro.R;
import com.alvoro.bean.QuestionBean;
import com.alvoro.details.BBShareDialogBuilder;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.alvoro.ui.dialogs.NaviPopularQuestionDialog;
import com.alvoro.ui.fragments.QuestionDetailFragment;

public class QuestionDetailActivity extends ToolbarActivity {

  private static final String EXTRA_DATA = "EXTRA_DATA";
  private Dialog mPopularQuestionDialog;

  public static void open(Context context, QuestionBean data) {
    Intent intent = new Intent(context, QuestionDetailActivity.class);
    intent.putExtra(EXTRA_DATA, data);
    context.startActivity(intent);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();

    // The share click does nothing without data, and Integer.parseInt requires getId to return a
    // decimal integer string.
    QuestionBean data = (QuestionBean) intent.getSerializableExtra(EXTRA_DATA);

    QuestionDetailFragment f = QuestionDetailFragment.get(this, data);

    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    transaction.replace(getContainerId(), f);
    transaction.commit();

    findViewById(R.id.relativeLayout).setVisibility(View.VISIBLE);
    findViewById(R.id.iv_share).setOnClickListener(v -> {
          if (data == null) return;
          // h5Url is read from the fragment when the button is clicked, not when the listener is
          // set, so it holds whatever the fragment has by then. The same title fills two
          // arguments, and the path carries the question id as qaId.
          mAlertDialog = BBShareDialogBuilder.with(this)
                  .build(0, Integer.parseInt(data.getId()),
                          data.getTitle(),
                          data.getTitle(),
                          f.h5Url,
                          null,
                          "/pages/home/index/index?qaId=" + data.getId(),
                          null
                  )
                  .create();
          mAlertDialog.show();
        }
    );
    findViewById(R.id.publish).setOnClickListener(v -> QuestionNewActivity.open(this));
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Clearing first keeps items from being duplicated when the menu is rebuilt.
    menu.clear();
    // Inflate the menu items for use in the action bar
    getMenuInflater().inflate(R.menu.menu_assist, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_assit) {
      showAssistantDialog();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void showAssistantDialog() {
    // Created lazily so that repeated taps reuse one dialog instance.
    if (mPopularQuestionDialog == null) {
      mPopularQuestionDialog = new NaviPopularQuestionDialog(this);
    }
    mPopularQuestionDialog.show();
  }

  @Override protected void onDestroy() {
    // Dismisses the dialog before destruction so it does not outlive the activity's window.
    if (mPopularQuestionDialog != null) {
      mPopularQuestionDialog.dismiss();
    }
    super.onDestroy();
  }
  AlertDialog mAlertDialog=null;
}
