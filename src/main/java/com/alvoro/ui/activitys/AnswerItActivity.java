/*
 * Hosts AnswerItFragment for answering a question and collects picked images into an
 * activity-scoped UploadImgsVM. onPickPic writes each new file into the last list entry, then
 * appends a fresh empty ImgBean as the next slot while the list has fewer than six entries.
 */
package com.alvoro.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.alvoro.AccountManager;
import com.alvoro.bean.ImgBean;
import com.alvoro.bean.QuestionBean;
import com.alvoro.ui.ViewModel.UploadImgsVM;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.alvoro.ui.fragments.AnswerItFragment;

public class AnswerItActivity extends ToolbarActivity {
    private static final String EXTRA_DATA = "EXTRA_DATA";

    public static void open(Context context, QuestionBean dataBean) {
        if (!AccountManager.get().checkBindPhone(context, true, true)) return;
        Intent intent = new Intent(context, AnswerItActivity.class);
        if (dataBean != null) intent.putExtra(EXTRA_DATA, dataBean);
        context.startActivity(intent);
    }

    AnswerItFragment fragment;
    UploadImgsVM vm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this activity, so the list survives configuration changes.
        vm = ViewModelProviders.of(this).get(UploadImgsVM.class);
        fragment = AnswerItFragment.get(this, (QuestionBean) getIntent().getSerializableExtra(EXTRA_DATA));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(getContainerId(), fragment);
        transaction.commit();
    }

    @Override
    protected void onPickPic(String filepath) {
        super.onPickPic(filepath);
        int len = vm.imgBeans.size();
        for (ImgBean ib : vm.imgBeans) {
            // A file already in the list is ignored, so the same image is not added twice.
            if (TextUtils.equals(ib.path,filepath)) return;
        }
        vm.imgBeans.get(len-1).path=filepath;
        fragment.adapter.notifyDataSetChanged();
        // Caps the list at six entries: filling the last of five entries appends a sixth, while
        // filling the sixth appends nothing.
        if(vm.imgBeans.size()<6){
            vm. imgBeans.add(new ImgBean());
        }
    }
}
