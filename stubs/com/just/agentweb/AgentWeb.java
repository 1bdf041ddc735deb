// Stand-in for AgentWeb (com.just.agentweb): the builder chain puts an AgentWebView (with an optional progress bar
// and main-frame error view) into the given parent; go(url) and getUrlLoader().loadUrl(url) load it.
package com.just.agentweb;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    private final FrameLayout mFrame;
    private final AgentWebView mWebView;
    private View mErrorView;

    private AgentWeb(CommonBuilder b) {
        Activity activity = b.mActivity;
        mFrame = new FrameLayout(activity);
        mWebView = new AgentWebView(activity);
        mFrame.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        WebChromeClient chromeClient = b.mChromeClient != null ? b.mChromeClient : new WebChromeClient();
        if (b.mIndicator) {
            ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
            mFrame.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            chromeClient.mIndicator = bar;
        }
        WebViewClient viewClient = b.mViewClient != null ? b.mViewClient : new WebViewClient();
        viewClient.mAgentWeb = this;
        mWebView.setWebChromeClient(chromeClient);
        mWebView.setWebViewClient(viewClient);
        mWebView.getSettings().setJavaScriptEnabled(true);

        if (b.mErrorLayout != 0) {
            mErrorView = LayoutInflater.from(activity).inflate(b.mErrorLayout, mFrame, false);
            mErrorView.setVisibility(View.GONE);
            mFrame.addView(mErrorView);
            View retry = b.mErrorClickId != 0 ? mErrorView.findViewById(b.mErrorClickId) : null;
            if (retry != null) {
                retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showErrorView(false);
                        mWebView.reload();
                    }
                });
            }
        }
        b.mParent.addView(mFrame, b.mLayoutParams);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    void showErrorView(boolean show) {
        if (mErrorView != null) {
            mErrorView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onPause() {
                mWebView.onPause();
            }

            @Override
            public void onResume() {
                mWebView.onResume();
            }

            @Override
            public void onDestroy() {
                destroy();
            }
        };
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override
            public void loadUrl(String url) {
                mWebView.loadUrl(url);
            }
        };
    }

    /** Takes the web view out of its parent and destroys it. */
    public void destroy() {
        ViewGroup parent = (ViewGroup) mFrame.getParent();
        if (parent != null) {
            parent.removeView(mFrame);
        }
        mFrame.removeView(mWebView);
        mWebView.destroy();
    }

    public interface WebLifeCycle {
        void onPause();

        void onResume();

        void onDestroy();
    }

    public interface IUrlLoader {
        void loadUrl(String url);
    }

    public static class AgentBuilder {
        private final Activity mActivity;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            return new IndicatorBuilder(new CommonBuilder(mActivity, parent, lp));
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder mBuilder;

        IndicatorBuilder(CommonBuilder builder) {
            mBuilder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            mBuilder.mIndicator = true;
            return mBuilder;
        }
    }

    public static class CommonBuilder {
        private final Activity mActivity;
        private final ViewGroup mParent;
        private final ViewGroup.LayoutParams mLayoutParams;
        private boolean mIndicator;
        private WebChromeClient mChromeClient;
        private WebViewClient mViewClient;
        private int mErrorLayout;
        private int mErrorClickId;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp) {
            mActivity = activity;
            mParent = parent;
            mLayoutParams = lp;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            mChromeClient = client;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            mViewClient = client;
            return this;
        }

        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            mErrorLayout = layoutRes;
            mErrorClickId = clickViewId;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb mAgentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        /**
         * In this stub ready() does nothing, because the view was already built and added to the
         * parent in createAgentWeb. In the library, ready() performs that setup, and go() runs it
         * first if it has not run yet.
         */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            mAgentWeb.mWebView.loadUrl(url);
            return mAgentWeb;
        }

        public AgentWeb get() {
            return mAgentWeb;
        }
    }
}
