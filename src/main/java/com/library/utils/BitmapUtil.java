/*
 * Two image helpers. One decodes a file at a size reduced by a power of two. The other writes a
 * bitmap as a JPEG file and asks the media scanner to index it.
 */
package com.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * 按最大宽高缩小解码图片（采样率取2的幂），宽高不超过maxWidth x maxHeight
     */
    public static Bitmap decoderImageFile(File file, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass only reads the dimensions into options; no pixels are allocated.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        // Example: a 4000x3000 image with limits of 1080x1920 tries 1 and 2, then stops at 4,
        // giving 1000x750.
        while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * 以jpg保存到dir/fileName并通知媒体库扫描
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, File dir, String fileName) {
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, fileName);
        try (FileOutputStream os = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        // The scan is requested only after try-with-resources has closed the stream, so the file
        // is complete.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()},
                new String[]{"image/jpeg"}, null);
        return true;
    }
}
