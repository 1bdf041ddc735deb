/*
 * Drives the app's my-page and user-centre screens under Robolectric against a local stub server,
 * and checks both the UI and the server's stored state. Tests sign in through AccountManager,
 * build screens with start or next, wait for list rows with row, and read results back through
 * StubServer.get().state(). In that state, user 1's record holds the lists _favourites, _history,
 * _tagIds and _vipIds. waitFor is the shared polling loop: it alternates main-looper idling with
 * real sleeps, so posted UI work and background replies can both progress. The tap helpers (edit,
 * confirm, menuRow) assume their screen or dialog is already showing.
 */
package com.alvoro.jobs;

import static com.alvoro.ViewTree.texts;
import static com.alvoro.ViewTree.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.AccountManager;
import com.alvoro.MainActivity;
import com.alvoro.R;
import com.alvoro.bean.ArticleBean;
import com.alvoro.bean.SubjectDataBean;
import com.alvoro.details.ui.activity.SubjectActivity;
import com.alvoro.http.ServerApi;
import com.alvoro.server.StubServerTestBase;
import com.alvoro.ui.activitys.LoginActivity;
import com.alvoro.ui.activitys.usercenter.AddSubjectActivity;
import com.alvoro.ui.activitys.usercenter.ApplyCertificationActivity;
import com.alvoro.ui.activitys.usercenter.BlockAndBrowserArticleActivity;
import com.alvoro.ui.activitys.usercenter.BlockAndConcernAuthorActivity;
import com.alvoro.ui.activitys.usercenter.BrowseHistoryActivity;
import com.alvoro.ui.activitys.usercenter.CommentHistoryActivity;
import com.alvoro.ui.activitys.usercenter.SettingActivity;
import com.alvoro.ui.activitys.usercenter.SubjectFollowActivity;
import com.alvoro.ui.base.fragments.MainPageBaseFragment;
import com.alvoro.upgrade.UpgradeConfirmActivity;
import com.google.gson.JsonObject;
import com.library.widget.FunctionBar;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Jobs J63-J73 (my page and its user-centre screens, subjects, upgrade, push) against the stand-in server. */
public class MyPageJobsTest extends StubServerTestBase {

    /** Signs in user 1 (小禾妈妈) the way the login screen does and waits for the profile. */
    private void signIn() throws Exception {
        // login returns before the profile is ready, so signIn polls checkAndLogin until it
        // reports true; later steps rely on that signed-in state.
        AccountManager.get().login(context, "13800138000", "123456", null);
        waitFor(() -> AccountManager.get().checkAndLogin(context, false));
    }

    /**
     * Looks up user 1, the account signIn uses, on every call. Tests seed it before a screen loads
     * and read it after an action.
     */
    private static JsonObject user() {
        return StubServer.get().state().find("users", "uid", "1");
    }

    /**
     * Polls condition until it returns true and fails with "timed out" once 30 seconds of
     * wall-clock time pass. The check comes before each pause, so a condition that is already true
     * returns at once without idling. Exceptions thrown by condition propagate to the test.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The clock moves too, so posted frame work (the toolbar's menu) runs as on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The real sleep gives other threads, such as HTTP calls to the server, time to
            // answer; idleFor only advances the simulated main-looper clock.
            Thread.sleep(20);
        }
    }

    private <T extends Activity> T start(Class<T> cls) {
        // setup drives the activity through create, start and resume with an explicit intent for
        // cls. The 100 ms of looper time after it lets first-frame work, such as the toolbar menu,
        // run before the test touches the screen.
        T screen = Robolectric.buildActivity(cls, new Intent(context, cls)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return screen;
    }

    /** The screen its caller has just started, built from the caller's intent. */
    private static <T extends Activity> T next(Activity caller, Class<T> cls) {
        // Pops the intent the caller recorded and asserts that it names cls. If nothing was
        // started, the intent is null and the next line throws, so call this only after the action
        // that opens the screen.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return screen;
    }

    /** Waits for the list to hold more than position rows and returns that row laid out. */
    private static View row(RecyclerView list, int position) throws Exception {
        // Polls until the adapter exists and has more than position items; for example, position 1
        // needs at least two items.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Without a window the list is never laid out by the system, and findViewByPosition
        // returns null for rows that have no views. The explicit 1080 by 5000 pixel measure and
        // layout binds the rows first.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static RecyclerView list(View root) {
        return root.findViewById(R.id.recycler_view);
    }

    /** The my-page menu row with this title. */
    private static View menuRow(View page, String title) {
        // Climbs parents from the view showing the title up to the enclosing FunctionBar, which is
        // the clickable row. A title with no FunctionBar above it climbs past the root and ends in
        // an exception.
        View view = withText(page, title);
        while (!(view instanceof FunctionBar)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps "确定" in the confirm dialog on top. */
    private static void confirm() {
        // Uses the most recent dialog Robolectric has tracked, so call it right after the action
        // that opens the confirm dialog.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    /** Taps 编辑 in the toolbar's menu. */
    private static void edit(Activity screen) {
        // Idles first so the posted menu exists. performIdentifierAction returns false when no
        // menu_edit item is found, and the assertion then fails.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((androidx.appcompat.widget.Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_edit, 0));
    }

    private View myPage(FragmentActivity host) {
        // commitNow attaches the fragment synchronously into the bare host's content view, so
        // getView is non-null on return without a separate looper step.
        Fragment page = (Fragment) MainPageBaseFragment.getInstance(MainPageBaseFragment.MainPage.MY_PAGE);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.getView();
    }

    // J63
    @Test
    public void myPageShowsTheUserAndOpensHistory() throws Exception {
        signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View page = myPage(host);
        // Runs the page's posted work so the nickname and the hidden login prompt are bound before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("小禾妈妈", ((TextView) page.findViewById(R.id.nick_name)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.login_text).getVisibility());
        menuRow(page, "浏览历史").performClick();

        // The click only records the started intent. The test checks its target class without
        // building the history screen.
        assertEquals(BrowseHistoryActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    // J63: every entry is behind the login gate
    @Test
    public void myPageSignedOutAsksForLogin() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View page = myPage(host);
        // No signIn here, so AccountManager holds no user and the tapped row leads to the login
        // screen instead of its own screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(View.VISIBLE, page.findViewById(R.id.login_text).getVisibility());
        menuRow(page, "文章收藏").performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    // J64
    @Test
    public void favouriteArticlesCanBeDeleted() throws Exception {
        signIn();
        // Seeds two favourites on the server record before the screen queries it. The row for 1001
        // is expected at position 0.
        user().add("_favourites", new JsonParser().parse("[{\"id\":\"1001\",\"t\":2},{\"id\":\"1002\",\"t\":1}]"));
        BlockAndBrowserArticleActivity screen = start(BlockAndBrowserArticleActivity.class);
        View first = row(list(screen.getWindow().getDecorView()), 0);
        assertTrue(texts(first), texts(first).contains("宝宝辅食添加的正确顺序|"));

        // In edit mode a row tap selects the row instead of opening it, and the delete label shows
        // the count of selected rows, here one.
        edit(screen);
        first.performClick();
        assertEquals("删除（1）", ((TextView) screen.findViewById(R.id.del_btn_text)).getText().toString());
        screen.findViewById(R.id.del_btn).performClick();
        confirm();

        // The delete reaches the server asynchronously, so the record is polled until one entry
        // remains. That entry must be 1002, the row not selected.
        waitFor(() -> user().getAsJsonArray("_favourites").size() == 1);
        assertEquals("1002", user().getAsJsonArray("_favourites").get(0).getAsJsonObject().get("id").getAsString());
    }

    // J64: delete with nothing selected
    @Test
    public void deletingNoFavouriteOnlyWarns() throws Exception {
        signIn();
        user().add("_favourites", new JsonParser().parse("[{\"id\":\"1001\",\"t\":1}]"));
        BlockAndBrowserArticleActivity screen = start(BlockAndBrowserArticleActivity.class);
        row(list(screen.getWindow().getDecorView()), 0);

        edit(screen);
        // Delete is pressed in edit mode with nothing selected; only a toast appears, and the
        // single seeded entry stays on the server.
        screen.findViewById(R.id.del_btn).performClick();

        assertEquals("数据无效", ShadowToast.getTextOfLatestToast());
        assertEquals(1, user().getAsJsonArray("_favourites").size());
    }

    // J65
    @Test
    public void browseHistoryCanBeDeleted() throws Exception {
        signIn();
        user().add("_history", new JsonParser().parse("[{\"id\":\"1003\",\"t\":1}]"));
        BrowseHistoryActivity screen;
        // The server answers once the screen is up (its menu is made on the first frame), as over a network.
        synchronized (StubServer.get()) {
            screen = start(BrowseHistoryActivity.class);
        }
        View first = row(list(screen.getWindow().getDecorView()), 0);
        assertTrue(texts(first), texts(first).contains("孕期补钙怎么吃|"));

        edit(screen);
        first.performClick();
        screen.findViewById(R.id.del_btn).performClick();
        confirm();

        waitFor(() -> user().getAsJsonArray("_history").size() == 0);
    }

    // J66
    @Test
    public void commentHistoryShowsOwnCommentsAndOpensTheArticle() throws Exception {
        signIn();
        CommentHistoryActivity screen = start(CommentHistoryActivity.class);

        // Nothing is seeded: the comment row comes from the server's existing state.
        View first = row(list(screen.getWindow().getDecorView()), 0);
        assertTrue(texts(first), texts(first).contains("我家宝宝很喜欢这几本|") && texts(first).contains("小禾妈妈|"));
        first.performClick();

        // The tap records an intent that carries the tapped article as a serialized ArticleBean
        // under article_bean, with id 1004.
        Intent article = shadowOf(screen).getNextStartedActivity();
        assertEquals("1004", ((ArticleBean) article.getSerializableExtra("article_bean")).getId());
    }

    // J67
    @Test
    public void followedAuthorCanBeUnfollowed() throws Exception {
        signIn();
        // Follows author 101 through ServerApi before the screen loads, so the followed tab starts
        // with that row. The row's btn, not the row itself, starts the unfollow confirm.
        assertTrue(ServerApi.attentionVip(context, "101", 1).isSuccess());
        BlockAndConcernAuthorActivity screen = start(BlockAndConcernAuthorActivity.class);

        View first = row(list(screen.getWindow().getDecorView()), 0);
        assertTrue(texts(first), texts(first).contains("王医生|"));
        first.findViewById(R.id.btn).performClick();
        confirm();

        waitFor(() -> user().getAsJsonArray("_vipIds").size() == 0);
    }

    // J67: the blocked tab's button says what it does
    @Test
    public void blockedAuthorRowOffersUnblock() throws Exception {
        signIn();
        assertTrue(ServerApi.blockAuthorAction(context, "101", 1).isSuccess());
        BlockAndConcernAuthorActivity screen = start(BlockAndConcernAuthorActivity.class);
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>; position
        // 1 is the blocked tab.
        Fragment blocked = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_page + ":1");

        View first = row(list(blocked.getView()), 0);
        assertTrue(texts(first), texts(first).contains("王医生|"));
        assertEquals("取消屏蔽", ((TextView) first.findViewById(R.id.btn)).getText().toString());
    }

    // J68: remove
    @Test
    public void followedSubjectsCanBeRemoved() throws Exception {
        signIn();
        SubjectFollowActivity screen = start(SubjectFollowActivity.class);
        // Waiting for row 1 ensures both followed subjects on the server are bound. Selecting rows
        // 0 and 1 then gives a count of two and empties _tagIds.
        View second = row(list(screen.getWindow().getDecorView()), 1);
        assertTrue(texts(second), texts(second).contains("早教|"));

        edit(screen);
        row(list(screen.getWindow().getDecorView()), 0).performClick();
        second.performClick();
        assertEquals("删除（2）", ((TextView) screen.findViewById(R.id.del_btn_text)).getText().toString());
        screen.findViewById(R.id.del_btn).performClick();
        confirm();

        waitFor(() -> user().getAsJsonArray("_tagIds").size() == 0);
    }

    // J68: add
    @Test
    public void subjectsAreAddedFromTheAddScreen() throws Exception {
        signIn();
        SubjectFollowActivity follow = start(SubjectFollowActivity.class);
        row(list(follow.getWindow().getDecorView()), 1);
        // Outside edit mode the same del_btn opens the add screen, which next asserts.
        follow.findViewById(R.id.del_btn).performClick();
        AddSubjectActivity screen = next(follow, AddSubjectActivity.class);

        // Pressing add with nothing chosen only shows a toast. Choosing row 0 and pressing again
        // adds one subject, taking _tagIds from two to three.
        screen.findViewById(R.id.del_btn).performClick();
        assertEquals("请选择要添加的话题", ShadowToast.getTextOfLatestToast());
        row(list(screen.getWindow().getDecorView()), 0).performClick();
        screen.findViewById(R.id.del_btn).performClick();

        waitFor(() -> user().getAsJsonArray("_tagIds").size() == 3);
        waitFor(() -> {
            // Each poll advances three simulated seconds, so a delayed finish can run. The screen
            // must finish with RESULT_OK.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            return screen.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    // J70
    @Test
    public void certificationOffersThePlatforms() throws Exception {
        signIn();
        ApplyCertificationActivity screen = start(ApplyCertificationActivity.class);

        screen.findViewById(R.id.fb_douyin_identify).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.alvoro.ui.activitys.usercenter.PlatformCertificationActivity", next.getComponent().getClassName());
        assertEquals("DOUYIN", String.valueOf(next.getSerializableExtra("EXTRA_PLATFORM")));
    }

    // J71
    @Test
    public void subjectPageShowsTheSubjectAndCountsTheVisit() throws Exception {
        // Item 1 of the returned list is expected to be subject 1. The page is opened with that
        // bean, and the visit counts once the server's clickNum for subject 1 reaches 301.
        SubjectDataBean subject = ServerApi.getSubjectList(context, 0, 0, 10).getData().get(1);
        assertEquals(1, subject.getSubjectId());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // show only records an intent on caller; next then builds SubjectActivity from that
        // intent.
        SubjectActivity.show(caller, subject);
        SubjectActivity screen = next(caller, SubjectActivity.class);

        assertTrue(texts(screen.getWindow().getDecorView()), texts(screen.getWindow().getDecorView()).contains("宝宝睡眠专题|让宝宝一觉到天亮|"));
        waitFor(() -> StubServer.get().state().find("subjects", "subjectId", "1").get("clickNum").getAsInt() == 301);
        // Waits for at least three rows, showing that the subject's list loaded too.
        row(list(screen.getWindow().getDecorView()), 2);
    }

    // J72
    @Test
    public void mainScreenOffersTheUpgradeAndDownloadsIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-slot array carries the intent out of the lambda, which can capture only
        // effectively final locals. MainActivity starts the upgrade offer on its own after launch.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(UpgradeConfirmActivity.class.getName(), started[0].getComponent().getClassName());
        UpgradeConfirmActivity dialog = Robolectric.buildActivity(UpgradeConfirmActivity.class, started[0]).setup().get();
        assertEquals("发现新版本 2.0.4", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());

        // Allows package installs on the shadow package manager before the positive button is
        // pressed.
        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(true);
        dialog.findViewById(R.id.positive_btn).performClick();

        ShadowDownloadManager downloads = shadowOf((DownloadManager) context.getSystemService(android.content.Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // ShadowDownloadManager returns requests only by id, so ids are scanned upward from 0, to
        // at most 1000, until one is found; exactly one request was asserted above.
        long id = -1;
        DownloadManager.Request request = null;
        while (request == null && id < 1000) {
            request = downloads.getRequest(++id);
        }
        assertEquals(base + "files/app-2.0.4.apk", shadowOf(request).getUri().toString());
        assertTrue(dialog.isFinishing());

        // The download ends in failure: the user is told.
        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        // After the shadow request is marked failed, the completion broadcast names the id that
        // was found, and idling runs the receiver that shows the failure toast.
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }

    // J72: the server's version is the app's own (2.0.3)
    @Test
    public void noUpgradeOfferForTheSameVersion() throws Exception {
        // Sets the first version record's code to 203 before the settings screen opens. The toast
        // is polled because the check answers asynchronously, and afterwards no screen may have
        // been started.
        StubServer.get().state().table("versions").get(0).addProperty("versionCode", 203);
        SettingActivity screen = start(SettingActivity.class);

        screen.findViewById(R.id.setting_version).performClick();

        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    // J73
    @Test
    public void pushMessageOpensTheArticle() {
        // the push SDK's broadcast for an opened notification, as it sends it inside the app
        context.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(context.getPackageName())
                .addCategory(context.getPackageName()).putExtra("cn.jpush.android.EXTRA", "{\"action\":1,\"id\":\"1004\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver's screen is started from the application, so the intent is read from the
        // application's shadow and used to build MainActivity.
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        // The upgrade offer may be started too; the article is among the screens opened.
        Intent article;
        // Pops started intents in order until the article screen appears. If none matches,
        // getNextStartedActivity returns null and the loop fails with a NullPointerException.
        do {
            article = shadowOf(main).getNextStartedActivity();
        } while (!article.getComponent().getClassName().equals("com.alvoro.details.ui.activity.NewsDetailVideoActivity"));
        assertEquals("1004", ((ArticleBean) article.getSerializableExtra("article_bean")).getId());
    }
}
