/*
 * Shares content through the Umeng share SDK, and sends files directly through the WeChat SDK.
 * buildImageThumbnail downloads the share image through an ApiRunnable and stores a decoded bitmap
 * on the Share. shareImage and showShare then prefer that bitmap over the raw URL as the
 * thumbnail, so calling buildImageThumbnail first gives them a ready thumbnail. showShare picks
 * the media kind from share.getType() and the target platform, while shareImage sends a single
 * image. showShare reports results as toasts through the shared listener, while shareImage hands
 * results to the Share object itself.
 */
package com.alvoro.details;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alvoro.App;
import com.alvoro.R;
import com.alvoro.apihelper.CommonApiHelper;
import com.alvoro.http.BaseApi;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.library.threads.ApiRunnable;
import com.library.threads.IApiCallback;
import com.library.utils.AppToast;
import com.library.utils.BitmapUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

import java.io.File;
import java.lang.ref.SoftReference;

public class ShareSdkUtil {

    /**
     * One listener instance serves every showShare call. It shows a success, error-message or
     * cancel toast using the application context, so it holds no activity.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            AppToast.show(App.get(), R.string.share_success);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            AppToast.show(App.get(), t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            AppToast.show(App.get(), R.string.share_cancel);
        }
    };

    /**
     * Does nothing when share is null or has no image URL, and the callback is then never called.
     */
    public static void buildImageThumbnail(Context activity, Share share, IApiCallback<Bitmap> callback) {
        if (null != share && !TextUtils.isEmpty(share.getImageUrl())) {
            // The constructor arguments become params 0, 1 and 2 (context, share, callback). The
            // callback is wrapped in a SoftReference so the task does not keep it strongly
            // reachable.
            new ApiRunnable<Bitmap>(activity, share, new SoftReference<IApiCallback<Bitmap>>(callback)) {
                @Override
                protected boolean onStart() {
                    // If the callback has been cleared, the task goes ahead as if the callback had
                    // agreed to start.
                    IApiCallback<Bitmap> callback = (IApiCallback<Bitmap>) ((SoftReference) getParam(2)).get();
                    if (callback != null) {
                        return callback.onStart(getParams());
                    } else {

                        //callback为空时直接返回true
                        return true;
                    }
                }

                @Override
                public void onComplete(Bitmap result) {
                    Share share = (Share) getParam(1);
                    // A null result leaves any earlier thumbnail on the share unchanged, and the
                    // callback is told either way.
                    if (result != null && null != share) {
                        share.setThumbBitmap(result);
                    }
                    IApiCallback<Bitmap> callback = (IApiCallback<Bitmap>) ((SoftReference) getParam(2)).get();
                    if (callback != null) {
                        callback.onComplete(result, getParams());
                    }
                }

                @Override
                public Bitmap call() {
                    Context activity = (Context) getParam(0);
                    Share share = (Share) getParam(1);
                    try {
                        // Downloads the original image to a file with Glide, then decodes it
                        // scaled to the Umeng image bounds; any failure is swallowed and yields
                        // null.
                        File file = Glide.with(activity)
                                .load(share.getImageUrl())
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                        if (null != file) {
                            return BitmapUtil.decoderImageFile(file, UMImage.MAX_WIDTH, UMImage.MAX_HEIGHT);
                        }
                    } catch (Exception e) {

                    }
                    return null;
                }
            }.start();
        }
    }

    /**
     * 分享图片
     **/
    public static void shareImage(Activity activity, Share share){
        UMImage image;
        // With a URL, the URL is the image and the prepared bitmap, if there is one, becomes its
        // thumbnail; without a URL, the app's share logo is sent.
        if(!TextUtils.isEmpty(share.getImageUrl())){
            image = new UMImage(activity, share.getImageUrl());
            if (share.getThumbBitmap() != null) {
                UMImage thumb = new UMImage(activity, share.getThumbBitmap());
                // Bitmaps with alpha are compressed as PNG so their transparency survives; other
                // bitmaps keep the media default.
                if (share.getThumbBitmap().hasAlpha()){
                    thumb.compressFormat = Bitmap.CompressFormat.PNG;
                }
                image.setThumb(thumb);
            }
        }else{
            image = new UMImage(activity, R.mipmap.share_logo);
        }
        image.setTitle(share.getTitle());
        image.setDescription(share.getDescription());

        // share is given the activity and then used as the share callback in place of the shared
        // toast listener.
        share.setActivity(activity);
        new ShareAction(activity)
                .withMedia(image)
                .setPlatform(share.getMedia())
                .setCallback(share).share();

    }

    /**
     * 按平台分享网页、视频、音频或小程序
     */
    public static void showShare(final Activity activity, SHARE_MEDIA platform, Share share) {

        String subfix = BaseApi.H5_SHARE_SUBFIX;

        // Every media kind below points at the share URL with this suffix appended.
        String url = share.getUrl().concat(subfix);

        UMWeb web = new UMWeb(url);
        web.setTitle(share.getTitle());
        UMImage image = null;
        UMImage urlImage = new UMImage(activity, R.mipmap.share_logo);
        // GIF URLs, empty URLs and the literal "音频" marker fall back to the logo as thumbnail;
        // otherwise the prepared bitmap wins over the URL. image stays null in the fallback cases,
        // and the media built later test for that.
        if(!TextUtils.isEmpty(share.getImageUrl()) && !share.getImageUrl().contains(".gif")){
          if (!share.getImageUrl().equals("音频")){
              if (share.getThumbBitmap() != null) {
                  image = new UMImage(activity, share.getThumbBitmap());
                  if (share.getThumbBitmap().hasAlpha()){
                      image.compressFormat = Bitmap.CompressFormat.PNG;
                  }
              } else {
                  image = new UMImage(activity, share.getImageUrl());
              }
              web.setThumb(image);
          } else {
              web.setThumb(urlImage);
          }


        }else{
            web.setThumb(urlImage);
        }
        web.setDescription(share.getDescription());


        UMVideo video = null;
        UMusic umMusic = null;
        // Type 1 adds a video and type 2 an audio item, each reusing the thumbnail or the logo;
        // other types build neither.
        if (share.getType() ==1){
            video = new UMVideo(url);
            video.setTitle(share.getTitle());
            if (null == image){
                video.setThumb(urlImage);
            } else {
                video.setThumb(image);
            }
            video.setDescription(share.getDescription());
        } else if (share.getType() ==2){
            umMusic = new UMusic(url);
            umMusic.setTitle(share.getTitle());
            if (null == image){
                umMusic.setThumb(urlImage);
            } else {
                umMusic.setThumb(image);
            }
            umMusic.setDescription(share.getDescription());
            umMusic.setmTargetUrl(url);
        }

        // For WEIXIN, type 4 sends a file directly and every other type is sent as a mini program
        // card, so the video, audio and web media built above are not used for this platform.
        if (platform == SHARE_MEDIA.WEIXIN ){
            if (share.getType() == 4){
                shareFileToWeiXin(activity, share);
            } else {
                UMMin umMin = new UMMin(url);
                if (null == image) {
                    umMin.setThumb(urlImage);
                } else {
                    umMin.setThumb(image);
                }
                umMin.setTitle(share.getTitle());
                umMin.setDescription(share.getDescription());
                if (share.getType() == 3) {
                    // An explicit mini program URL wins; otherwise the path is built from the id.
                    // For example, type 3 with id 42 gives /pages/home/index/index?helperId=42,
                    // type 5 uses guideId and other types use articleId.
                    umMin.setPath(TextUtils.isEmpty(share.getMiniUrl()) ? "/pages/home/index/index?helperId=" + share.getId() : share.getMiniUrl());
                } else if (share.getType() == 5) {
                    umMin.setPath(TextUtils.isEmpty(share.getMiniUrl()) ? "/pages/child/index/index?guideId=" + share.getId() : share.getMiniUrl());
                } else {
                    umMin.setPath(TextUtils.isEmpty(share.getMiniUrl()) ? "/pages/home/index/index?articleId=" + share.getId() : share.getMiniUrl());
                }
                umMin.setUserName("YOUR_MINI_PROGRAM_ID");
                new ShareAction(activity)
                        .withMedia(umMin)
                        .setPlatform(platform)
                        .setCallback(shareListener).share();
            }

        } else {
            // On other platforms, video is sent first (with its title also as text), then audio,
            // and otherwise the web page.
            if (video != null){
                new ShareAction(activity)
                        .withText(video.getTitle())
                        .withMedia(video)
                        .setPlatform(platform)
                        .setCallback(shareListener).share();
            } else if (umMusic != null){
                new ShareAction(activity)
                        .withMedia(umMusic)
                        .setPlatform(platform)
                        .setCallback(shareListener).share();
            } else {
                new ShareAction(activity)
                        .withMedia(web)
                        .setPlatform(platform)
                        .setCallback(shareListener).share();
            }
        }
    }

    /**
     * 分享文件给微信好友
     */
    public static void shareFileToWeiXin(Context activity, Share share) {
        // The share URL is treated as a local file path here.
        File file = new File(share.getUrl());
        WXFileObject fileObject = new WXFileObject();
        fileObject.setFilePath(file.getAbsolutePath());



        WXMediaMessage msg = new WXMediaMessage(fileObject);
        msg.title = share.getTitle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();

        // The current time in milliseconds gives each request its transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends the file to a single chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WEIXIN_APP_ID");
        iwxapi.sendReq(req);
        // Only shares with a positive id call addFileCount with the forwardNum field.
        if (share.getId() > 0) {
            CommonApiHelper.addFileCount(activity, String.valueOf(share.getId()), "forwardNum");
        }
    }


}
