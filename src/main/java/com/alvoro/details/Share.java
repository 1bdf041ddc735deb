/*
 * Holds the data of one share request, texts, target url, image url or bitmap, mini-program path,
 * platform and the calling activity, as plain settable fields. It also implements UMShareListener,
 * so the same object can be handed to the share SDK as the listener; success, error and cancel
 * each show a toast on the stored activity, while start shows nothing.
 */
package com.alvoro.details;

import android.app.Activity;
import android.graphics.Bitmap;

import com.alvoro.R;
import com.library.utils.AppToast;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享内容；分享图片时它本身也是分享结果的回调，结果用 activity 提示.
 * type: 1..5，3 助手 5 育儿指导，其余为文章（决定小程序路径）
 */
public class Share implements UMShareListener {

    private int id;
    private int type;
    private String title;
    private String summary;
    private String content;
    private String description;
    private String url;
    private String imageUrl;
    private String miniUrl; // 小程序路径，为空时按 type 生成
    private String appName;
    private int appShareIcon;
    private int bitmapResID;
    /**
     * A thumbnail kept as a decoded bitmap, unlike imageUrl, which is only a path.
     */
    private Bitmap thumbBitmap;
    /**
     * Target platform of this request; null until setMedia is called.
     */
    private SHARE_MEDIA media;
    /**
     * Must be set before this object is used as a listener, because every toast below is shown on
     * it.
     */
    private Activity activity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMiniUrl() {
        return miniUrl;
    }

    public void setMiniUrl(String miniUrl) {
        this.miniUrl = miniUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppShareIcon(int appShareIcon) {
        this.appShareIcon = appShareIcon;
    }

    public void setBitmapResID(int bitmapResID) {
        this.bitmapResID = bitmapResID;
    }

    public Bitmap getThumbBitmap() {
        return thumbBitmap;
    }

    public void setThumbBitmap(Bitmap thumbBitmap) {
        this.thumbBitmap = thumbBitmap;
    }

    public SHARE_MEDIA getMedia() {
        return media;
    }

    public void setMedia(SHARE_MEDIA media) {
        this.media = media;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        AppToast.show(activity, R.string.share_success);
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The exception's own message is shown as it is.
        AppToast.show(activity, t.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        AppToast.show(activity, R.string.share_cancel);
    }
}
