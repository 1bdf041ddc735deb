/*
 * Turns a file or content Uri into a filesystem path string for callers that need a path.
 */
package com.alvoro.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Uri 转本地文件路径
 */
public class UriUtil {

    /**
     * file:// 直接取路径，content:// 从内容提供者查询文件路径；取不到时为 null
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // Schemes other than file and content, such as http, fall through to null.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Only the DATA column is requested; a provider that lacks it makes
            // getColumnIndexOrThrow throw.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                    }
                } finally {
                    // The cursor is closed on every way out of the try, including the early
                    // return.
                    cursor.close();
                }
            }
        }
        return null;
    }
}
