// Stand-in for the Umeng share SDK (com.umeng.socialize.media): an image given by url, bitmap or resource id.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {

    /** Largest size a shared image is decoded to. */
    public static int MAX_WIDTH = 768;
    public static int MAX_HEIGHT = 1024;

    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    private Bitmap mBitmap;
    private int mResId;

    public UMImage(Context context, String url) {
        super(url);
    }

    public UMImage(Context context, Bitmap bitmap) {
        super(null);
        mBitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        super(null);
        mResId = resId;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public int getResId() {
        return mResId;
    }
}
