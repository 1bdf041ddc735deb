/*
 * Shows a VIP page whose title comes from a string resource and whose back view closes the
 * activity. A `UserDetailPresenter` is created for it, but every `IUserDetailView` callback is
 * empty, so presenter results change nothing on screen. `setUpFakeStatusbar` sizes a placeholder
 * view to the status bar height and colours it from `getStatusbarColorRes`.
 */
package com.alvoro.details.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.alvoro.R;
import com.alvoro.bean.TagBean;
import com.alvoro.details.base.BaseActivity;
import com.alvoro.details.model.entity.User;
import com.alvoro.details.model.response.RecommendResponse;
import com.alvoro.details.presenter.UserDetailPresenter;
import com.alvoro.details.presenter.view.IUserDetailView;
import com.library.utils.CompatibilityUtil;
import com.library.utils.StatusBarUtil;

public class VipDetailActivity extends BaseActivity<UserDetailPresenter> implements IUserDetailView {

    /**
     * Bound to `fake_status_bar` by the view binder.
     */
    View mView;
    TextView mTitle;

    /**
     * Starts the activity with no extras, so nothing about a particular user is handed over.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, VipDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_vip_detail;
    }

    @Override
    protected UserDetailPresenter createPresenter() {
        return new UserDetailPresenter(this);
    }

    @Override
    public void initView() {
        // `mTitle` must already be bound to `tv_author` when this line runs.
        super.initView();
        mTitle.setText(R.string.vip);
    }

    protected void setUpFakeStatusbar(View fakeStatusBar) {
        int colorResId = getStatusbarColorRes();
        // A colour resource id of 0 falls back to transparent. With the default
        // `getStatusbarColorRes`, colorPrimary is used.
        int color = CompatibilityUtil.getColor(this, colorResId == 0 ? R.color.transparent : colorResId);
        // The view must already have layout params, which means it must be inside a parent, since
        // they are read and modified here.
        ViewGroup.LayoutParams lp = fakeStatusBar.getLayoutParams();
        lp.height = StatusBarUtil.getStatusBarHeight(this);
        fakeStatusBar.setLayoutParams(lp);
        fakeStatusBar.setBackgroundColor(color);
        fakeStatusBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetUserDetailSuccess(User data) {
    }

    @Override
    public void onGetCategoryDetailSuccess(TagBean data) {
    }

    @Override
    public void onError() {

    }

    @Override
    public void onGetRecommendListSuccess(RecommendResponse data) {
    }

    @Override
    public void onPostAttentionVipSuccess() {
    }

    @OnClick(R.id.iv_back)
    void onClickBack(View view) {
        finish();
    }

    /**
     * Subclasses can override this. Returning 0 makes `setUpFakeStatusbar` paint the placeholder
     * transparent.
     */
    protected int getStatusbarColorRes() {
        return R.color.colorPrimary;
    }
}
