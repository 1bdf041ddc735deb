/*
 * Question composer. open starts it only when AccountManager.checkBindPhone passes. onCreate
 * attaches QuestionNewFragment alongside an UploadImgsVM scoped to this activity. Each picked
 * image fills the last slot of vm.imgBeans, and a new empty slot is appended until there are six.
 */
package com.alvoro.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.alvoro.AccountManager;
import com.alvoro.bean.ImgBean;
import com.alvoro.ui.ViewModel.UploadImgsVM;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.alvoro.ui.fragments.QuestionNewFragment;

public class QuestionNewActivity extends ToolbarActivity {

  private static final String EXTRA_DATA = "EXTRA_DATA";
  UploadImgsVM vm;
  QuestionNewFragment fragment;

  public static void open(Context context ) {
    //登录才能提问
    if (AccountManager.get().checkBindPhone(context, true, true)) {
      Intent intent = new Intent(context, QuestionNewActivity.class);
      context.startActivity(intent);
    }
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Scoped to this activity, so a fragment asking for the activity's provider gets the same
    // instance and image list.
    vm = ViewModelProviders.of(this).get(UploadImgsVM.class);
    fragment = QuestionNewFragment.get(this);

    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    transaction.replace(getContainerId(), fragment);
    transaction.commit();
  }

  @Override protected void onPickPic(String path) {
    super.onPickPic(path);

    // A path already in the list is ignored, so picking the same image twice does not fill another
    // slot.
    boolean exist = false;
    for (ImgBean imgBean : vm.imgBeans) {
      if (TextUtils.equals(imgBean.path, path)) {
        exist = true;
        break;
      }
    }
    if (!exist) {
      // Treats the last entry as the empty slot, so the list must not be empty. With one filled
      // and one empty slot, a pick fills slot 2 and a third empty slot is added. Once the size
      // reaches 6, no slot is added.
      vm.imgBeans.get(vm.imgBeans.size() - 1).path = path;
      fragment.adapter.notifyDataSetChanged();
      // at most 6 image slots
      if (vm.imgBeans.size() < 6) {
        vm.imgBeans.add(new ImgBean());
      }
    }
  }
}
