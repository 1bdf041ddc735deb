/*
 * Shows the detail of one play item. show() puts a NurtureCommonSenseBean into the Intent, and
 * initData takes its id and asks the presenter for the detail. The presenter replies through
 * onGetToyDetailSuccess, which stores the GuideBean and fills the content view built in initView,
 * or through onError, which shows a toast and closes the page. The stored GuideBean then feeds the
 * share dialog behind iv_more.
 */
package com.alvoro.details.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.alvoro.R;
import com.alvoro.bean.GuideBean;
import com.alvoro.bean.NurtureCommonSenseBean;
import com.alvoro.details.BBShareDialogBuilder;
import com.alvoro.details.base.BaseActivity;
import com.alvoro.details.presenter.ToyDetailPresenter;
import com.alvoro.details.presenter.view.IToyDetailView;
import com.alvoro.details.widget.ToyDetailContentView;
import com.library.utils.AppToast;
import com.library.utils.CompatibilityUtil;

/**
 * 玩法详情
 */
public class ToyDetailActivity extends BaseActivity<ToyDetailPresenter> implements IToyDetailView {
    public final static String NURTURE_COMMON_SENSE_BEAN = "nurture_common_sense_bean";

    LinearLayout mContent;

    private ToyDetailContentView mContentView;
    private GuideBean mGuideBean;

    public static void show(Context context,NurtureCommonSenseBean nurtureCommonSenseBean) {
        Intent intent = new Intent(context, ToyDetailActivity.class);
        intent.putExtra(NURTURE_COMMON_SENSE_BEAN, nurtureCommonSenseBean);
        context.startActivity(intent);
    }

    @Override
    protected ToyDetailPresenter createPresenter() {
        return new ToyDetailPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        // The content view is built in code and added to mContent here. It must exist before
        // onGetToyDetailSuccess calls setDetail on it.
        mContentView = new ToyDetailContentView(this);
        mContent.addView(mContentView);
        // 改变状态栏图标颜色为暗色
        setStatusBarTextColor(false);
    }

    @Override
    protected boolean needTranspStatusbar() {
        return true;
    }

    @Override
    protected int getStatusbarColor() {
        return CompatibilityUtil.getColor(this, R.color.transparent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_toy_detail;
    }

    @Override
    public void initData() {
        super.initData();
        NurtureCommonSenseBean dataBean = (NurtureCommonSenseBean) getIntent().getSerializableExtra(NURTURE_COMMON_SENSE_BEAN);
        // The id comes from the extra set by show().
        requestDetailData(dataBean.getId());
    }

    private void requestDetailData(String id) {
        mPresenter.getToyDetail(id);
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                // mGuideBean is null until the detail arrives, so taps on more do nothing before
                // then.
                if (mGuideBean != null) {
                    BBShareDialogBuilder.with(this).build(5,
                            mGuideBean.getId(),
                            getString(R.string.share_title),
                            getString(R.string.share_desc),
                            mGuideBean.getH5_url(),
                            mGuideBean.getFirstImageUrl(), null, null).create().show();
                }
                break;
        }
    }

    @Override
    public void onError() {
        AppToast.show(getApplicationContext(), R.string.get_fail_try_later);
        finish();
    }

    @Override
    public void onGetToyDetailSuccess(GuideBean guideBean) {
        mGuideBean = guideBean;
        // A null result counts as invalid data: the page shows a toast and closes instead of
        // staying empty.
        if (mGuideBean != null) {
            mContentView.setDetail(mGuideBean);
        } else {
            AppToast.show(getApplicationContext(), R.string.invalid_data);
            finish();
        }
    }

}
