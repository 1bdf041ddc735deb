/*
 * Vertical header for an article detail page, built entirely in code: a title and description
 * block, a WebView for the HTML body, and a comment heading with a fixed id. setDetail fills the
 * text, loads the body and stores a listener that fires when the page finishes loading, or at once
 * when there is no body. The owning screen must forward its lifecycle through onPause, onResume
 * and onDestroy so the WebView pauses, resumes and is released with it.
 */
package com.alvoro.details.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.details.model.entity.NewsDetail;

/**
 * 文章详情头部：标题与简介(mLlInfo)、用WebView显示的正文HTML、正文下方的评论标题栏
 * (id header_news_detail_comment_top_layout). 正文加载完成时回调LoadWebListener；没有正文时立即回调.
 * onPause/onResume/onDestroy转给WebView.
 */
public class NewsDetailHeaderView extends LinearLayout {

    public interface LoadWebListener {
        void onLoadFinished();
    }

    /**
     * Public so the owning page can reach the title block directly.
     */
    public LinearLayout mLlInfo;
    private TextView mTvTitle;
    private TextView mTvDescription;
    private WebView mWebView;
    /**
     * Set by setDetail; until then, load callbacks are dropped by notifyLoadFinished.
     */
    private LoadWebListener mLoadWebListener;

    public NewsDetailHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        // 16dp in pixels, used for the outer padding and halved between title and description:
        // 32px and 16px at density 2.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);

        mLlInfo = new LinearLayout(context);
        mLlInfo.setOrientation(VERTICAL);
        mLlInfo.setPadding(padding, padding, padding, 0);
        mTvTitle = new TextView(context);
        mTvTitle.setTextSize(20);
        mTvTitle.setTextColor(getResources().getColor(R.color.font_main_color));
        mLlInfo.addView(mTvTitle);
        mTvDescription = new TextView(context);
        mTvDescription.setTextSize(13);
        mTvDescription.setTextColor(getResources().getColor(R.color.font_second_color));
        mTvDescription.setPadding(0, padding / 2, 0, 0);
        mLlInfo.addView(mTvDescription);
        addView(mLlInfo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mWebView = new WebView(context);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Fires for each finished page load, so every loadDataWithBaseURL call reaches the
                // listener once it completes.
                notifyLoadFinished();
            }
        });
        // WRAP_CONTENT lets the WebView grow to the height of the rendered body inside the header.
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView commentTop = new TextView(context);
        // The fixed id lets outside code find the comment heading through findViewById on this
        // header.
        commentTop.setId(R.id.header_news_detail_comment_top_layout);
        commentTop.setText("全部评论");
        commentTop.setTextSize(16);
        commentTop.setTextColor(getResources().getColor(R.color.font_main_color));
        commentTop.setPadding(padding, padding, padding, padding / 2);
        addView(commentTop, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The listener is stored before loading so both the onPageFinished path and the empty-body
     * path can reach it; a later call replaces the earlier listener.
     */
    public void setDetail(NewsDetail detail, LoadWebListener listener) {
        mLoadWebListener = listener;
        mTvTitle.setText(detail.getTitle());
        mTvDescription.setText(detail.getDescription());
        // An empty or null description removes the line entirely so it leaves no gap under the
        // title.
        mTvDescription.setVisibility(TextUtils.isEmpty(detail.getDescription()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(detail.getContent())) {
            mWebView.setVisibility(View.VISIBLE);
            // With a null base URL the body is rendered as an HTML string decoded as UTF-8.
            mWebView.loadDataWithBaseURL(null, detail.getContent(), "text/html", "utf-8", null);
        } else {
            mWebView.setVisibility(View.GONE);
            // No page load will happen, so the listener is told right away that the body is done.
            notifyLoadFinished();
        }
    }

    private void notifyLoadFinished() {
        if (mLoadWebListener != null) {
            mLoadWebListener.onLoadFinished();
        }
    }

    public void onPause() {
        mWebView.onPause();
    }

    public void onResume() {
        mWebView.onResume();
    }

    /**
     * After destroy the WebView must not be used again, so this belongs at the end of the page's
     * life.
     */
    public void onDestroy() {
        mWebView.destroy();
    }
}
