/*
 * Wraps the system DownloadManager so that one download at a time is tracked. A request is built
 * from the builder-style flags, saved under the app's external files directory and enqueued, and a
 * completion receiver is registered on the application context. That receiver matches the
 * broadcast's id against the stored downloadId, unregisters itself, reads the final status and
 * file Uri, and then calls the overridable onDownloadComplete hook followed by the soft-referenced
 * listener. cancel removes an unfinished download, unregisters the receiver and reports an abort.
 * Subclasses may supply the notification text and the completion handling.
 */
package com.library;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.library.utils.FileUtil;
import com.library.utils.SystemUtil;

import java.io.File;
import java.lang.ref.SoftReference;

public class DownloadUtil {

    private String mFileName;
    private Context mContext;
    private DownloadManager mDownloadManager;
    /**
     * 0 means no tracked download; it is reset after completion and after a cancel that removes
     * the file.
     */
    private long downloadId;
    private boolean mShowNotification = true; //是否显示通知
    private boolean mIsVisibleInUi = true; //是否显示在下载列表中
    /**
     * Soft reference so this helper does not keep the listener alive; once it is collected,
     * callbacks are skipped silently.
     */
    private SoftReference<DownloadListener> mListener;

    public DownloadUtil(Context context, String fileName) {
        // The application context is used both to register the receiver and, through
        // getApplicationContext in onReceive, to unregister it, so both calls act on the same
        // context.
        mContext = context.getApplicationContext();
        mFileName = fileName;
        mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Returns this for chaining; the flag is read only when a request is built, so set it before
     * downloadFile or downloadApk.
     */
    public DownloadUtil setShowNotification(boolean showNotification) {
        mShowNotification = showNotification;
        return this;
    }

    public DownloadUtil isVisibleInDownloadUi(boolean visibleInUi) {
        mIsVisibleInUi = visibleInUi;
        return this;
    }

    public void downloadFile(String url, String path) {

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        buildNotification(request);
        request.setVisibleInDownloadsUi(mIsVisibleInUi);
        // A null type puts the file at the root of the app's external files directory, e.g. path
        // "docs" and name "a.pdf" give docs/a.pdf there.
        if (!TextUtils.isEmpty(path)) {
            request.setDestinationInExternalFilesDir(mContext, null, path + File.separator + mFileName);
        } else {
            request
                .setDestinationInExternalFilesDir(mContext, null, mFileName);
        }
        request.setMimeType(getMimeType());

        //注册下载完成广播
        mContext.registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Overwrites any earlier id, so only the most recently enqueued download is matched by the
        // receiver.
        downloadId = mDownloadManager.enqueue(request);
    }

    private String getMimeType() {
        String ext = FileUtil.getExtensionName(mFileName);
        if (TextUtils.isEmpty(ext)) {
            return "file/*";
        }

        String mine = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mine == null || mine.isEmpty()) {
            return "file/*";
        }

        return mine;
    }

    public void downloadApk(String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        buildNotification(request);
        request.setVisibleInDownloadsUi(mIsVisibleInUi);
        // APKs go to the Download subfolder of the app's external files directory, and their MIME
        // type is fixed rather than taken from the name.
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, mFileName);
        request.setMimeType("application/vnd.android.package-archive");

        mContext.registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        downloadId = mDownloadManager.enqueue(request);

    }

    /**
     * With notifications off, the request keeps DownloadManager's default visibility, title and
     * description.
     */
    private void buildNotification(DownloadManager.Request request) {
        if (mShowNotification) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setTitle(getNotificationTitle(mContext));
            request.setDescription(getNotificationDescription(mContext));
        }
    }

    public void setListener(DownloadListener listener) {
        this.mListener = new SoftReference<>(listener);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                // Completion is broadcast for every download in the system, so ids belonging to
                // other downloads are ignored.
                if (downId == downloadId) {
                    // Unregistering before the callbacks run means a repeated broadcast for this
                    // id cannot deliver them twice.
                    context.getApplicationContext().unregisterReceiver(this);
                    int status = queryDownloadStatus(mDownloadManager, downId);
                    Uri fileUri = mDownloadManager.getUriForDownloadedFile(downId);
                    // Success only for STATUS_SUCCESSFUL; a failed download or a missing row (-1)
                    // reports false, and fileUri may then be null.
                    onDownloadComplete(mContext, status == DownloadManager.STATUS_SUCCESSFUL, fileUri);
                    DownloadListener listener = mListener != null ? mListener.get() : null;
                    if (listener != null) {
                        listener.onDownloadComplete(mContext, status == DownloadManager.STATUS_SUCCESSFUL,
                                fileUri);
                    }

                    // Clearing the id keeps a later cancel from removing the finished file.
                    downloadId = 0;
                }


            }
        }
    };

    protected String getNotificationTitle(Context context) {
        return SystemUtil.getAppName(mContext);
    }

    protected String getNotificationDescription(Context context) {
        return "";
    }

    /**
     * Empty hook for subclasses; it runs before the listener is called.
     */
    protected void onDownloadComplete(final Context context, boolean success, Uri fileUri) {

    }

    public void cancel(boolean removeFile) {
        // A finished download is kept and only an unfinished one is removed; without removeFile
        // the download keeps running, but with the receiver unregistered below nobody hears of its
        // completion.
        if (downloadId != 0 && removeFile) {
            if (queryDownloadStatus(mDownloadManager, downloadId) != DownloadManager.STATUS_SUCCESSFUL) {
                mDownloadManager.remove(downloadId);
            }
            downloadId = 0;
        }

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; swallowing it lets cancel run after completion or before any download.
        try {
            mContext.unregisterReceiver(mReceiver);
        } catch (Exception e) {

        }

        // The abort is reported on every cancel, even when the download has already finished.
        DownloadListener listener = mListener != null ? mListener.get() : null;
        if (listener != null) {
            listener.onDownloadAbort(mContext);
        }
    }


    public interface DownloadListener {
        void onDownloadComplete(Context context, boolean success, Uri fileUri);

        void onDownloadAbort(Context context);
    }

    /**
     * Returns a DownloadManager status constant, or -1 when no row exists for the id; the cursor
     * is closed on every path.
     */
    public static int queryDownloadStatus(DownloadManager downloadManager, long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);

        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                return c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            } else {
                // the download has been removed
                return -1;
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
