/*
 * Displays a poster image from a URL and lets the user share it to one of four platforms or save
 * it. Each share button maps its view id to a SHARE_MEDIA value and builds a Share from the URL,
 * title and description taken from the intent. ShareSdkUtil.buildImageThumbnail is then asked to
 * prepare the image, and mShareCallback hides the waiting dialog and performs the share. Saving
 * loads the poster as a Bitmap with Glide and writes it as poster.jpg under the app's temp picture
 * directory, then toasts the path or a failure.
 */
package com.alvoro.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.alvoro.R;
import com.alvoro.configs.AppConfig;
import com.alvoro.details.Share;
import com.alvoro.details.ShareSdkUtil;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.library.threads.IApiCallback;
import com.library.utils.AppToast;
import com.library.utils.BitmapUtil;
import com.library.widget.GlidImageView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

public class CreatePosterActivity extends ToolbarActivity {

    private static final String EXTRA_POSTER_PIC_URL = "EXTRA_POSTER_PIC_URL";
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_DESC = "EXTRA_DESC";

    /**
     * None of the extras are checked, so a null URL is passed on to setImagePath, Glide and the
     * Share bean.
     */
    public static void open(Context context, String picUrl, String title, String desc) {
        Intent intent = new Intent(context, CreatePosterActivity.class);
        intent.putExtra(EXTRA_POSTER_PIC_URL, picUrl);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_DESC, desc);
        context.startActivity(intent);
    }

    private String mPosterPic;
    private String mTitle;
    private String mDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_poster);

        mPosterPic = getIntent().getStringExtra(EXTRA_POSTER_PIC_URL);
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        mDesc = getIntent().getStringExtra(EXTRA_DESC);

        ((GlidImageView) findViewById(R.id.poster)).setImagePath(mPosterPic);
        findViewById(R.id.share_friend).setOnClickListener(mOnClickListener);
        findViewById(R.id.share_wechat).setOnClickListener(mOnClickListener);
        findViewById(R.id.share_qq).setOnClickListener(mOnClickListener);
        findViewById(R.id.share_weibo).setOnClickListener(mOnClickListener);
        findViewById(R.id.save_poster).setOnClickListener(mOnClickListener);
    }


    private IApiCallback<Bitmap> mShareCallback = new IApiCallback<Bitmap>() {
        @Override
        public boolean onStart(Object[] objects) {
            // When this returns false, the thumbnail work does not go ahead, and the waiting
            // dialog is shown only when it does.
            boolean networkAvail = checkNetworkAvaible(false);
            if (networkAvail) {
                showWaittingDialog();
            }
            return networkAvail;
        }

        @Override
        public void runningCallback(Object[] objects) {

        }

        @Override
        public void onComplete(Bitmap bitmap, Object[] objects) {
            dismissWaittingDialog();
            // The bitmap parameter is not read. The share uses the Share object cast from
            // objects[1].
            Share share = (Share) objects[1];
            ShareSdkUtil.shareImage(CreatePosterActivity.this, share);
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.save_poster) {
                // Glide.with(view) ties the load to the clicked view's lifecycle. The bitmap
                // arrives asynchronously in one of the two callbacks below.
                Glide.with(view).asBitmap().load(mPosterPic).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        AppToast.show(CreatePosterActivity.this, R.string.operate_fail);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // tmpJpg is built only for the toast text. The save call gets the
                        // directory and the file name separately, and both use the same fixed name
                        // "poster.jpg" on every save.
                        String tmpJpg = AppConfig.getTmpPicDir(CreatePosterActivity.this) + File.separator + "poster" + ".jpg";
                        if (BitmapUtil.saveImageToGallery(CreatePosterActivity.this, resource, new File(AppConfig.getTmpPicDir(CreatePosterActivity.this)), "poster" + ".jpg")) {
                            AppToast.show(CreatePosterActivity.this, getString(R.string.save_image_to_prefix, tmpJpg), 1);
                        } else {
                            AppToast.show(CreatePosterActivity.this, R.string.operate_fail);
                        }
                    }
                });
            } else {
                // media stays null only for an id outside the four cases. onCreate attaches this
                // listener only to those four buttons and save_poster, which is handled above.
                SHARE_MEDIA media = null;
                switch (view.getId()) {
                    case R.id.share_wechat:
                        media = SHARE_MEDIA.WEIXIN;
                        break;
                    case R.id.share_qq:
                        media = SHARE_MEDIA.QQ;
                        break;
                    case R.id.share_friend:
                        media = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case R.id.share_weibo:
                        media = SHARE_MEDIA.SINA;
                        break;
                }
                // A new Share is built on each click, so the media set here does not carry over to
                // a later share.
                Share bean = buildShare();
                bean.setMedia(media);
                ShareSdkUtil.buildImageThumbnail(view.getContext(), bean, mShareCallback);
            }
        }
    };

    private Share buildShare() {
        Share share = new Share();
        share.setImageUrl(mPosterPic);
        share.setTitle(mTitle);
        share.setDescription(mDesc);
        return share;
    }
}
