/*
 * Singleton that shows a one-time chain of full-screen guide overlays, each pointing at an anchor
 * view supplied by a registered callback. showAssistantTip is the only public entry point. The
 * chain runs assistant, hot vip, article category, then article user; each step's next button
 * removes its overlay and shows the following step, while cancel ends the chain. When a callback
 * is missing, or returns a null anchor, the chain skips ahead. Each overlay holds a bitmap copy of
 * the anchor from buildSnapshot and a tip box placed by attachLay. mIsShowing is shared by all
 * steps.
 */
package com.alvoro.details.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.utils.SharePrefs;

import java.lang.ref.SoftReference;

public class NewGuideTip {
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile NewGuideTip mInstance;
    /**
     * Set just before a step's overlay is attached, and cleared when its cancel or next button
     * removes it.
     */
    private boolean mIsShowing; //当前是否有显示该提示了。
    /**
     * Soft references keep the singleton's hold on a registered callback from preventing its
     * collection under memory pressure. A cleared reference is treated the same as no callback.
     */
    private SoftReference<ShowArticleGuidTip> mArticleTipCallback;
    private SoftReference<OnGetAnchorViewListener> mHotVipTipCallback;
    private SoftReference<OnGetAnchorViewListener> mAssistantTipCallback;

    private NewGuideTip(){

    }

    /**
     * The outer check avoids locking once the instance exists. The inner check stops two threads
     * that both passed the outer check from each creating one.
     */
    public static NewGuideTip getInstance() {
        if (mInstance == null) {
            synchronized (NewGuideTip.class) {
                if (mInstance == null) {
                    mInstance = new NewGuideTip();
                }
            }
        }
        return mInstance;
    }

    /**
     * Each setter replaces the previous registration; only the latest callback is consulted.
     */
    public void setArticleTipCallback(ShowArticleGuidTip callback){
        mArticleTipCallback = new SoftReference<>(callback);
    }
    public void setHotVipTipCallback(OnGetAnchorViewListener callback){
        mHotVipTipCallback = new SoftReference<>(callback);
    }
    public void setAssistantTipCallback(OnGetAnchorViewListener callback){
        mAssistantTipCallback = new SoftReference<>(callback);
    }

    /**
     * Last step of the chain, with no fallback, so a missing callback or anchor ends the chain
     * silently. Cancel is hidden, which leaves the relabelled next button as the only way to
     * dismiss it.
     */
    private void showArticleUserTip(Activity activity){
        ShowArticleGuidTip callback = mArticleTipCallback != null ? mArticleTipCallback.get() : null;
        if (callback == null){
            return;
        }
        View anchor = callback.onGetUserDetailAnchorViewTip();
        if (anchor == null){
            return;
        }
       final View view = LayoutInflater.from(activity).inflate(R.layout.article_user_guide_lay, null, false);
        // Filled by buildSnapshot as anchor screen x, screen y, width, height.
        int[] rect = new int[4];
        buildSnapshot(anchor, view.findViewById(R.id.anchor_snapshot), rect);
        mIsShowing = true;
        ((TextView) view.findViewById(R.id.tip1)).setText(R.string.article_user_guide_tip_text1);
        ((TextView) view.findViewById(R.id.tip2)).setText(R.string.article_user_guide_tip_text2);
        // An empty listener makes the full-screen overlay consume every tap, so the screen
        // underneath cannot be touched while the tip shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截点击事件
            }
        });
        view.findViewById(R.id.cancel_btn).setVisibility(View.GONE);
        TextView nextBtn = view.findViewById(R.id.next_btn);
        nextBtn.setText(R.string.cant_wait_to_start);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removed through its parent because attachLay added it with addContentView.
                mIsShowing = false;
                ((ViewGroup)view.getParent()).removeView(view);
            }
        });
        // BOTTOM adds the anchor height and the -rect[3] offset takes it back off. For example,
        // anchor y=300, height 80 and content top 0 give 300 + 80 - 80 = 300, so the box's top
        // lines up with the anchor's top. LEFT aligns their left edges.
        attachLay(activity.getWindow(), rect, view, view.findViewById(R.id.assistant_content), Gravity.BOTTOM, Gravity.LEFT, 0, -rect[3]);
    }
    /**
     * Third step. It reuses the hot vip layout with its own strings, and on a missing callback or
     * anchor it falls through to the user tip.
     */
    private void showArticleCategroyTip(Activity activity){
        ShowArticleGuidTip callback = mArticleTipCallback != null ? mArticleTipCallback.get() : null;
        if (callback == null){
            showArticleUserTip(activity);
            return;
        }
        View anchor = callback.onGetCatalogTagAnchorView();
        if (anchor == null){
            showArticleUserTip(activity);
            return;
        }
       final View view = LayoutInflater.from(activity).inflate(R.layout.hot_vip_guide_lay, null, false);
        int[] rect = new int[4];
        buildSnapshot(anchor, view.findViewById(R.id.anchor_snapshot), rect);
        mIsShowing = true;
        ((TextView) view.findViewById(R.id.tip1)).setText(R.string.article_categroy_guide_tip_text1);
        ((TextView) view.findViewById(R.id.tip2)).setText(R.string.article_categroy_guide_tip_text2);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截点击事件
            }
        });
        // Cancel ends the chain here; only next continues to the user tip.
        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup)view.getParent()).removeView(view);
                mIsShowing = false;
            }
        });
        view.findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup)view.getParent()).removeView(view);
                mIsShowing = false;
                // Called after removal so at most one overlay from this chain is attached. If the
                // user tip finds no anchor, nothing appears and mIsShowing stays false.
                showArticleUserTip(activity);
            }
        });
        attachLay(activity.getWindow(), rect, view, view.findViewById(R.id.assistant_content), Gravity.BOTTOM, Gravity.RIGHT, 0, -rect[3]);
    }
    /**
     * Second step. Without its callback or anchor it moves on to the category step, keeping the
     * chain order.
     */
    private void showHotVipTip(Activity activity){
        OnGetAnchorViewListener callback = mHotVipTipCallback != null ? mHotVipTipCallback.get() : null;
        if (callback == null){
            showArticleCategroyTip(activity);
            return;
        }
        View anchor = callback.onGetAnchorView();
        if (anchor == null){
            showArticleCategroyTip(activity);
            return;
        }
       final View view = LayoutInflater.from(activity).inflate(R.layout.hot_vip_guide_lay, null, false);
        int[] rect = new int[4];
        buildSnapshot(anchor, view.findViewById(R.id.anchor_snapshot), rect);
        mIsShowing = true;
        ((TextView) view.findViewById(R.id.tip1)).setText(R.string.hot_vip_guide_tip_text1);
        ((TextView) view.findViewById(R.id.tip2)).setText(R.string.hot_vip_guide_tip_text2);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截点击事件
            }
        });
        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup)view.getParent()).removeView(view);
                mIsShowing = false;
            }
        });
        view.findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup)view.getParent()).removeView(view);
                mIsShowing = false;
                showArticleCategroyTip(activity);
            }
        });
        attachLay(activity.getWindow(), rect, view, view.findViewById(R.id.assistant_content), Gravity.BOTTOM, Gravity.RIGHT, 0, -rect[3]);
    }

    /**
     * Public entry point. The stored flag is read with a default of true, and written false before
     * any anchor is checked, so the guide is attempted only once even if no overlay ends up on
     * screen.
     */
    public void showAssistantTip(Activity activity) {
        if (activity == null){
            return;
        }
        if (!SharePrefs.getNewGuideTip(activity.getApplicationContext(), true)) {
            return;
        }
        SharePrefs.setNewGuideTip(activity, false);

        final View view = LayoutInflater.from(activity).inflate(R.layout.assistant_guide_lay, null, false);

        // Without the assistant anchor the chain moves on to the hot vip step, keeping the chain
        // order.
        OnGetAnchorViewListener callback = mAssistantTipCallback != null ? mAssistantTipCallback.get() : null;
        if (callback == null){
            showHotVipTip(activity);
            return;
        }
        View anchor = callback.onGetAnchorView();
        if (anchor == null) {
            showHotVipTip(activity);
            return;
        }
        int[] rect = new int[4];
        buildSnapshot(anchor, view.findViewById(R.id.anchor_snapshot), rect);
        mIsShowing = true;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截点击事件
            }
        });

        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup)view.getParent()).removeView(view);
                mIsShowing = false;
            }
        });
        view.findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup)view.getParent()).removeView(view);
                mIsShowing = false;
                showHotVipTip(activity);
            }
        });
        //该新的提示条，底部的位置为anchor的顶部。需要计算出：底部距离anchor顶部距离多小个像素；起始位置距离anchor的左边多少个像素。
        attachLay(activity.getWindow(), rect, view, view.findViewById(R.id.assistant_content), Gravity.TOP, Gravity.CENTER_HORIZONTAL, 0, rect[3]);
    }

    /**
     * 使提示条浮动在某个View的上面，即锚点。
     * @param window 所在Activity的窗口
     * @param rect 锚点的区域
     * @param tipView 整个提示布局，其中包含锚点区域的快照
     * @param contentView 真实显示提示的Lay(宽度不等于锚点的区域)
     * @param vDirection 提示内容相对于锚点的垂直方向。可选：Gravity.TOP, Gravity.BOTTOM
     * @param hDirection 提示内容相对于锚点的水平对齐方式。可选：Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL
     * @param horizontalOffset 水平方向位置调整的偏移值。
     * @param verticalOffset 垂直方向位置调整的偏移值。
     */
    private void attachLay(Window window, int[] rect, final View tipView, final View contentView, int vDirection, int hDirection, float horizontalOffset, float verticalOffset){
        // tipView is added full size over the activity content before contentView is measured. The
        // placement below is done with translations rather than layout margins.
        window.addContentView(tipView, new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // UNSPECIFIED specs let contentView report its natural size, which the offsets below use
        // as its measured width and height.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int offsetVertical, offsetHorizontal;
        if (vDirection == Gravity.TOP) {
            // Puts the box's bottom at the anchor's top before the offset. For example, anchor
            // y=1500, height 120, box height 400 and top 0, with the assistant step's offset of
            // 120, give 1500 - 0 - 400 + 120 = 1220, so the box bottom (1620) meets the anchor's
            // bottom.
            offsetVertical = rect[1] - contentView.getTop() - contentView.getMeasuredHeight();
            offsetVertical += (int) verticalOffset;
        }else if (vDirection == Gravity.BOTTOM){
            // Puts the box's top at the anchor's bottom edge before verticalOffset is added.
            offsetVertical = rect[1] - contentView.getTop() + rect[3];
            offsetVertical += (int) verticalOffset;
        }else {
            // Any other vertical gravity leaves the box at its layout position.
            offsetVertical = 0;
        }

        if (hDirection == Gravity.CENTER_HORIZONTAL) {
            int sw = rect[2];
            // Half of the extra width. For example, box width 600, anchor x=100 and width 200 give
            // off=200 and a translation of -100 with left 0, so the box spans -100 to 500, centred
            // on the anchor's centre at 200.
            int off = (contentView.getMeasuredWidth() - sw) / 2;
            offsetHorizontal = rect[0] - contentView.getLeft() - off;
            offsetHorizontal += (int) horizontalOffset;
        }else if (hDirection == Gravity.RIGHT){
            // Aligns right edges. For example, anchor x=700 and width 200 with box width 600 give
            // 700 - 600 + 200 = 300, so the box spans 300 to 900.
            offsetHorizontal = rect[0] - contentView.getLeft() - contentView.getMeasuredWidth() + rect[2];
            offsetHorizontal += (int) horizontalOffset;
        }else if (hDirection == Gravity.LEFT){
            // Aligns the box's left edge with the anchor's left edge.
            offsetHorizontal = rect[0] - contentView.getLeft();
            offsetHorizontal += (int) horizontalOffset;
        }else {
            offsetHorizontal = 0;
        }
        contentView.setTranslationX(offsetHorizontal);
        contentView.setTranslationY(offsetVertical);
    }
    /**
     * Writes the anchor's screen position and size into rect, then paints the anchor into a bitmap
     * set as the snapshot view's background. If either view is null, rect keeps its zeros and no
     * snapshot is made.
     */
    private void buildSnapshot(View anchor, View tipView, int[] rect){
        if (anchor == null || tipView == null) {
            return;
        }
        int[] location= new int[2];
        anchor.getLocationOnScreen(location);
        rect[0] = location[0];
        rect[1] = location[1];
        rect[2] = anchor.getWidth();
        rect[3] = anchor.getHeight();
        // Bitmap.createBitmap rejects a zero width or height, so the anchor must already be laid
        // out. ARGB_4444 uses half the memory of ARGB_8888 at lower colour depth.
        Bitmap bitmap = Bitmap.createBitmap(rect[2], rect[3], Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bitmap);
        // Renders the anchor's current appearance from its own origin into the bitmap.
        anchor.draw(c);
        // The snapshot view sits inside the inflated layout, so it has layout params. They are
        // resized to the anchor's exact size so the bitmap is not stretched.
        ViewGroup.LayoutParams lp = tipView.getLayoutParams();
        lp.width = rect[2];
        lp.height = rect[3];
        tipView.setLayoutParams(lp);
        tipView.setBackground(new BitmapDrawable(anchor.getResources(), bitmap));
    }

    /**
     * Supplies the view a guide step points at; returning null makes that step skip ahead in the
     * chain.
     */
    public interface OnGetAnchorViewListener{
        View onGetAnchorView();
    }
    /**
     * Anchors for the two article steps: the user-detail view for the last step and the
     * catalog-tag view for the category step.
     */
    public interface ShowArticleGuidTip{
        View onGetUserDetailAnchorViewTip();
        View onGetCatalogTagAnchorView();
    }
    /**
     * True from when a step's overlay is built until its cancel or next button removes it.
     */
    public boolean isShowing(){
        return mIsShowing;
    }
}
