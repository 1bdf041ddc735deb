/*
 * Main screen that shows four pages in a ViewPager, switched by a BottomNaviBar. Every request for
 * this screen is routed through handleIntent. That covers the launch intent, intents redelivered
 * through onNewIntent, and app broadcasts that the receiver turns into relaunches of this activity
 * with CLEAR_TOP|SINGLE_TOP. handleIntent switches pages, opens login, logs the user out, opens a
 * web page or passes a push message on. The class also checks for root and ends the process if
 * found, requires two back presses to quit, and uploads a picked avatar.
 */
package com.alvoro;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvoro.bean.AdvBean;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.details.utils.NewGuideTip;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.push.PushHander;
import com.alvoro.ui.activitys.InterestActivity;
import com.alvoro.ui.activitys.LoginActivity;
import com.alvoro.ui.activitys.usercenter.BrowserActivity;
import com.alvoro.ui.base.activits.BaseActivity;
import com.alvoro.ui.base.fragments.MainPageBaseFragment;
import com.alvoro.ui.dialogs.NaviPopularQuestionDialog;
import com.alvoro.upgrade.AppUpgrade;
import com.alvoro.utils.SharePrefs;
import com.library.threads.SimpleApiCallback;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;
import com.library.widget.BottomNaviBar;

import java.io.File;
import java.util.Timer;

public class MainActivity extends BaseActivity {
    /**
     * Extra that onReceiverPush fills; handleIntent reads it only when no earlier branch matched.
     */
    private static final String EXTRA_PUSH_MESSAGE = "EXTRA_PUSH_MESSAGE";
    /**
     * Time in ms of the last finish() call that only showed the quit toast. It starts at 0, so the
     * first finish() never closes the screen.
     */
    private long mLatestFinish;
    /**
     * Created on the first assistant tap and then reused; it is dismissed in onDestroy.
     */
    private Dialog mPopularQuestionDialog;

    /**
     * Gives the guide tip the assistant tab view as its anchor; registered at the end of onCreate.
     */
    private NewGuideTip.OnGetAnchorViewListener mShowLaunchGuidTip = new NewGuideTip.OnGetAnchorViewListener() {
        @Override
        public View onGetAnchorView() {
            return findViewById(R.id.navi_tab_assistant);
        }
    };

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.navi_tab_assistant) {
                showAssistantDialog();
            }
        }
    };


    /**
     * Returns true when an su binary exists at either of the two system paths; any exception
     * leaves the result false.
     */
    public boolean isRoot() {
        boolean bool = false;

        try {
            if ((!new File("/system/bin/su").exists())
                    && (!new File("/system/xbin/su").exists())) {
                bool = false;
            } else {
                bool = true;
            }
        } catch (Exception e) {

        }
        return bool;
    }
    @Override
    protected boolean enableParallaxBack() {
        return false;
    }

    @Override
    protected int getStatusbarColor() {
        return 0;
    }

    @Override
    protected boolean needTranspStatusbar() {
        return true;
    }

    @Override
    protected boolean enableSwitchAnim() {
        return false;
    }

    /**
     * The tag rebuilds FragmentPagerAdapter's own fragment tag, "android:switcher:" + container id
     * + ":" + item id. The default item id is the position, so the lookup only succeeds when newId
     * is the page index. Selecting the same id again calls onReSelected instead of onSelected.
     */
    private BottomNaviBar.NaviBarListener mNaviBarClickListener = new BottomNaviBar.NaviBarListener() {
        @Override
        public void onSelectionChanged(int oldId, int newId) {
            String targetFragemtnTag = "android:switcher:" + R.id.view_page + ":" + newId;
            MainPageBaseFragment fragment = (MainPageBaseFragment) getSupportFragmentManager().findFragmentByTag(targetFragemtnTag);
            // Null when that page has not been created yet, and then no page is notified.
            if (fragment != null) {
                if (oldId == newId) {
                    fragment.onReSelected();
                } else {
                    fragment.onSelected();
                }
            }
        }
    };

    /**
     * Three actions restart this activity with CLEAR_TOP|SINGLE_TOP. When an instance is already
     * in the task, the activities above it are cleared and that instance gets the intent through
     * onNewIntent instead of a new one being made.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.alvoro.action.ACTION_GOTO_MAIN".equals(intent.getAction())) {
                Intent launchIntent = new Intent(context, MainActivity.class);
                // Copies every extra (for example EXTRA_TARGET_PAGE) so that handleIntent sees the
                // same data the broadcast carried.
                launchIntent.putExtras(intent);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(launchIntent);
            } else if ("com.alvoro.action.ACTION_TOKEN_EXPIRE".equals(intent.getAction())) {
                Intent launchIntent = new Intent(context, MainActivity.class);
                // The action is passed as EXTRA_ACTION because the logout branches of handleIntent
                // read the extra, not the intent action.
                launchIntent.putExtra("EXTRA_ACTION", "com.alvoro.action.ACTION_TOKEN_EXPIRE");
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(launchIntent);
            } else if ("com.alvoro.action.ACTION_KICK_OUT".equals(intent.getAction())) {
                Intent launchIntent = new Intent(context, MainActivity.class);
                launchIntent.putExtra("EXTRA_ACTION", "com.alvoro.action.ACTION_KICK_OUT");
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(launchIntent);
            } else if ("com.alvoro.action.ACTION_UNLOGIN".equals(intent.getAction())) {
                // Handled in place, because handleIntent also matches UNLOGIN by the intent's own
                // action.
                handleIntent(intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come before handleIntent, which needs the ViewPager adapter in place to switch
        // pages.
        setupUi();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.alvoro.action.ACTION_GOTO_MAIN");
        filter.addAction("com.alvoro.action.ACTION_TOKEN_EXPIRE");
        filter.addAction("com.alvoro.action.ACTION_KICK_OUT");
        filter.addAction("com.alvoro.action.ACTION_UNLOGIN");
        // Not exported, so only broadcasts sent from inside this app arrive; onDestroy unregisters
        // it.
        ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Only the first intent arrives here; later ones come through onNewIntent.
        handleIntent(getIntent());
        new AppUpgrade().checkUpgrade(this, false);

        // User info is fetched and the interest check runs only when this login check returns
        // true.
        if (AccountManager.get().checkAndLogin(this, false)) {
            AccountManager.get().fetchUserInfo(this, AccountManager.get().getUserId(this), null);
            InterestActivity.checkAndShowUserSelected(this);
        }
        NewGuideTip.getInstance().setAssistantTipCallback(mShowLaunchGuidTip);
    }

    @Override
    public void onLogin(UserProfileBean bean) {
        super.onLogin(bean);
        // Runs the interest check again after a login, the same as in onCreate for a user who is
        // already logged in.
        InterestActivity.checkAndShowUserSelected(this);
    }

    private void setupUi() {
        BottomNaviBar coustomTabLayout = findViewById(R.id.main_navigation_view);


        // Posted so the check runs later on the UI thread, after onCreate returns. When root is
        // found, the toast shows and ExitAppTask ends the process 2000 ms later.
        coustomTabLayout.post(()-> {
            if (isRoot()) {
                Toast.makeText(this, "请勿在root环境中使用该应用", Toast.LENGTH_LONG).show();
                Timer timer = new Timer();
                timer.schedule(new ExitAppTask(this), 2000);
            }

        });

        coustomTabLayout.setNaviBarClickListener(mNaviBarClickListener);

        ViewPager viewPage = findViewById(R.id.view_page);
        // A limit of 5 is above the 4 pages, so once pages are created none are destroyed for
        // being offscreen.
        viewPage.setOffscreenPageLimit(5);
        // With this behavior only the visible page is resumed; the other pages stay at most
        // STARTED.
        viewPage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // switchToPage(MainPage) uses ordinal() as the position, so these positions match
                // only while the enum declares these four constants in this order first.
                switch (position) {
                    case 0:
                        return (Fragment) MainPageBaseFragment.getInstance(MainPageBaseFragment.MainPage.NURTURE);
                    case 1:
                        return (Fragment) MainPageBaseFragment.getInstance(MainPageBaseFragment.MainPage.LAUNCH_PAGE);
                    case 2:
                        return (Fragment) MainPageBaseFragment.getInstance(MainPageBaseFragment.MainPage.CLASSIFY_PAGE);
                    case 3:
                        return (Fragment) MainPageBaseFragment.getInstance(MainPageBaseFragment.MainPage.MY_PAGE);
                }
                // Not reached while getCount returns 4.
                return null;
            }

            @Override
            public int getCount() {
                return 4;
            }
        });

        coustomTabLayout.setViewPage(viewPage);

        // The assistant tab opens the question dialog instead of a page.
        findViewById(R.id.navi_tab_assistant).setOnClickListener(mClick);
    }

    private void showAssistantDialog() {
        if (mPopularQuestionDialog == null) {
            mPopularQuestionDialog = new NaviPopularQuestionDialog(this);
        }
        mPopularQuestionDialog.show();
    }

    @Override
    public void onBackPressed() {
        // While a guide tip is showing, back is ignored completely.
        if (NewGuideTip.getInstance().isShowing()) {
            return;
        }

        if (mPopularQuestionDialog != null && mPopularQuestionDialog.isShowing()) {
            mPopularQuestionDialog.dismiss();
        } else {
            // If the base handling calls finish(), the double-press guard below applies.
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(mReceiver);

        if (mPopularQuestionDialog != null) {
            mPopularQuestionDialog.dismiss();
        }

        super.onDestroy();
    }

    /**
     * Static entry point for other screens. The flags bring an existing instance to the front,
     * where onNewIntent passes the page to handleIntent.
     */
    public static void switchToPage(Context context, MainPageBaseFragment.MainPage pageName) {
        Intent launchIntent = new Intent(context, MainActivity.class);
        launchIntent.putExtra("EXTRA_TARGET_PAGE", pageName);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(launchIntent);
    }

    /**
     * Null is ignored. The enum ordinal is used as the pager index, and false jumps to the page
     * without the scroll animation.
     */
    private void switchToPage(MainPageBaseFragment.MainPage pageName) {
        if (pageName != null) {
            ViewPager viewPage = findViewById(R.id.view_page);
            viewPage.setCurrentItem(pageName.ordinal(), false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * The branches exclude each other, checked top to bottom. An intent with both
     * EXTRA_TARGET_PAGE and EXTRA_ACTION only switches the page.
     */
    private void handleIntent(Intent intent) {
        if (intent.hasExtra("EXTRA_TARGET_PAGE")) {
            switchToPage((MainPageBaseFragment.MainPage) intent.getSerializableExtra("EXTRA_TARGET_PAGE"));
        } else if ("com.alvoro.action.ACTION_UNLOGIN".equals(intent.getStringExtra("EXTRA_ACTION"))
                || "com.alvoro.action.ACTION_UNLOGIN".equals(intent.getAction())) {

            LoginActivity.open(this);

        } else if (intent.hasExtra("EXTRA_ACTION")) {
            if ("com.alvoro.action.ACTION_TOKEN_EXPIRE".equals(intent.getStringExtra("EXTRA_ACTION"))) {
                // Logs out with the stored token, or "" when none is stored. The user is moved to
                // the launch page before the login screen opens on top.
                AccountManager.get().onLogout(this, SharePrefs.getAuthToken(this, ""));
                AppToast.show(this, R.string.token_expire_tip);
                switchToPage(MainPageBaseFragment.MainPage.LAUNCH_PAGE);
                LoginActivity.open(this);
            } else if ("com.alvoro.action.ACTION_KICK_OUT".equals(intent.getStringExtra("EXTRA_ACTION"))) {
                AccountManager.get().onLogout(this, SharePrefs.getAuthToken(this, ""));
                AppToast.show(this, R.string.kick_out_tip);
                switchToPage(MainPageBaseFragment.MainPage.LAUNCH_PAGE);
                LoginActivity.open(this);
            }
        } else if (intent.hasExtra("EXTRA_OPEN_WEB")) {
            AdvBean data = (AdvBean) intent.getSerializableExtra("EXTRA_OPEN_WEB");
            // A null bean or an empty link opens nothing.
            if (data != null && !TextUtils.isEmpty(data.link)) {
                BrowserActivity.open(this, data.link, data.title);
            }
        } else if (intent.hasExtra(EXTRA_PUSH_MESSAGE)) {
            String pushMessage = intent.getStringExtra(EXTRA_PUSH_MESSAGE);
            new PushHander().handleMessage(this, pushMessage);
        }
    }

    @Override
    protected String[] onGetRequestPermission() {
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    @Override
    public void finish() {
        // Example: a call at t=10000 with mLatestFinish 0 gives a difference of 10000, which is
        // over 1500, so only the toast shows and t is stored. A call at t=11000 gives 1000 and
        // really finishes. A call at t=12000 instead would show the toast again and restart the
        // window.
        if (System.currentTimeMillis() - mLatestFinish > 1500) {
            AppToast.show(getApplicationContext(), R.string.double_click_quit);
            mLatestFinish = System.currentTimeMillis();
        } else {
            super.finish();
        }
    }

    private SimpleApiCallback<BaseTextResponse> mUpdateAvatarCallback = new SimpleApiCallback<BaseTextResponse>() {
        @Override
        public boolean onStart(Object[] args) {
            // Returns the network check result; the waiting dialog is shown only when the check
            // passes.
            boolean checkResult = checkNetworkAvaible(true);
            if (checkResult) {
                showWaittingDialog();
            }
            return checkResult;
        }

        @Override
        public void onComplete(BaseTextResponse result, Object[] args) {
            dismissWaittingDialog();
            // Defaults to the failure text. It becomes the success text on success, or the
            // server's message when the call fails with a non-empty message.
            String message = getString(R.string.operate_fail);
            if (result != null) {
                if (result.isSuccess()) {
                    message = getString(R.string.operate_success);
                } else if (!StringUtil.isEmpty(result.getMsg())) {
                    message = result.getMsg();
                }
            }
            AppToast.show(getApplicationContext(), message);
        }
    };

    @Override
    protected void onPickPic(String localPath) {
        super.onPickPic(localPath);

        // An empty or null path shows the failure toast and starts no upload.
        if (!TextUtils.isEmpty(localPath)) {
            AccountManager.get().updateAvatar(this, localPath, mUpdateAvatarCallback);
        } else {
            AppToast.show(this, R.string.operate_fail);
        }
    }

    /**
     * 接收到推送
     */
    public static void onReceiverPush(Context context, String msg) {
        // 打开首页
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK is needed when starting an activity from a context that is not an activity,
        // such as a receiver or service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Read by the last branch of handleIntent, which hands the text to PushHander.
        intent.putExtra(EXTRA_PUSH_MESSAGE, msg);
        context.startActivity(intent);
    }
}
