/*
 * Shows one task's details and lets the signed-in user mark it complete. The static open method
 * fetches the task by its number first, and starts this screen only when the server returns a
 * task, which it passes as a serialized extra. onCreate inflates the layout, wires the banner, the
 * video holder and the avatar slots, then hands the task to bindData. bindData picks a video, an
 * image banner or the default image from the attachments, then refreshes the completer avatars and
 * the button. completeTask posts the completion, then updates the same task object locally and
 * runs the avatar and button binding again.
 */
package com.alvoro.ui.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvoro.AccountManager;
import com.alvoro.BR;
import com.alvoro.R;
import com.alvoro.bean.ArticleBean;
import com.alvoro.bean.Attachment;
import com.alvoro.bean.MediaBean;
import com.alvoro.bean.TaskBean;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.http.ObjectParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.DialogFactory;
import com.alvoro.ui.base.activits.BaseActivity;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.alvoro.ui.recycler_view_holder.TaskDetailVideoHolder;
import com.alvoro.ui.uicontroller.ImageGalleryBannerController;
import com.library.threads.ApiRunnable;
import com.library.utils.AppToast;
import com.library.utils.CompatibilityUtil;
import com.library.utils.NetworkUtil;
import com.library.utils.StringUtil;
import com.library.widget.GlidImageView;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailActivity extends ToolbarActivity {
    /**
     * Key for the serialized task that open puts on the intent and onCreate reads back; both sides
     * must use this same key.
     */
    private static final String EXTRA_DATA = "EXTRA_DATA";

    private ViewDataBinding mBinding;

    private TaskDetailVideoHolder mVideoViewHolder;

    /**
     * Task currently shown; it is null when the intent carried none, and completeTask then does
     * nothing.
     */
    private TaskBean mData;

    private TextView mUserNum;

    /**
     * Set while a completion request is pending so repeated taps in doTask return early; it is
     * cleared when the network check fails or the request completes.
     */
    private boolean mLoading;

    /**
     * One slot per avatar view in the layout; bindCompleteUser shows at most this many completers
     * and hides the rest.
     */
    private GlidImageView[] mCompleteUsers = new GlidImageView[5];
    private ImageGalleryBannerController mBannerController;

    /**
     * Null or empty task numbers are rejected with a toast before any request. Param 0 of the
     * runnable is the calling activity and param 1 the task number, and the callbacks read them
     * back by index.
     */
    public static void open(Activity activity, String taskNo) {
        if (TextUtils.isEmpty(taskNo)) {
            AppToast.show(activity, R.string.invalid_data);
            return;
        }

        ApiRunnable<ObjectParser<TaskBean>> apiRunnable = new ApiRunnable<ObjectParser<TaskBean>>(activity, taskNo) {

            @Override
            protected boolean onStart() {
                // When the network is down the waiting dialog is not shown and false is handed
                // back to the runnable.
                boolean networkOk = NetworkUtil.isNetworkAvailable((Context) getParam(0));
                if (networkOk && getParam(0) instanceof BaseActivity) {
                    ((BaseActivity) getParam(0)).showWaittingDialog();
                }

                return networkOk;
            }

            @Override
            public void onComplete(ObjectParser<TaskBean> parser) {
                // The dialog is dismissed first, whatever the outcome.
                if (getParam(0) instanceof BaseActivity) {
                    ((BaseActivity) getParam(0)).dismissWaittingDialog();
                }

                // A server message, when present, replaces the generic load error text; a null
                // parser gets the generic text.
                if (parser == null || !parser.isSuccess()) {
                    String msg = ((Context) getParam(0)).getString(R.string.load_error_tip);

                    if (parser != null && !StringUtil.isEmpty(parser.getMsg())) {
                        msg = parser.getMsg();
                    }

                    AppToast.show((Context) getParam(0), msg);
                } else {
                    TaskBean data = parser.getData();
                    // A successful response with no task body is reported as invalid data rather
                    // than opening an empty screen.
                    if (data != null) {
                        Intent intent = new Intent(activity, TaskDetailActivity.class);
                        intent.putExtra(EXTRA_DATA, data);
                        ((Activity) getParam(0)).startActivity(intent);
                    } else {
                        AppToast.show((Context) getParam(0), R.string.invalid_data);
                    }
                }
            }

            @Override
            public ObjectParser<TaskBean> call() {
                // Runs the request with the same context and task number that were passed to the
                // constructor.
                return ServerApi.getTaskDetail((Context) getParam(0), (String) getParam(1));
            }
        };
        apiRunnable.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(false);

        Intent intent = getIntent();
        // May be null if the activity was started without the extra; bindData then leaves the
        // layout unbound.
        TaskBean taskBean = (TaskBean) intent.getSerializableExtra(EXTRA_DATA);

        // The layout is inflated into the toolbar activity's content container and attached at
        // once, so the findViewById calls below can reach its views.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_task_detail, getContentContainer(), true);

        // The banner controller wraps the gallery root view, and its page indicator sits at the
        // bottom right.
        mBannerController = (ImageGalleryBannerController) new ImageGalleryBannerController().wrap((ViewGroup) findViewById(R.id.gallery_banner_root));
        mBannerController.setIndicatorGravity(Gravity.BOTTOM | Gravity.RIGHT);

        // 视频控制器
        ViewGroup videoContainer = findViewById(R.id.top_media_container);
        mVideoViewHolder = new TaskDetailVideoHolder(videoContainer);
        // The holder's view is added to the top media container only here; bindData later just
        // toggles its visibility.
        videoContainer.addView(mVideoViewHolder.itemView);

        mCompleteUsers[0] = findViewById(R.id.avatar_1);
        mCompleteUsers[1] = findViewById(R.id.avatar_2);
        mCompleteUsers[2] = findViewById(R.id.avatar_3);
        mCompleteUsers[3] = findViewById(R.id.avatar_4);
        mCompleteUsers[4] = findViewById(R.id.avatar_5);

        mUserNum = findViewById(R.id.user_num);

        bindData(taskBean);
    }

    /**
     * Chooses one top media mode. Example: attachment type 2 with three attachments binds only the
     * first as a video and hides the banner and default image. Any other type with three
     * attachments sends all three thumbnails to the banner. No attachments leaves the banner
     * invisible and shows the default image.
     */
    private void bindData(TaskBean data) {
        mData = data;

        if (mData != null) {
            mBinding.setVariable(BR.IDailyTask, mData);

            List<Attachment> attachments = data.getAttachment();
            MediaBean mediaBean = null;
            List<String> imagePaths = new ArrayList<>();
            if (attachments != null && attachments.size() > 0) {
                // 附件类型 2 为视频
                if (data.getAttachmentType() == 2) {
                    mediaBean = new MediaBean();
                    mediaBean.setVideoUrl(attachments.get(0).getUrl());

                    // The cover and duration come from the same first attachment as the video URL.
                    mediaBean.setCoverUrl(attachments.get(0).getThumbnail());
                    mediaBean.setDurationSecond(attachments.get(0).getDuration());
                } else {
                    for (Attachment attachment : attachments) {
                        // Images use the attachments' thumbnail URLs, not their full URLs.
                        imagePaths.add(attachment.getThumbnail());
                    }
                }
            }

            if (mediaBean != null) {
                ArticleBean video = new ArticleBean();
                video.setVideoBean(mediaBean);

                mBannerController.setVisibility(View.GONE);
                mVideoViewHolder.itemView.setVisibility(View.VISIBLE);
                mVideoViewHolder.bind(video);

                findViewById(R.id.default_image).setVisibility(View.GONE);
            } else {
                mVideoViewHolder.itemView.setVisibility(View.GONE);
                if (imagePaths.size() > 0) {
                    mBannerController.setVisibility(View.VISIBLE);
                    mBannerController.setData(imagePaths);
                    findViewById(R.id.default_image).setVisibility(View.GONE);
                } else {
                    // INVISIBLE, unlike GONE, keeps the banner's space in the layout while the
                    // default image shows.
                    mBannerController.setVisibility(View.INVISIBLE);
                    findViewById(R.id.default_image).setVisibility(View.VISIBLE);
                }
            }
        }

        // These two steps also run when data is null: the avatar step then returns early, and the
        // button is reset to its enabled complete state.
        bindCompleteUser(mData);

        setupCompleteBtn(mData);
    }

    /**
     * Example: with three avatar URLs, slots 0 to 2 show them and slots 3 and 4 are hidden. With
     * seven, only the first five show. With a null list, all five are hidden.
     */
    private void bindCompleteUser(TaskBean data) {
        if (data == null) {
            return;
        }

        String[] avatars = data.getCompleteAvatarList();
        for (int i = 0; i < mCompleteUsers.length; ++i) {
            if (avatars != null && i < avatars.length) {
                mCompleteUsers[i].setVisibility(View.VISIBLE);
                mCompleteUsers[i].setImagePath(avatars[i]);
            } else {
                mCompleteUsers[i].setVisibility(View.GONE);
            }
        }

        // The count label uses the task's completion number, not the number of avatars shown, so
        // it can exceed five.
        mUserNum.setText(getString(R.string.complete_user_num_prefix, data.getCompleteNum()));
    }

    private void setupCompleteBtn(TaskBean data) {
        TextView completText = findViewById(R.id.task_btn);
        // 状态 1 表示已完成
        if (data != null && data.getState() == 1) {
            // A completed task disables the button so it cannot be sent again; any other state, or
            // no task, enables it.
            completText.setEnabled(false);
            completText.setText(R.string.done);
        } else {
            completText.setEnabled(true);
            completText.setText(R.string.complete);
        }
    }

    /**
     * Param 0 is the application context and param 1 the task, and both are read back by index in
     * the callbacks.
     */
    private void doTask(TaskBean data) {
        if (mLoading) {
            return;
        }
        // The flag is set before start, so a second call made before the request finishes returns
        // at the check above.
        mLoading = true;

        ApiRunnable<BaseTextResponse> apiRunnable = new ApiRunnable<BaseTextResponse>(getApplicationContext(), data) {

            @Override
            protected boolean onStart() {
                boolean networkOk = checkNetworkAvaible(true);
                if (networkOk) {
                    showWaittingDialog();
                } else {
                    // No request follows a failed network check, so the flag is cleared here;
                    // otherwise later taps would be ignored.
                    mLoading = false;
                }

                return networkOk;
            }

            @Override
            public void onComplete(BaseTextResponse parser) {
                dismissWaittingDialog();

                // Cleared on every completion so the user can retry after a failure.
                mLoading = false;

                if (parser == null || !parser.isSuccess()) {
                    String msg = getString(R.string.operate_fail);

                    if (parser != null && !StringUtil.isEmpty(parser.getMsg())) {
                        msg = parser.getMsg();
                    }

                    AppToast.show((Context) getParam(0), msg);
                } else {
                    TaskBean item = (TaskBean) getParam(1);
                    // The server has accepted the task, so it is marked done locally even if the
                    // local coin update fails.
                    AccountManager.get().modifyVCoin((Context) getParam(0), item.getPrizeCoin());
                    // The task object is changed in place; when the request started from
                    // completeTask it is mData itself, so the screen's task now reads as done.
                    item.setState(1);
                    UserProfileBean profile = AccountManager.get().getUser((Context) getParam(0));
                    if (profile != null) {
                        // Passes 5, the number of avatar slots on this screen, as the limit.
                        item.addMyCompleteAvatar(profile.getAvatar(), 5);
                    }
                    bindCompleteUser(item);
                    setupCompleteBtn(item);

                    // The broadcast carries the task id so other receivers can update their own
                    // copies of the task.
                    Intent intent = new Intent("com.alvoro.action.ACTION_COMPLETE_TASK");
                    intent.putExtra("EXTRA_ID", item.getTaskId());
                    ((Context) getParam(0)).sendBroadcast(intent);

                    // 显示获得金币提示
                    DialogFactory.showDailyPrize(TaskDetailActivity.this, item.getPrizeCoin());
                }
            }

            @Override
            public BaseTextResponse call() {
                // Sends the task number, not the task id.
                return ServerApi.doTask((Context) getParam(0), ((TaskBean) getParam(1)).getTaskNo());
            }
        };
        apiRunnable.start();
    }

    @Override
    protected void setToolBarBackIcon(int icon) {
        // Ignores the requested icon and always uses the white back icon over the transparent
        // status bar.
        super.setToolBarBackIcon(R.drawable.ic_back_white_selector);
    }

    @Override
    protected int getStatusbarColor() {
        return CompatibilityUtil.getColor(this, R.color.transparent);
    }

    public void completeTask(View v) {
        // Requires a loaded task and a logged-in account; checkAndLogin is given the clicked
        // view's context.
        if (this.mData != null && AccountManager.get().checkAndLogin(v.getContext(), true)) {
            doTask(this.mData);
        }
    }

    @Override
    protected boolean needTranspStatusbar() {
        return true;
    }

    @Override
    protected boolean floatToolbar() {
        return true;
    }
}
