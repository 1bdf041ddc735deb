/*
 * Shows one subject's detail page. show() puts a SubjectDataBean into the Intent, and initView()
 * reads it back, fills the header, adds a SubjectFragment for the list and wires the scroll, tip
 * and refresh listeners. initData() then makes the first request. Every request (first load,
 * pull-to-refresh or a tip retry) goes through requesetData, which asks the presenter to count a
 * click and tells the fragment to reload. The presenter answers through onAddSubjectCountSuccess,
 * which ends the refresh animation, while the fragment reports list results to
 * mArticleListListener, which drives the no-network and error tips.
 */
package com.alvoro.details.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentTransaction;

import com.alvoro.R;
import com.alvoro.bean.SubjectDataBean;
import com.alvoro.details.base.BaseActivity;
import com.alvoro.details.listener.AppBarStateChangeListener;
import com.alvoro.details.presenter.SubjectPresenter;
import com.alvoro.details.presenter.view.ISubjectView;
import com.alvoro.details.ui.fragment.SubjectFragment;
import com.alvoro.details.utils.NetWorkUtils;
import com.alvoro.details.widget.refreshlayout.BGANormalRefreshViewHolder;
import com.alvoro.details.widget.refreshlayout.BGARefreshLayout;
import com.alvoro.http.ListParser;
import com.alvoro.ui.uicontroller.ArticleListController;
import com.alvoro.ui.uicontroller.TipController;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.library.utils.Logger;
import com.library.utils.StatusBarUtil;

import java.util.List;

/**
 * 专题详情
 */
public class SubjectActivity extends BaseActivity<SubjectPresenter> implements ISubjectView, BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = SubjectActivity.class.getName();
    public static final String SUBJECT_BEAN = "subject_bean";

    /**
     * The view fields are package-private so SubjectActivity$$ViewBinder can assign them. They are
     * null until binding and are set to null again on unbind.
     */
    BGARefreshLayout mRefreshLayout;
    RelativeLayout mTopLayout;
    View mTopLine;
    ImageView mIvBack;
    ImageView mTopBg;
    TextView mTvTitle;
    TextView mTvDescription;
    View mStatusLayout;
    AppBarLayout mAppBarLayout;
    TextView mTvAuthor;

    private TipController mTipController;

    /**
     * Read once in initView. requesetData does nothing while it is null, so no request goes out
     * before initView has set it.
     */
    private SubjectDataBean mSubjectDataBean;

    /**
     * Callers start the page through here so SUBJECT_BEAN is always present. The bean travels as a
     * Serializable, matching getSerializableExtra in initView.
     */
    public static void show(Context context, SubjectDataBean subjectDataBean) {
        Intent intent = new Intent(context, SubjectActivity.class);
        intent.putExtra(SUBJECT_BEAN, subjectDataBean);
        context.startActivity(intent);
    }

    @Override
    protected SubjectPresenter createPresenter() {
        return new SubjectPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Must be read first, because the fragment's id and the title, description, image and
        // author texts below all come from it.
        mSubjectDataBean = (SubjectDataBean) getIntent().getSerializableExtra(SUBJECT_BEAN);

        // 沉浸式状态栏
        StatusBarUtil.setTranslucentForImageView(this, 0, mTopBg);
        // LAYOUT_FULLSCREEN lets the header image draw under the status bar, and LIGHT_STATUS_BAR
        // turns the status bar icons dark.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        Drawable drawable1 = ContextCompat.getDrawable(this, R.drawable.selector_back_title_detail);
        // Wrapping before setTint lets the tint apply through DrawableCompat on every API level.
        // The icon starts white to match the EXPANDED branch of the listener below, since the page
        // opens with the header expanded.
        Drawable wrappedDrawable1 = DrawableCompat.wrap(drawable1);
        DrawableCompat.setTint(wrappedDrawable1, ContextCompat.getColor(this, R.color.white));
        mIvBack.setImageDrawable(wrappedDrawable1);

        mTopLine.setVisibility(View.GONE);
        // Created here, before its callback is set and before initData calls onRefresh on it. If
        // this order changed, requesetData would skip the list reload. replace drops a copy restored
        // with a recreated activity, which would have no callback.
        subjectFragment = new SubjectFragment(mSubjectDataBean.getSubjectId());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.activity_subject_fragment, subjectFragment);
        transaction.commit();

        mTvTitle.setText(mSubjectDataBean.getName());
        mTvDescription.setText(mSubjectDataBean.getDescription());

        Glide.with(getApplicationContext()).load(mSubjectDataBean.getImage()).into(mTopBg);

        // The subject name goes here too. This is the text that fades in through setAlpha in
        // onOffsetChanged as the header collapses.
        mTvAuthor.setText(mSubjectDataBean.getName());

        // 滑动时改变返回图标颜色和标题栏透明度
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the fully expanded state uses a white icon. The collapsed and in-between
                // states both use black.
                if (state == State.EXPANDED) {
                    //展开状态
                    Drawable drawable1 = ContextCompat.getDrawable(SubjectActivity.this, R.drawable.selector_back_title_detail);
                    Drawable wrappedDrawable1 = DrawableCompat.wrap(drawable1);
                    DrawableCompat.setTint(wrappedDrawable1, ContextCompat.getColor(SubjectActivity.this, R.color.white));
                    mIvBack.setImageDrawable(wrappedDrawable1);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    Drawable drawable1 = ContextCompat.getDrawable(SubjectActivity.this, R.drawable.selector_back_title_detail);
                    Drawable wrappedDrawable1 = DrawableCompat.wrap(drawable1);
                    DrawableCompat.setTint(wrappedDrawable1, ContextCompat.getColor(SubjectActivity.this, R.color.black));
                    mIvBack.setImageDrawable(wrappedDrawable1);
                } else {
                    //中间状态
                    Drawable drawable1 = ContextCompat.getDrawable(SubjectActivity.this, R.drawable.selector_back_title_detail);
                    Drawable wrappedDrawable1 = DrawableCompat.wrap(drawable1);
                    DrawableCompat.setTint(wrappedDrawable1, ContextCompat.getColor(SubjectActivity.this, R.color.black));
                    mIvBack.setImageDrawable(wrappedDrawable1);
                }
            }

            @Override
            public void onOffsetChanged(int verticalOffset) {
                // Fade distance is half the collapsing toolbar's height. For example, with a
                // height of 400 px, dist is 200, so an offset of -100 gives alpha2 0.5 (background
                // alpha 127). An offset of -200 or lower clamps to 1 (alpha 255), and an offset of
                // 0 is fully transparent.
                float dist = findViewById(R.id.activity_subject_collap_toolbar_layout).getHeight() / 2f;
                float alpha = 1 / dist;
                float alpha2 = Math.min(1f, Math.abs(verticalOffset) * alpha);

                // mutate() keeps the alpha change on this view's drawable, so other users of the
                // same background resource are unaffected.
                Drawable headerDrawable = mTopLayout.getBackground().mutate();
                headerDrawable.setAlpha((int) (255 * alpha2));
                Drawable headerDrawable1 = mStatusLayout.getBackground().mutate();
                headerDrawable1.setAlpha((int) (255 * alpha2));
                mTvAuthor.setAlpha(alpha2);

                // 只有完全展开时才允许下拉刷新
                if (verticalOffset >= 0) {
                    mRefreshLayout.setPullDownRefreshEnable(true);
                } else {
                    mRefreshLayout.setPullDownRefreshEnable(false);
                }
            }
        });

        // Both the no-network tip and the error tip retry through mTipRefreshClick.
        mTipController = new TipController().wrap(findViewById(R.id.tip_lay));
        mTipController.setWithoutNetworkTip(0, 0, mTipRefreshClick);
        mTipController.setErrorTip(0, 0, mTipRefreshClick);

        // The fragment reports each load start and result here, which is how the tips get shown
        // and dismissed.
        subjectFragment.setIApiCallback(mArticleListListener);

        initRefreshLayout();
    }

    private void initRefreshLayout() {
        // With this as the delegate, a pull gesture lands in onBGARefreshLayoutBeginRefreshing.
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, false);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_subject;
    }

    /**
     * Wired to iv_back by the view binder.
     */
    void onClickBack(View view) {
        finish();
    }

    SubjectFragment subjectFragment;

    @Override
    public void initData() {
        super.initData();
        // Passes null because the first load has no pull animation to end, so
        // onAddSubjectCountSuccess skips endRefreshing.
        requesetData(null);
    }

    /**
     * Each call counts one click for the subject on the server and reloads the fragment's list.
     * The refreshLayout argument is handed to the presenter and comes back in
     * onAddSubjectCountSuccess, where it is stopped.
     */
    private void requesetData(BGARefreshLayout refreshLayout) {
        if (mSubjectDataBean != null) {
            //请求专题+1接口
            mPresenter.postAddSubjectCount(String.valueOf(mSubjectDataBean.getSubjectId()), "clickNum", refreshLayout);
            if (subjectFragment != null) {
                subjectFragment.onRefresh();
            }
        }
    }

    private View.OnClickListener mTipRefreshClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Passes mRefreshLayout so that the retried request ends the layout's refresh state
            // when the count call succeeds.
            requesetData(mRefreshLayout);
        }
    };

    private ArticleListController.ArticleListListener mArticleListListener = new
            ArticleListController.ArticleListListener() {
                @Override
                public boolean onStartLoad(Context context, int startId,
                                           Object... args) {
                    boolean isNetAvailable = NetWorkUtils.isNetworkAvailable(context);
                    // The no-network tip appears only for a first-page load (startId 0) into an
                    // empty list. A refresh over data that is already shown keeps the list on
                    // screen. Either way, the availability flag is returned.
                    if (!isNetAvailable && startId == 0 && subjectFragment.getDataSize() <= 0) {
                        mTipController.showWithoutNetwork();
                    }
                    return isNetAvailable;
                }

                @Override
                public void onSetListData(Context context, List datas, int startId) {
                }

                @Override
                public void onDataLoaded(Context context, ListParser result, int startId,
                                         Object... args) {
                    // Any tip on screen is cleared first. The error tip then appears only when the
                    // result is null or not successful.
                    mTipController.dismiss();
                    if (result == null || !result.isSuccess()) {
                        mTipController.showErrorTip();
                    }
                }

                @Override
                public String onGetCacheKey() {
                    return null;
                }

                @Override
                public ListParser onCallApi(Context context, int startId, int count, long reqTime,
                                            Object[] objects) {
                    return null;
                }
            };

    @Override
    public void onAddSubjectCountSuccess(BGARefreshLayout refreshLayout) {
        Logger.d(TAG, "加1");
        // This is null on the first load from initData, which started no refresh.
        if (refreshLayout != null) {
            refreshLayout.endRefreshing();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        requesetData(refreshLayout);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }
}
