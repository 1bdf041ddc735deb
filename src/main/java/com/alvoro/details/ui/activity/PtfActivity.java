/*
 * Displays a local PDF inside a web view by loading the bundled pdf.js viewer page with the file's
 * path as its file parameter. Callers open it through show, which passes path, title and id as
 * intent extras; initView reads them, reports a click for the file when an id is present, styles
 * the title bar and wires the more icon to a file share dialog.
 */
package com.alvoro.details.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.apihelper.CommonApiHelper;
import com.alvoro.details.BBShareDialogBuilder;
import com.alvoro.details.base.BaseActivity;
import com.alvoro.details.base.BasePresenter;
import com.alvoro.details.widget.glideimage.util.Utils;
import com.just.agentweb.AgentWebView;

import java.io.File;

public class PtfActivity extends BaseActivity {
    public static final String FILE_URL = "file_url";
    public static final String FILE_TITLE = "FILE_TITLE";
    public static final String FILE_ID = "FILE_ID";

    AgentWebView mWebView;
    TextView mTvTitle;
    ImageView mIvMore;

    private String fileUrl = "";

    private String mTitle;
    private String mFileId;

    @Override
    public void initView() {
        super.initView();
        fileUrl = getIntent().getStringExtra(FILE_URL);
        mTitle = getIntent().getStringExtra(FILE_TITLE);
        mFileId = getIntent().getStringExtra(FILE_ID);

        // A click is reported only when an id was passed.
        if (!TextUtils.isEmpty(mFileId)) {
            CommonApiHelper.addFileCount(this, mFileId, "clickNum");
        }

        new File(fileUrl);
        mTvTitle.setText(mTitle);
        // Keeps the title to one line about ten ems wide, ending in an ellipsis when longer.
        mTvTitle.setMaxEms(10);
        mTvTitle.setLines(1);
        mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
        mIvMore.setImageResource(R.mipmap.share);
        mIvMore.setPadding(0, 0, Utils.dp2px(this, 10.0F), 0);
        mIvMore.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        mIvMore.setVisibility(View.VISIBLE);
        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BBShareDialogBuilder.ShareFileBuilder builder = BBShareDialogBuilder.withFile(PtfActivity.this);
                // A missing or non-numeric id falls back to 0, e.g. "12" gives 12 while "abc"
                // gives 0.
                int fileId = 0;
                if (!TextUtils.isEmpty(mFileId)) {
                    try {
                        fileId = Integer.parseInt(mFileId);
                    } catch (NumberFormatException e) {
                        fileId = 0;
                    }
                }
                builder.build(4, fileId, mTitle, " ", fileUrl, "", null, null)
                        .create().show();
            }
        });

        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // File access lets the asset viewer page read the local file, while universal access from
        // file URLs stays off.
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(true);
        webSetting.setAllowUniversalAccessFromFileURLs(false);

        mWebView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + Uri.encode("file://" + fileUrl));
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen works without a presenter.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_ptf;
    }

    public static void show(Context context, String fileUrl, String fileTitle, String fileId) {
        Intent intent = new Intent(context, PtfActivity.class);
        intent.putExtra(PtfActivity.FILE_URL, fileUrl);
        intent.putExtra(PtfActivity.FILE_TITLE, fileTitle);
        intent.putExtra(PtfActivity.FILE_ID, fileId);
        // Starting an activity from a context that is not an activity needs the new task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    void onClickBtnBack(View view) {
        finish();
    }
}
