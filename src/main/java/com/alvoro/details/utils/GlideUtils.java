/*
 * Static helpers that start a Glide load from a URL into an ImageView, bound to the given Context
 * through Glide.with. The loads use default options, an optional placeholder, or a circular crop.
 * Glide performs each load asynchronously, so every method returns before the image appears.
 */
package com.alvoro.details.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    public static void load(Context context, String url, ImageView imageView) {
        // Empty options, so this call behaves like the four-argument overload when it is given -1.
        RequestOptions myOptions = new RequestOptions();
        Glide.with(context).load(url).apply(myOptions).into(imageView);
    }
    /**
     * 加载网络图片
     *
     * @param context            上下文
     * @param url                图片url
     * @param imageView          加载到的imagView
     * @param placeholderResId   加载中显示的占位图id，为-1时不设置占位图。
     */
    public static void load(Context context, String url, ImageView imageView, int placeholderResId) {
        // -1 is the only value that skips the placeholder; any other id, including 0, is passed to
        // placeholder().
        if (placeholderResId == -1){
            Glide.with(context)
                    .load(url)
                    .into(imageView);
        }else{
            RequestOptions myOptions = new RequestOptions().placeholder(placeholderResId);

            Glide.with(context)
                    .load(url)
                    .apply(myOptions)
                    .into(imageView);
        }

    }


    /**
     * 加载圆形图片
     */
    public static void loadRound(Context context, String url, ImageView iv) {
        // Both crops are set on one RequestOptions before the load, so the circle options apply to
        // this request only.
        RequestOptions mCircleOptions = new RequestOptions()
                .centerCrop()
                .circleCrop();
        Glide.with(context).load(url).apply(mCircleOptions).into(iv);
    }
}
