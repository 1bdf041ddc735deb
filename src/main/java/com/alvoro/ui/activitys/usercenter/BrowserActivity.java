/*
 * Shows a web page inside an AgentWeb view placed in the toolbar activity's content container. The
 * URL and an optional title come from the Intent extras that open writes. A title passed in is
 * kept; without one, the page's own title is shown. Pause, resume and destroy are forwarded to
 * AgentWeb's web lifecycle.
 */
package com.alvoro.ui.activitys.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.alvoro.R;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.library.utils.StringUtil;

public class BrowserActivity extends ToolbarActivity {
    /**
     * The two extra keys are written by open and read back in onCreate.
     */
    private static final String EXTRA_URL = "EXTRA_URL";

    private static final String EXTRA_TITLE = "EXTRA_TITLE";

    private AgentWeb mAgentWeb;

    private String mUrl;

    private String mTitle;

    public static void open(Context context, String url, String title) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(mTitle);
        mUrl = getIntent().getStringExtra(EXTRA_URL);
        // A missing or empty URL is replaced with a fixed placeholder, so go always receives a
        // non-empty string.
        if (StringUtil.isEmpty(mUrl)) mUrl = "http://blank";
        ViewGroup contentContainer = getContentContainer();
        // Keeps the left, top and right padding and sets only the bottom padding to padding_20.
        contentContainer.setPadding(contentContainer.getPaddingLeft(), contentContainer.getPaddingTop(),
                contentContainer.getPaddingRight(), getResources().getDimensionPixelSize(R.dimen.padding_20));
        contentContainer.setBackgroundResource(R.color.colorPrimary);
        // The web view fills the content container, shows AgentWeb's default progress indicator,
        // and reports titles to mWebChromeClient.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(getContentContainer(), new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT))

                .useDefaultIndicator()
                .setWebChromeClient(mWebChromeClient)
                .createAgentWeb()
                .ready().go(mUrl);
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // E.g. open(ctx, url, null) shows the page's title, while open(ctx, url, "Help") keeps
            // "Help".
            if (TextUtils.isEmpty(mTitle))
                setTitle(title);
        }
    };

    @Override
    protected void onPause() {
        // These forwards use mAgentWeb, which onCreate assigns.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
