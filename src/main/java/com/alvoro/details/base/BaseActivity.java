/*
 * Base activity for presenter-driven screens: subclasses supply a layout id and a presenter, then
 * fill in optional setup hooks. It also batches runtime permission requests and reports the
 * outcome through a single stored PermissionListener.
 */
package com.alvoro.details.base;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.alvoro.details.listener.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity<T extends BasePresenter> extends com.alvoro.ui.base.activits.BaseActivity {

    protected T mPresenter;

    public PermissionListener mPermissionListener;

    protected abstract T createPresenter();

    /**
     * Final so the order cannot change: the presenter exists before any hook runs, and ButterKnife
     * binds only after setContentView has inflated the views the hooks use.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        setContentView(provideContentViewId());
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because a subclass may supply no presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected abstract int provideContentViewId();

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    /**
     * Requests only the permissions not yet granted, under request code 1. If all are already
     * granted, onGranted runs at once with no dialog. For example, passing camera and storage with
     * camera already granted asks only for storage.
     */
    public void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        mPermissionListener = listener;
        List<String> permissionLists = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionLists.add(permission);
            }
        }
        if (!permissionLists.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionLists.toArray(new String[permissionLists.size()]), 1);
        } else {
            listener.onGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty result means the request was interrupted, and then neither callback fires.
            if (grantResults.length > 0) {
                List<String> deniedPermissions = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    String permission = permissions[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permission);
                    }
                }
                if (deniedPermissions.isEmpty()) {
                    mPermissionListener.onGranted();
                } else {
                    mPermissionListener.onDenied(deniedPermissions);
                }
            }

        }

    }

}
