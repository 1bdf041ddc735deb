/*
 * File-system helpers: recursive size and clearing of directories, whole-file reading, parsing
 * names and extensions from paths and URLs, and turning a Uri into a readable File. getFileFromUri
 * tries the cheapest route first: a file Uri's own path, then the media store's _data column. Only
 * after that does it copy the content into the app cache, naming the copy with
 * getFileNameFromPath.
 */
package com.library.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

public class FileUtil {

    /**
     * 文件夹（含子文件夹）的总大小，单位字节
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory, which then counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 删除文件夹下所有内容，文件夹本身保留
     */
    public static void clearDir(File dir) {
        File[] children = dir != null ? dir.listFiles() : null;
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A directory's contents are cleared before its own delete call, since a directory
                // must be empty to be deleted. Failed deletes are ignored and leave the entry in
                // place.
                clearDir(child);
            }
            child.delete();
        }
    }

    /**
     * 读取整个文件，失败返回null
     */
    public static byte[] file2Bytes(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 扩展名（不含点），如 "a/b.pdf" 得到 "pdf"；没有扩展名返回""
     */
    public static String getExtensionName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        String name = getFileNameFromPath(fileName);
        int dot = name.lastIndexOf('.');
        // Only the last dot in the name after the final '/' counts: 'x.tar.gz' gives 'gz',
        // '.bashrc' gives 'bashrc', and 'b.' gives an empty string.
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    /**
     * 路径或url中的文件名，如 "http://host/a/b.pdf?x=1" 得到 "b.pdf"
     */
    public static String getFileNameFromPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int query = path.indexOf('?');
        if (query >= 0) {
            // The query is cut off first, so a '/' inside it can't be taken as the start of the
            // name; a string with no '/' is returned whole.
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 由Uri得到本地文件：file://直接取路径；content://先查_data列，查不到时把内容复制到应用缓存目录
     *
     * @param selection 查询_data列时的条件，可为空
     * @param authority 本应用FileProvider的authority，这种Uri只能复制
     */
    public static File getFileFromUri(Context context, Uri uri, String selection, String authority) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        ContentResolver resolver = context.getContentResolver();
        String displayName = null;
        // A Uri with the given provider authority skips the _data query and is always copied.
        if (!TextUtils.equals(authority, uri.getAuthority())) {
            try (Cursor c = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    TextUtils.isEmpty(selection) ? null : selection, null, null)) {
                if (c != null && c.moveToFirst()) {
                    String path = c.getString(0);
                    // The path is used only if it can be read; otherwise the copy below runs.
                    if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
                        return new File(path);
                    }
                }
            } catch (Exception e) {
                // _data列不可读（新系统），走复制
            }
        }
        try (Cursor c = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                displayName = c.getString(0);
            }
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(displayName)) {
            displayName = uri.getLastPathSegment();
        }
        // Passing the name through getFileNameFromPath keeps only the part after the last '/', so
        // the copy lands directly in the cache directory. An existing file of the same name is
        // overwritten.
        File out = new File(context.getCacheDir(), getFileNameFromPath(displayName));
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                os.write(buffer, 0, len);
            }
            return out;
        } catch (IOException e) {
            return null;
        }
    }
}
