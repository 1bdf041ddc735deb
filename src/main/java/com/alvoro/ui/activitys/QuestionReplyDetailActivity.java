/*
 * Opens one answer to a question in a detail screen and lets the answer's own author delete it.
 * Callers go through open(), which puts the reply and question details in static fields that
 * onCreate and the menu handlers read later, so open() must run before the activity is created.
 * When no question detail is cached yet, open() first fetches it on a worker behind a waiting
 * dialog and starts the activity only once that fetch succeeds. Deleting posts a sticky
 * AnswerItEvent that carries the question id, then closes the screen.
 */
package com.alvoro.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.bean.QuestionDetailBean;
import com.alvoro.bean.ReplyBean;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.details.model.event.AnswerItEvent;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.http.ObjectParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.base.activits.BaseActivity;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.alvoro.ui.fragments.QuestionReplyDetailFragment;
import com.library.threads.ApiRunnable;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class QuestionReplyDetailActivity extends ToolbarActivity {

    /**
     * Read by onCreate, which keeps its own copy for onCreateOptionsMenu and the delete request;
     * open() sets it before every launch.
     */
    public static ReplyBean replyBean;
    private ReplyBean currentReply;
    /**
     * Fetched when it is null or belongs to another question; otherwise open() reuses it.
     */
    public static QuestionDetailBean detailBean;
    private static final String GOLIST = "GO_LIST";
    private static final String EXTRA_DATA = "EXTRA_DATA";

    /**
     * The context must be a BaseActivity, since it is cast to one for the network check and the
     * waiting dialog; fromGoList travels as an intent extra to the fragment.
     */
    public static void open(final Context context, ReplyBean bean, boolean fromGoList) {
        final Intent intent = new Intent(context, QuestionReplyDetailActivity.class);
        replyBean = bean;
        intent.putExtra(GOLIST, fromGoList);

        final BaseActivity activity = (BaseActivity) context;
        if (null == detailBean || detailBean.id != bean.questionId) {
            //最新变过来的，需要先请求详情再打开
            ApiRunnable<ObjectParser<QuestionDetailBean>> worker = new ApiRunnable<ObjectParser<QuestionDetailBean>>(context, String.valueOf(bean.questionId)) {
                @Override
                protected boolean onStart() {
                    // The dialog appears only when the network check passes, and the returned flag
                    // reports that result to the worker.
                    boolean available = activity.checkNetworkAvaible(true);
                    if (available) {
                        activity.showWaittingDialog();
                    }
                    return available;
                }

                @Override
                public void onComplete(ObjectParser<QuestionDetailBean> bean) {
                    activity.dismissWaittingDialog();
                    // Only a non-null, successful response fills detailBean and opens the screen;
                    // otherwise the server message is toasted if present, else the generic load
                    // error tip.
                    if (null != bean && bean.isSuccess()) {
                        detailBean = bean.getData();
                        context.startActivity(intent);
                    } else {
                        //请求数据出错
                        String msg = activity.getString(R.string.load_error_tip);
                        if (null != bean && !StringUtil.isEmpty(bean.getMsg())) {
                            msg = bean.getMsg();
                        }
                        AppToast.show((Context) getParam(0), msg);
                    }
                }

                @Override
                public ObjectParser<QuestionDetailBean> call() {
                    return ServerApi.getQuestionDetail(context, (String) getParam(1));
                }
            };
            worker.start();

        } else {
            context.startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen the system re-creates after the process died has no reply, since open() did not
        // run; it closes instead of failing on the missing reply.
        if (replyBean == null) {
            finish();
            return;
        }
        currentReply = replyBean;
        // The fragment gets the GO_LIST flag, which is false when the extra is missing.
        QuestionReplyDetailFragment fragment = QuestionReplyDetailFragment.get(this, getIntent().getBooleanExtra(GOLIST, false));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(getContainerId(), fragment);
        transaction.commit();
        // The logged-in user id is compared as a string with the reply's userId; a match gives the
        // fixed own-answer title, otherwise the title is built from the reply's
        // userName.
        setTitle(TextUtils.equals(AccountManager.get().getUserId(this), String.valueOf(replyBean.userId)) ? "我的回答" : replyBean.userName + "的回答");
    }

    @Override
    public void onLogout(UserProfileBean old) {
        super.onLogout(old);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the reply's own author gets the delete menu; everyone else, and a screen closing
        // for want of a reply, gets the superclass menu.
        if (currentReply != null && TextUtils.equals(AccountManager.get().getUserId(this), String.valueOf(currentReply.userId))) {
            //自己发布的删除菜单
            menu.clear();
            getMenuInflater().inflate(R.menu.menu_delete_reply, menu);

            MenuItem item = menu.findItem(R.id.menu_delete);
            // The span runs from 0 to the full title length, so the whole delete entry is drawn in
            // red.
            SpannableString s = new SpannableString(item.getTitle());
            s.setSpan(new ForegroundColorSpan(Color.RED), 0, s.length(), 0);
            item.setTitle(s);

            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_delete) {
            // The application context is the worker's first parameter, so getParam(0) returns it
            // for both toasts.
            ApiRunnable<BaseTextResponse> worker = new ApiRunnable<BaseTextResponse>(getApplicationContext()) {
                @Override
                protected boolean onStart() {
                    boolean available = QuestionReplyDetailActivity.this.checkNetworkAvaible(true);
                    if (available) {
                        QuestionReplyDetailActivity.this.showWaittingDialog();
                    }
                    return available;
                }

                @Override
                public void onComplete(BaseTextResponse bean) {
                    QuestionReplyDetailActivity.this.dismissWaittingDialog();
                    if (null != bean && bean.isSuccess()) {
                        // The event carries type 2 and the question id as channel code; posting it
                        // sticky lets subscribers that register later still receive it.
                        AnswerItEvent event = new AnswerItEvent();
                        event.type = 2;
                        event.setChannelCode(String.valueOf(currentReply.questionId));
                        EventBus.getDefault().postSticky(event);

                        AppToast.show((Context) getParam(0), "删除回答成功");

                        // The screen closes only after a successful delete; on failure it stays
                        // open and shows the server message or the generic tip.
                        QuestionReplyDetailActivity.this.finish();
                    } else {
                        //请求数据出错
                        String msg = QuestionReplyDetailActivity.this.getString(R.string.load_error_tip);
                        if (null != bean && !StringUtil.isEmpty(bean.getMsg())) {
                            msg = bean.getMsg();
                        }
                        AppToast.show((Context) getParam(0), msg);
                    }
                }

                @Override
                public BaseTextResponse call() {
                    return ServerApi.delAnswerReply(QuestionReplyDetailActivity.this.getApplicationContext(), String.valueOf(currentReply.id), String.valueOf(currentReply.questionId));
                }
            };
            worker.start();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
