// Stand-in for the Umeng share SDK (com.umeng.socialize): no platform is reached; share() hands what was shared to
// the listener (onStart, then onResult) and keeps it as the last share (getLastShare).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

public class ShareAction {

    private static ShareAction sLastShare;

    private SHARE_MEDIA mPlatform;
    private BaseMediaObject mMedia;
    private String mText;
    private UMShareListener mListener;

    /**
     * The activity is dropped in this stub; the Umeng ShareAction keeps it to open the chosen
     * platform's share screen.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMImage image) {
        mMedia = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia = web;
        return this;
    }

    public ShareAction withMedia(UMVideo video) {
        mMedia = video;
        return this;
    }

    public ShareAction withMedia(UMusic music) {
        mMedia = music;
        return this;
    }

    public ShareAction withMedia(UMMin min) {
        mMedia = min;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        sLastShare = this;
        if (mListener != null) {
            // Both callbacks run at once, in this call, with no platform reached; in the Umeng SDK
            // onResult comes only after the platform reports the share as done.
            mListener.onStart(mPlatform);
            mListener.onResult(mPlatform);
        }
    }

    /** The last ShareAction whose share() ran, or null. */
    public static ShareAction getLastShare() {
        return sLastShare;
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    public BaseMediaObject getMedia() {
        return mMedia;
    }

    public String getText() {
        return mText;
    }

    public String getTitle() {
        return mMedia != null ? mMedia.getTitle() : null;
    }

    public String getUrl() {
        return mMedia != null ? mMedia.getUrl() : null;
    }

    public String getDescription() {
        return mMedia != null ? mMedia.getDescription() : null;
    }

    public UMImage getThumb() {
        return mMedia != null ? mMedia.getThumb() : null;
    }
}
