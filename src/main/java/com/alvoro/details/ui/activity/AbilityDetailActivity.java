/*
 * Shows one guide as a web page inside an embedded AgentWeb view. open passes the guide id as a
 * string, and onCreate parses it to a long, builds the web view inside the content container and
 * then starts requestDetail. requestDetail fetches the guide record in the background, keeps it in
 * mGuideBean and loads its H5 URL with the app suffix appended. The share menu reads the same
 * field, so sharing does nothing until a fetch has succeeded. The web view is destroyed before the
 * superclass teardown.
 */
package com.alvoro.details.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.alvoro.R;
import com.alvoro.bean.GuideBean;
import com.alvoro.details.BBShareDialogBuilder;
import com.alvoro.http.BaseApi;
import com.alvoro.http.ObjectParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.alvoro.ui.uicontroller.TipController;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.library.threads.ApiRunnable;
import com.library.utils.NetworkUtil;

public class AbilityDetailActivity extends ToolbarActivity {

    private static final String EXTRA_GUIDE_ID = "EXTRA_GUIDE_ID";

    private TipController mTipController;
    private AgentWeb mAgentWeb;

    private long mGuideId;
    private GuideBean mGuideBean;

    /**
     * The id travels as a String extra under EXTRA_GUIDE_ID and is converted to a long only in
     * onCreate.
     */
    public static void open(Context context, String guildeId) {
        Intent intent = new Intent(context, AbilityDetailActivity.class);
        intent.putExtra(EXTRA_GUIDE_ID, guildeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        String guideId = getIntent().getStringExtra(EXTRA_GUIDE_ID);
        setStatusBarTextColor(false);
        setToolBarBackIcon(R.mipmap.ic_back_white);

        // If the extra is missing or not numeric, the exception is swallowed and mGuideId keeps
        // its default of 0, which requestDetail then sends to the server.
        try {
            mGuideId = Long.valueOf(guideId);
        } catch (Exception e) {

        }

        // The layout must be set before the findViewById calls below, or they would find nothing.
        setContentView(R.layout.activity_ability_detail);

        mTipController = new TipController().wrap(findViewById(R.id.tip_lay));
        // The WebView fills ability_detail_content (-1 is MATCH_PARENT for both sides), and
        // main-frame load failures show the web_view_error layout instead of the page.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent((ViewGroup) findViewById(R.id.ability_detail_content), new FrameLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.web_view_error, R.id.tip_btn_error)
                .createAgentWeb()
                .ready()
                .get();
        // This runs last because the request callbacks use both mTipController and mAgentWeb,
        // which must already exist.
        requestDetail();
    }

    private void requestDetail() {
        // Parameter 0 is the application context and parameter 1 is mGuideId boxed to a Long; both
        // are read back by index through getParam.
        new ApiRunnable<ObjectParser<GuideBean>>(getApplicationContext(), mGuideId) {
            @Override
            protected boolean onStart() {
                // With no network the wait tip is not shown and false is returned from onStart.
                boolean start = NetworkUtil.isNetworkAvailable((Context) getParam(0));
                if (start) {
                    mTipController.showWaitTip();
                }
                return start;
            }

            @Override
            public void onComplete(ObjectParser<GuideBean> response) {
                mTipController.dismiss();
                String url = "https://";

                if (response != null && response.isSuccess()) {
                    mGuideBean = response.getData();
                    url = mGuideBean.getH5_url();
                }
                // The suffix is appended in both the success and the failure case.
                url = url.concat(BaseApi.H5_APP_SUBFIX);
                mAgentWeb.getUrlLoader().loadUrl(url);
            }

            @Override
            public ObjectParser<GuideBean> call() throws Exception {
                // The cast to Long holds because the long id was autoboxed when it was passed to
                // the constructor.
                return ServerApi.getAbilityDetail((Context) getParam(0), (Long) getParam(1));
            }
        }.start();
    }

    @Override
    protected int getStatusbarColor() {
        return 0;
    }

    @Override
    protected boolean needTranspStatusbar() {
        return true;
    }

    @Override
    protected boolean floatToolbar() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean create = super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return create;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.menu_share) {
            // The share dialog opens only once the guide has loaded, yet the item is reported as
            // handled either way.
            if (mGuideBean != null) {
                BBShareDialogBuilder.with(this)
                        .build(5,
                                mGuideBean.getId(),
                                getString(R.string.share_title),
                                getString(R.string.share_desc),
                                mGuideBean.getH5_url(),
                                mGuideBean.getFirstImageUrl(),
                                null, null)
                        .create()
                        .show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before the activity's own destruction.
        mAgentWeb.destroy();
        super.onDestroy();
    }

    /**
     * Each override here only calls its superclass method, so loading errors get AgentWeb's
     * default handling.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    };
}
