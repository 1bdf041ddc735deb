/*
 * Drives MainActivity's home tab under Robolectric, with a tall h3000dp screen so more rows lay
 * out, and checks channel tabs, feeds, channel management, guide tips, row menus, the hot-author
 * popup, baby switching and audio against StubServer's tables. openHome() builds MainActivity,
 * taps navigation item 1 and finds the home fragment by its pager tag; page() then picks the
 * resumed channel fragment inside it. Feeds load asynchronously, so most checks poll with waitFor,
 * and rows, tabs, popup entries and grid cells are found by their visible text. Tests that need an
 * account call signIn() before openHome().
 */
package com.alvoro.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.AccountManager;
import com.alvoro.MainActivity;
import com.alvoro.R;
import com.alvoro.apihelper.BabyApiHelper;
import com.alvoro.details.ui.activity.UserDetailActivity;
import com.alvoro.details.utils.NewGuideTip;
import com.alvoro.media.PlayerHelper;
import com.alvoro.server.StubServerTestBase;
import com.alvoro.ui.activitys.ChannelActivity;
import com.alvoro.ui.activitys.LoginActivity;
import com.alvoro.ui.activitys.WifiPlayerComfirmDialog;
import com.alvoro.ui.fragments.CommonChannelFragment;
import com.alvoro.utils.SharePrefs;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

import static com.alvoro.ViewTree.texts;
import static com.alvoro.ViewTree.withText;
import static com.alvoro.ViewTree.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Group B, the home tab (jobs J15-J22), driven from MainActivity's home page against the stand-in server.
 */
@Config(qualifiers = "h3000dp")
public class HomeJobsTest extends StubServerTestBase {

    /**
     * Set by openHome() or the guide-tip test and read by every helper. Reopening home overwrites
     * all three fields.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private Fragment home;


    /**
     * Reads the seeded user row again on each call, so polls inside waitFor see server updates.
     */
    private JsonObject user() {
        return StubServer.get().state().find("users", "uid", "1");
    }

    /** Signs in as the seeded user and waits until the app has cached the user's babies. */
    private void signIn() throws Exception {
        AccountManager.get().login(context, "13800138000", "123456", null);
        // Waits for a selected baby rather than just a session, so that baby is known before the
        // home feed is requested.
        waitFor(() -> BabyApiHelper.getSelectedBaby(context) != null);
    }

    /** MainActivity as the splash starts it after the privacy consent, switched to its home tab. */
    private void openHome() throws Exception {
        // Must run before build, because setup() runs onCreate straight away.
        SharePrefs.setShowPrivacyPolice(context, true);
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup();
        main = controller.get();
        ((ViewGroup) main.findViewById(R.id.main_navigation_view)).getChildAt(1).performClick();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this finds the page at position 1 of view_page.
        home = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_page + ":1");
    }

    /** The channel page the home pager shows now. */
    private View page() throws Exception {
        // A one-element array lets the lambda store what it finds, since lambdas capture only
        // effectively final locals.
        Fragment[] shown = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                // A fragment counts only if it is resumed and has a view. If several match, the
                // last one in the manager's list wins.
                if (f instanceof CommonChannelFragment && f.isResumed() && f.getView() != null) {
                    shown[0] = f;
                }
            }
            return shown[0] != null;
        });
        return shown[0].getView();
    }

    private View pageShowing(String text) throws Exception {
        try {
            waitFor(() -> texts(page()).contains(text));
        } catch (AssertionError e) {
            // Rethrows with the page's text, so a timeout shows what was on screen instead of a
            // bare failure.
            throw new AssertionError("no " + text + " in " + texts(page()));
        }
        // Calls page() again because the shown fragment can change while waiting.
        return page();
    }

    private TabLayout tabs() {
        return home.getView().findViewById(R.id.tab_layout);
    }

    private void tapTab(String title) {
        TabLayout tabs = tabs();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Matches either the tab's own text or any text inside its view, so custom tab views
            // are found too. The + "" turns a null text into "null" instead of throwing.
            if (title.equals(tabs.getTabAt(i).getText() + "") || texts(tabs.getTabAt(i).view).contains(title)) {
                tabs.getTabAt(i).view.performClick();
                return;
            }
        }
        throw new AssertionError("no tab " + title + " in " + texts(tabs));
    }

    /** The list row (a RecyclerView child) showing the text. */
    static View row(View v, String text) {
        // Tests a RecyclerView's direct children first, then descends into every child group, so
        // rows in nested lists deep in a page are found. Returns null, not an error, when nothing
        // matches. An empty text matches the first row holding any text.
        if (v instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) v).getChildCount(); i++) {
                if (texts(((RecyclerView) v).getChildAt(i)).contains(text)) {
                    return ((RecyclerView) v).getChildAt(i);
                }
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = row(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private PopupWindow popup() {
        // Gives the latest popup window shown through the application, which can be an older one
        // already closed; tapPopupItem waits for isShowing for that reason.
        return shadowOf((android.app.Application) context).getLatestPopupWindow();
    }

    /** Taps the entry of the shown popup window's list that shows the text. */
    private void tapPopupItem(String text) throws Exception {
        waitFor(() -> popup() != null && popup().isShowing());
        PopupWindow popup = popup();
        // Idles so the popup's list lays out its children before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        AdapterView<?> list = find(popup.getContentView(), AdapterView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                // performItemClick wants the adapter position, the first visible position plus the
                // child index: child 2 with first visible 0 is position 2.
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, i);
                return;
            }
        }
        throw new AssertionError("no " + text + " in popup: " + texts(popup.getContentView()));
    }

    /** Taps a grid cell as a finger does (the channel grids listen to touches, not clicks). */
    private static void touch(RecyclerView grid, String text) {
        View cell = row(grid, text);
        assertTrue("no " + text + " in " + texts(grid), cell != null);
        // Takes the cell's centre in the grid's own coordinates. A cell at left 0 with width 200
        // gives x = 100.
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN then UP at the same point, 50 ms apart, reads as a tap to a touch listener.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Fails unless from started an activity of exactly the expected class, and returns its intent
     * so the test can build that activity itself.
     */
    private Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void j15_homeShowsChannelTabsAndEachChannelsArticles() throws Exception {
        openHome();
        // Waits for five tabs; the prefix check then fixes their titles and order.
        waitFor(() -> tabs().getTabCount() == 5);
        assertTrue(texts(tabs()), texts(tabs()).startsWith("推荐|关注|育儿|孕期|营养|"));
        tapTab("育儿");
        String shown = texts(pageShowing("宝宝辅食添加的正确顺序"));
        assertTrue(shown, shown.contains("一岁宝宝睡眠时间表"));
        // The tapped channel must show its own articles and none from another channel.
        assertFalse(shown, shown.contains("孕期补钙怎么吃"));
    }

    @Test
    public void j15_tappingHomeAgainShowsArticlesTheServerGained() throws Exception {
        openHome();
        // Waits for the first feed before changing the server, so the new title can only appear
        // through a reload.
        pageShowing("睡前儿歌十首");
        // The new article is a copy of 1001 with id 1901, its own title and a ctime of now.
        JsonObject fresh = StubServer.get().state().find("articles", "articleId", "1001").deepCopy();
        fresh.addProperty("articleId", 1901);
        fresh.addProperty("title", "刚刚发布的文章");
        fresh.addProperty("ctime", System.currentTimeMillis());
        StubServer.get().state().table("articles").add(fresh);
        ((ViewGroup) main.findViewById(R.id.main_navigation_view)).getChildAt(1).performClick();
        pageShowing("刚刚发布的文章");
    }

    @Test
    public void j14_firstFeedPageStartsTheGuideTipsOnce() throws Exception {
        // the app opens on the nurture tab and the home feed loads behind it; the tips start once home shows
        SharePrefs.setShowPrivacyPolice(context, true);
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup();
        main = controller.get();
        Fragment launch = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_page + ":1");
        waitFor(() -> texts(launch.getView()).contains("睡前儿歌十首"));
        // Loading the feed behind another tab must not start the tips.
        assertFalse(NewGuideTip.getInstance().isShowing());
        ((ViewGroup) main.findViewById(R.id.main_navigation_view)).getChildAt(1).performClick();
        View decor = main.getWindow().getDecorView();
        assertTrue(NewGuideTip.getInstance().isShowing());
        // Each next_btn tap must show the next tip text. Three taps check three tips in order, and
        // the fourth closes the guide and removes next_btn.
        for (int tip : new int[]{R.string.hot_vip_guide_tip_text1, R.string.article_categroy_guide_tip_text1, R.string.article_user_guide_tip_text1}) {
            decor.findViewById(R.id.next_btn).performClick();
            assertEquals(main.getString(tip), ((TextView) decor.findViewById(R.id.tip1)).getText().toString());
        }
        decor.findViewById(R.id.next_btn).performClick();
        assertFalse(NewGuideTip.getInstance().isShowing());
        assertEquals(null, decor.findViewById(R.id.next_btn));

        // Destroys the activity and opens home again. The tips must not return, so the once-only
        // state outlives the activity.
        controller.pause().stop().destroy();
        openHome();
        pageShowing("睡前儿歌十首");
        assertEquals(null, main.getWindow().getDecorView().findViewById(R.id.next_btn));
    }

    @Test
    public void j16_recommendFeedFollowsSelectedBaby() throws Exception {
        signIn();
        openHome();
        // the seeded child is between 1 and 3 years old: group 31 and articles for every group
        String shown = texts(pageShowing("亲子共读从绘本开始"));
        assertTrue(shown, shown.contains("疫苗接种时间一览"));
        // An article for pregnancy must not appear for a baby of this age.
        assertFalse(shown, shown.contains("孕期补钙怎么吃"));
    }

    @Test
    public void j17_followingASuggestedAuthorFillsTheAttentionFeed() throws Exception {
        signIn();
        openHome();
        tapTab("关注");
        // Finds the suggestion row for that author, then taps its follow button.
        View suggestion = row(pageShowing("+ 关注"), "王医生");
        withText(suggestion, "+ 关注").performClick();
        // Author 101 must land in _vipIds before the attention feed is expected to show that
        // author's article.
        waitFor(() -> user().has("_vipIds") && user().getAsJsonArray("_vipIds").toString().contains("101"));
        pageShowing("疫苗接种时间一览");
    }

    @Test
    public void j17_guestSeesLoginTipOnAttention() throws Exception {
        openHome();
        tapTab("关注");
        // A guest sees the unlogin button only once the attention page has rendered; tapping it
        // must start LoginActivity.
        waitFor(() -> page().findViewById(R.id.try_btn_unlogin) != null && page().findViewById(R.id.try_btn_unlogin).isShown());
        page().findViewById(R.id.try_btn_unlogin).performClick();
        next(main, LoginActivity.class);
    }

    @Test
    public void j18_addedChannelIsSavedAndOpensFromChannelManager() throws Exception {
        signIn();
        openHome();
        home.getView().findViewById(R.id.btn_channel_more).performClick();
        // The more button starts ChannelActivity, which is built here from that intent.
        ChannelActivity channels = Robolectric.buildActivity(ChannelActivity.class, next(main, ChannelActivity.class)).setup().get();
        RecyclerView added = channels.findViewById(R.id.add_channel);
        RecyclerView current = channels.findViewById(R.id.current_channel);
        // Waits until both grids have loaded before touching them.
        waitFor(() -> texts(added).contains("早教") && texts(current).contains("营养"));
        touch(added, "早教");
        waitFor(() -> texts(current).contains("早教"));
        // Stripping quotes makes ["1","2","3","4"] and [1,2,3,4] compare alike, so the check holds
        // whether the ids are stored as strings or numbers.
        assertEquals("[1,2,3,4]", user().get("_channelIds").toString().replace("\"", ""));
        // Touching a channel in the current grid must close the manager.
        touch(current, "早教");
        assertTrue(channels.isFinishing());
        // Idles so the manager's result reaches MainActivity. Home must then gain a sixth tab,
        // selected at index 5.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> tabs().getTabCount() == 6 && tabs().getSelectedTabPosition() == 5);
        pageShowing("睡前儿歌十首");
    }

    @Test
    public void j19_notInterestedRemovesRowAndReportIsStored() throws Exception {
        signIn();
        openHome();
        View feed = pageShowing("疫苗接种时间一览");
        // more_btn opens the row's popup menu.
        row(feed, "疫苗接种时间一览").findViewById(R.id.more_btn).performClick();
        tapPopupItem("不感兴趣");
        waitFor(() -> !texts(page()).contains("疫苗接种时间一览"));
        // The hidden row's article, 1005, must be stored in the user's _blockArticleIds.
        assertTrue(user().get("_blockArticleIds").toString().contains("1005"));

        row(page(), "亲子共读从绘本开始").findViewById(R.id.more_btn).performClick();
        tapPopupItem("举报");
        Dialog report = ShadowDialog.getLatestDialog();
        // An empty text matches any row that has text, so this waits until the reason list shows
        // at least one row.
        waitFor(() -> row(report.getWindow().getDecorView(), "") != null);
        View reasons = report.getWindow().getDecorView();
        RecyclerView reasonList = find(reasons, RecyclerView.class);
        reasonList.getChildAt(0).performClick();
        reasons.findViewById(R.id.btn).performClick();
        // Passes once the reports table holds a row for article 1004.
        waitFor(() -> !StubServer.get().state().where("reports", "articleId", "1004").isEmpty());
    }

    @Test
    public void j19_reportWithoutReasonIsRefused() throws Exception {
        signIn();
        openHome();
        row(pageShowing("疫苗接种时间一览"), "疫苗接种时间一览").findViewById(R.id.more_btn).performClick();
        tapPopupItem("举报");
        View reasons = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Sending without picking a reason must show the report_content_empty toast.
        reasons.findViewById(R.id.btn).performClick();
        assertEquals(context.getString(R.string.report_content_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j20_hotVipPopupOpensAnAuthor() throws Exception {
        openHome();
        // fire_btn opens the hot-author popup. Choosing an author starts UserDetailActivity with
        // id 101 in its extras.
        home.getView().findViewById(R.id.fire_btn).performClick();
        tapPopupItem("王医生");
        Intent intent = next(main, UserDetailActivity.class);
        assertTrue(intent.getExtras().toString(), intent.getExtras().toString().contains("101"));
    }

    @Test
    public void j21_switchingToPregnancyStoresItAndReloadsRecommend() throws Exception {
        // Adds a second record, id 2, for user 1: a pregnancy due in 150 days. 150L × 24 × 3600 ×
        // 1000 is 12,960,000,000 ms; the long literal keeps the product from overflowing int.
        JsonObject pregnancy = new JsonObject();
        pregnancy.addProperty("id", "2");
        pregnancy.addProperty("_uid", "1");
        pregnancy.addProperty("type", 1);
        pregnancy.addProperty("isPregnant", true);
        pregnancy.addProperty("birthExpected", System.currentTimeMillis() + 150L * 24 * 3600 * 1000);
        StubServer.get().state().table("babies").add(pregnancy);
        signIn();
        openHome();
        pageShowing("亲子共读从绘本开始");
        home.getView().findViewById(R.id.baby_switcher).performClick();
        tapPopupItem("怀孕中");
        // The chosen record's id must be saved on the user row as _currentBaby.
        waitFor(() -> "2".equals(user().get("_currentBaby").getAsString()));
        // 150 days before the due date is week 19: group 21
        String shown = texts(pageShowing("孕期补钙怎么吃"));
        assertFalse(shown, shown.contains("亲子共读从绘本开始"));
        // The switcher itself must now show the pregnancy label.
        assertTrue(texts(home.getView().findViewById(R.id.baby_switcher)).contains("怀孕中"));
    }

    @Test
    public void j21_guestIsAskedToLogInFirst() throws Exception {
        openHome();
        home.getView().findViewById(R.id.baby_switcher).performClick();
        // A guest tapping the switcher gets a dialog asking to log in, whose button must start
        // LoginActivity.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog), texts(dialog).contains("请先登录再设置资料"));
        withText(dialog, "去登录").performClick();
        next(main, LoginActivity.class);
    }

    @Test
    public void j22_audioRowAsksOffWifiThenHandsItsUrlToThePlayer() throws Exception {
        openHome();
        View audio = row(pageShowing("睡前儿歌十首"), "睡前儿歌十首");
        audio.findViewById(R.id.audio_control_lay).findViewById(R.id.play_btn).performClick();
        // Off Wi-Fi, the play tap starts a confirmation activity, built here from the started
        // intent.
        ActivityController<WifiPlayerComfirmDialog> prompt = Robolectric.buildActivity(WifiPlayerComfirmDialog.class, next(main, WifiPlayerComfirmDialog.class)).setup();
        Activity confirm = prompt.get();
        confirm.findViewById(R.id.continue_btn).performClick();
        assertTrue(confirm.isFinishing());
        // the prompt closes (its pause stops the player as every screen's does): what it started plays on
        prompt.pause().stop().destroy();
        // The player's current item must be the audio row's file on the server base URL, and it
        // must be set to play.
        assertEquals(base + "files/product-1.png", PlayerHelper.getPlayer(context).getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(PlayerHelper.getPlayer(context).getPlayWhenReady());
        // leaving the screen pauses the list's player
        controller.pause();
        assertFalse(PlayerHelper.getPlayer(context).getPlayWhenReady());
    }
}
