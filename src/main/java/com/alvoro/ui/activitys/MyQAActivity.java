/*
 * Hosts MyQAFragment in the toolbar container and adds a menu button that starts
 * QuestionNewActivity, whose open method checks the phone binding before launching.
 */
package com.alvoro.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alvoro.R;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.alvoro.ui.fragments.MyQAFragment;

public class MyQAActivity extends ToolbarActivity {

  private static final String EXTRA_DATA = "EXTRA_DATA";

  public static void open(Context context) {
    context.startActivity(new Intent(context, MyQAActivity.class));
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The button is labelled plus_submit_question, and its clicks arrive in onMenuBtnClick below.
    setMenuButton(R.string.plus_submit_question, 0, R.color.colorAccent);

    MyQAFragment f = MyQAFragment.get(this);

    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    // replace swaps out any fragment already in the container, so a recreated activity ends up
    // showing a fresh instance.
    transaction.replace(getContainerId(), f);
    transaction.commit();
  }

  @Override protected void onMenuBtnClick(View btn) {
    QuestionNewActivity.open(this);
  }
}
