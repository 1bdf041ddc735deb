/*
 * A WebView that enables JavaScript and shows the bean's h5 url inside itself through a default
 * WebViewClient.
 */
package com.alvoro.details.widget;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alvoro.bean.GuideBean;

/**
 * 育儿指导/玩具玩法详情的正文：在页面内打开详情的h5页面.
 */
public class ToyDetailContentView extends WebView {

    public ToyDetailContentView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    public void setDetail(GuideBean guideBean) {
        loadUrl(guideBean.getH5_url());
    }
}
