// Stand-in for AgentWeb (com.just.agentweb): the view client AgentWeb installs; shows the main-frame error view of
// setMainFrameErrorView when the page fails and hides it when a page starts loading.
package com.just.agentweb;

import android.graphics.Bitmap;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {

    /** The AgentWeb this client serves, or null. */
    AgentWeb mAgentWeb;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mAgentWeb != null) {
            mAgentWeb.showErrorView(false);
        }
    }

    /** Main-frame failures arrive here (the request/error form hands them on for the main frame). */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (mAgentWeb != null) {
            mAgentWeb.showErrorView(true);
        }
    }
}
