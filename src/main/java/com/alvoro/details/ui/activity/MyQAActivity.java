/*
 * Empty activity that supplies no layout, returning 0, and no presenter, returning null.
 */
package com.alvoro.details.ui.activity;

import com.alvoro.details.base.BaseActivity;
import com.alvoro.details.base.BasePresenter;

public class MyQAActivity extends BaseActivity {

    @Override
    protected int provideContentViewId() {
        return 0;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
