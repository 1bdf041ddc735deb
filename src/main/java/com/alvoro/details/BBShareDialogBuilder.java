/*
 * Builds a share dialog anchored to the bottom of the screen, whose horizontal RecyclerView lists
 * share platforms and turns a tap into a social-share call or a clipboard copy. A caller starts
 * with with(...) or withFile(...) to get a nested builder. That builder's build(...) fills a Share
 * bean, starts a background thumbnail download when an image URL is given, and creates this dialog
 * builder with the matching layout. The caller must then call create(), or show(), which goes
 * through it, because the item, block and cancel handlers all act on the mAlertDialog field it
 * sets. Both adapters send taps back to onItemClick, which reads the shared mShare.
 */
package com.alvoro.details;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alvoro.App;
import com.alvoro.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.library.threads.ApiRunnable;
import com.library.utils.AppToast;
import com.library.utils.BitmapUtil;
import com.library.utils.SystemUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the cancel and dismiss listener for the dialog it builds; setView registers it.
 */
public class BBShareDialogBuilder extends AlertDialog.Builder implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    /**
     * Set by setView when it inflates one of the two share layouts; it stays null until then.
     */
    private View mContentView;
    /**
     * Filled by the nested builders before setView and read when a platform is tapped.
     */
    private Share mShare;
    private Activity mActivity;
    /**
     * Produced by create(); it is null before that, so every handler that dismisses or cancels
     * needs create() to have run.
     */
    private AlertDialog mAlertDialog;

    private BBShareDialogBuilder(Activity context, int theme) {
        super(context, theme);
        mActivity = context;
        setTitle(null);
    }

    /**
     * Uses the share_dialog style for the plain share dialog.
     */
    public static ShareBuilder with(Activity a) {
        return with(a, R.style.share_dialog);
    }

    public static ShareBuilder with(Activity a, int theme) {
        return new ShareBuilder(a, theme);
    }

    /**
     * The file variant always uses share_dialog; there is no overload that takes a theme.
     */
    public static ShareFileBuilder withFile(Activity a) {
        return new ShareFileBuilder(a, R.style.share_dialog);
    }

    /**
     * 获取分享实体适配器数据
     */
    private List<SharePlatformItem> getAdapterData() {
        return SharePlatformItem.getDefaultPlatform();
    }

    /**
     * File sharing offers a single item, and its icon id is the one onItemClick maps to
     * SHARE_MEDIA.WEIXIN.
     */
    private List<SharePlatformItem> getAdapterFileData() {
        List<SharePlatformItem> platforms = new ArrayList<>();
        platforms.add(new SharePlatformItem(R.drawable.ic_wechat_btn_selector, R.string.platform_weixin_friend));
        return platforms;
    }

    public View getContentView() {
        return mContentView;
    }

    @Override
    public AlertDialog create() {
        // Anchors the dialog to the bottom, removes the decor padding and stretches the width to
        // the full display, e.g. 1080 on a display 1080 pixels wide.
        AlertDialog dialog = super.create();
        Window window = dialog.getWindow();
        // When getWindow() returns null, the dialog is returned without this styling.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            final Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
            final WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = defaultDisplay.getWidth();
            window.setAttributes(attributes);
        }
        // Kept so the click handlers can close the dialog later.
        mAlertDialog = dialog;
        return dialog;
    }

    public AlertDialog.Builder setView(int layoutResId, final View.OnClickListener onBlockClickListener) {
        // The resource id is set first. For the two share layouts, the inflated view passed to
        // builder.setView below replaces it. For any other id, only the resource is kept and
        // mContentView is left unchanged.
        AlertDialog.Builder builder = super.setView(layoutResId);

        if (layoutResId == R.layout.dialog_share_main) {
            View v = LayoutInflater.from(getContext()).inflate(layoutResId, null, false);
            RecyclerView shareRecycler = (RecyclerView) v.findViewById(R.id.share_recycler);
            ShareActionAdapter shareActionAdapter = new ShareActionAdapter(getAdapterData());
            shareRecycler.setAdapter(shareActionAdapter);
            shareRecycler.setItemAnimator(new DefaultItemAnimator());
            shareRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // A non-null listener makes the block icon run it and then dismiss. With a null
            // listener the main layout hides the block row and its divider, while the file layout
            // below leaves its row visible.
            if (onBlockClickListener != null) {
                ImageView shareIcon = (ImageView) v.findViewById(R.id.share_icon);
                shareIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The caller's listener runs before the dialog closes.
                        onBlockClickListener.onClick(view);
                        mAlertDialog.dismiss();
                    }
                });
            } else {
                v.findViewById(R.id.block_item).setVisibility(View.GONE);
                v.findViewById(R.id.divider_line).setVisibility(View.GONE);
            }
            builder.setView(v);
            // Routes any later cancel or dismiss of the dialog through onCancel and onDismiss on
            // this builder.
            builder.setOnCancelListener(this);
            builder.setOnDismissListener(this);
            v.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the dialog through cancelLoading, which acts only while the dialog is
                    // showing.
                    cancelLoading();
                }
            });
            mContentView = v;
        } else if (layoutResId == R.layout.dialog_share_file_main) {
            View v = LayoutInflater.from(getContext()).inflate(layoutResId, null, false);
            RecyclerView shareRecycler = (RecyclerView) v.findViewById(R.id.share_recycler);
            ShareActionFileAdapter shareActionAdapter = new ShareActionFileAdapter(getAdapterFileData());
            shareRecycler.setAdapter(shareActionAdapter);
            shareRecycler.setItemAnimator(new DefaultItemAnimator());
            shareRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

            if (onBlockClickListener != null) {
                ImageView shareIcon = (ImageView) v.findViewById(R.id.share_icon);
                shareIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBlockClickListener.onClick(view);
                        mAlertDialog.dismiss();
                    }
                });
            }

            builder.setView(v);
            builder.setOnCancelListener(this);
            builder.setOnDismissListener(this);
            v.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelLoading();
                }
            });
            mContentView = v;
        }

        return builder;
    }

    /**
     * Acts only on a dialog that was created and is still showing, so a call before create() or a
     * repeated call does nothing.
     */
    public void cancelLoading() {
        if (mAlertDialog != null) {
            if (mAlertDialog.isShowing()) {
                mAlertDialog.cancel();
            }
        }
    }

    public static class ShareBuilder {
        private Activity activity;
        private int themeResId;
        private String title;
        private String description;

        /**
         * Holds the activity and theme that build passes on to the dialog builder.
         */
        public ShareBuilder(Activity activity, int themeResId) {
            this.activity = activity;
            this.themeResId = themeResId;
        }

        /**
         * Fills a Share bean from the arguments and starts a thumbnail download when imageUrl is
         * non-empty. It then returns a dialog builder holding the main share layout, which the
         * caller still has to create or show.
         */
        public BBShareDialogBuilder build(int shareType, int id, String title, String content,
                                          final String shareTargetUrl, final String imageUrl, String miniUrl, View.OnClickListener listener) {

            Share shareBean = new Share();
            shareBean.setId(id);
            shareBean.setTitle(title);
            // Summary and content are blanked, and the content argument is stored as the
            // description.
            shareBean.setSummary("");
            shareBean.setContent("");
            shareBean.setDescription(content);
            shareBean.setUrl(shareTargetUrl);
            shareBean.setBitmapResID(0);
            shareBean.setImageUrl(imageUrl);
            if (!TextUtils.isEmpty(imageUrl)) {
                // The activity, the bean and the URL are handed to the task and read back by index
                // in that order.
                new ApiRunnable<Bitmap>(activity, shareBean, imageUrl) {
                    @Override
                    public void onComplete(Bitmap result) {
                        // The bean's thumbnail is replaced only when a decoded bitmap came back.
                        Share shareBean = (Share) getParam(1);
                        if (result != null && shareBean != null) {
                            shareBean.setThumbBitmap(result);
                        }
                    }

                    @Override
                    public Bitmap call() {
                        Context context = (Context) getParam(0);
                        String remoteUrl = (String) getParam(2);
                        try {
                            // Glide downloads the image at its original size, blocking on get()
                            // until the file is ready. The file is then decoded within UMImage's
                            // maximum width and height, and any exception yields null.
                            File remoteFile = Glide.with(context)
                                    .load(remoteUrl)
                                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();//下载图片
                            if (remoteFile != null) {
                                return BitmapUtil.decoderImageFile(remoteFile, UMImage.MAX_WIDTH, UMImage.MAX_HEIGHT);//压缩图片
                            }
                        } catch (Exception e) {
                        }
                        return null;
                    }
                }.start();
            }
            shareBean.setThumbBitmap(null);
            // A null miniUrl is stored as an empty string.
            shareBean.setMiniUrl(miniUrl == null ? "" : miniUrl);
            shareBean.setAppName("");
            shareBean.setAppShareIcon(0);
            shareBean.setType(shareType);

            final BBShareDialogBuilder builder = new BBShareDialogBuilder(activity, themeResId);
            // The bean is assigned before setView, so it is in place when any item is tapped.
            builder.mShare = shareBean;
            builder.setView(R.layout.dialog_share_main, listener);

            return builder;
        }
    }

    /**
     * Same flow as ShareBuilder, but with the file layout and its single-item adapter; the bean is
     * filled the same way.
     */
    public static class ShareFileBuilder {
        private Activity activity;
        private int themeResId;
        private String title;
        private String description;

        public ShareFileBuilder(Activity activity, int themeResId) {
            this.activity = activity;
            this.themeResId = themeResId;
        }

        public BBShareDialogBuilder build(int shareType, int id, String title, String content,
                                          final String shareTargetUrl, final String imageUrl, String miniUrl, View.OnClickListener listener) {

            Share shareBean = new Share();
            shareBean.setId(id);
            shareBean.setTitle(title);
            shareBean.setSummary("");
            shareBean.setContent("");
            shareBean.setDescription(content);
            shareBean.setUrl(shareTargetUrl);
            shareBean.setBitmapResID(0);
            shareBean.setImageUrl(imageUrl);
            // The same download runs here, so the thumbnail can reach the bean after the builder
            // has been returned.
            if (!TextUtils.isEmpty(imageUrl)) {
                new ApiRunnable<Bitmap>(activity, shareBean, imageUrl) {
                    @Override
                    public void onComplete(Bitmap result) {
                        Share shareBean = (Share) getParam(1);
                        if (result != null && shareBean != null) {
                            shareBean.setThumbBitmap(result);
                        }
                    }

                    @Override
                    public Bitmap call() {
                        Context context = (Context) getParam(0);
                        String remoteUrl = (String) getParam(2);
                        try {
                            File remoteFile = Glide.with(context)
                                    .load(remoteUrl)
                                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();//下载图片
                            if (remoteFile != null) {
                                return BitmapUtil.decoderImageFile(remoteFile, UMImage.MAX_WIDTH, UMImage.MAX_HEIGHT);//压缩图片
                            }
                        } catch (Exception e) {
                        }
                        return null;
                    }
                }.start();
            }
            shareBean.setThumbBitmap(null);
            shareBean.setMiniUrl(miniUrl == null ? "" : miniUrl);
            shareBean.setAppName("");
            shareBean.setAppShareIcon(0);
            shareBean.setType(shareType);

            final BBShareDialogBuilder builder = new BBShareDialogBuilder(activity, themeResId);
            builder.mShare = shareBean;
            // Selects the file layout branch in setView, which wires ShareActionFileAdapter.
            builder.setView(R.layout.dialog_share_file_main, listener);

            return builder;
        }
    }

    public Share getShare() {
        return mShare;
    }

    /**
     * 分享操作回调
     */
    public void onItemClick(int position, SharePlatformItem platform) {
        // Picks the action by the tapped item's icon resource id; an icon that matches no case
        // only closes the dialog.
        Share share = getShare();
        switch (platform.getIconId()) {
            case R.drawable.ic_friend_btn_selector:
                // When the target app is missing, a toast is shown and the switch exits, so the
                // dialog still closes below.
                if(!UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    AppToast.show(mActivity, R.string.app_not_install);
                    break;
                }
                ShareSdkUtil.showShare(mActivity, SHARE_MEDIA.WEIXIN_CIRCLE, mShare);
                break;
            case R.drawable.ic_wechat_btn_selector:
                if(!UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN)) {
                    AppToast.show(mActivity, R.string.app_not_install);
                    break;
                }
                ShareSdkUtil.showShare(mActivity, SHARE_MEDIA.WEIXIN, mShare);
                break;
            case R.drawable.ic_qq_btn_selector:
                if(!UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.QQ)) {
                    AppToast.show(mActivity, R.string.app_not_install);
                    break;
                }
                ShareSdkUtil.showShare(mActivity, SHARE_MEDIA.QQ, mShare);
                break;
            // This case shares without checking whether the app is installed.
            case R.drawable.ic_weibo_btn_selector:
                ShareSdkUtil.showShare(mActivity, SHARE_MEDIA.SINA, mShare);
                break;
            case R.drawable.ic_link_btn_selector:
                String url = share.getUrl();
                // An empty URL shows the invalid-data toast and returns before the final dismiss,
                // leaving the dialog open.
                if (TextUtils.isEmpty(url)) {
                    AppToast.show(mActivity, R.string.invalid_data);
                    return;
                }
                ClipboardManager cmb = (ClipboardManager) App.get()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(url);
                AppToast.show(mActivity, R.string.copy_success);
                // Cancels the dialog after the copy, so the cancel callback runs before the
                // dismiss below.
                cancelLoading();
                break;
        }
        // Reached by every case except the empty-URL return; it depends on create() having set
        // mAlertDialog.
        mAlertDialog.dismiss();
    }

    /**
     * Shows the default platforms and links each icon's click to onItemClick through tags set in
     * onBindViewHolder.
     */
    private class ShareActionAdapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {

        private List<SharePlatformItem> mShareActions;

        ShareActionAdapter(List<SharePlatformItem> shareAction) {
            mShareActions = shareAction;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_share_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            // One adapter-level listener handles every icon and finds the tapped item through
            // tags.
            viewHolder.mIvIcon.setOnClickListener(this);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            SharePlatformItem shareAction = mShareActions.get(position);
            // itemView carries the platform item and the icon carries the holder; onClick reads
            // them back in that order.
            holder.itemView.setTag(shareAction);
            holder.mIvIcon.setImageResource(shareAction.getIconId());
            holder.mTvName.setText(shareAction.getNameId());
            holder.mIvIcon.setTag(holder);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.mLayoutRoot.getLayoutParams();
            // Each cell takes a fifth of the screen width, e.g. 1080 px gives 216 px, so five
            // platforms fit across.
            layoutParams.width = SystemUtil.getScreenWidth(mActivity) / 5;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return mShareActions == null ? 0 : mShareActions.size();
        }

        @Override
        public void onClick(View view) {
            // A missing or wrongly typed tag throws inside the try; the error is printed and the
            // tap has no effect.
            try {
                ViewHolder viewHolder = (ViewHolder) view.getTag();
                int position = viewHolder.getAdapterPosition();
                SharePlatformItem shareAction = (SharePlatformItem) viewHolder.itemView.getTag();
                BBShareDialogBuilder.this.onItemClick(position, shareAction);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Row views are filled by ButterKnife.bind through the ViewBinder class for this holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvIcon;
        TextView mTvName;
        LinearLayout mLayoutRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    /**
     * File-share counterpart with the same binding and click flow, but each cell spans the full
     * screen width to fit its single item.
     */
    private class ShareActionFileAdapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {

        private List<SharePlatformItem> mShareActions;

        ShareActionFileAdapter(List<SharePlatformItem> shareAction) {
            mShareActions = shareAction;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_share_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.mIvIcon.setOnClickListener(this);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            SharePlatformItem shareAction = mShareActions.get(position);
            holder.itemView.setTag(shareAction);
            holder.mIvIcon.setImageResource(shareAction.getIconId());
            holder.mTvName.setText(shareAction.getNameId());
            holder.mIvIcon.setTag(holder);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.mLayoutRoot.getLayoutParams();
            // One cell per screen width, e.g. 1080 px for the single item on a screen 1080 pixels
            // wide.
            layoutParams.width = SystemUtil.getScreenWidth(mActivity);
        }

        @Override
        public int getItemCount() {
            return mShareActions == null ? 0 : mShareActions.size();
        }

        @Override
        public void onClick(View view) {
            try {
                ViewHolder viewHolder = (ViewHolder) view.getTag();
                int position = viewHolder.getAdapterPosition();
                SharePlatformItem shareAction = (SharePlatformItem) viewHolder.itemView.getTag();
                // Calls the enclosing builder's onItemClick, which the main adapter calls through
                // the qualified BBShareDialogBuilder.this form.
                onItemClick(position, shareAction);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
