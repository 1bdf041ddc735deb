/*
 * Drives the article detail screen and the screens it leads to (comment list, reply list, author,
 * category and VIP list) through Robolectric against StubServer, then checks both what the UI
 * shows and what the server's tables recorded. Each test opens a screen through the app's own
 * static show method from a host activity. next() turns the queued intent into a live activity and
 * keeps its controller, so a test can later pause or recreate that same screen. settle() pumps the
 * main looper in real time so network answers reach the UI, and row() reads server rows for
 * before-and-after comparisons.
 */
package com.alvoro.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.AccountManager;
import com.alvoro.BackgroundService;
import com.alvoro.R;
import com.alvoro.bean.ArticleBean;
import com.alvoro.details.model.entity.CommentData;
import com.alvoro.details.model.entity.Reply;
import com.alvoro.details.ui.activity.CategoryDetailActivity;
import com.alvoro.details.ui.activity.CommentListActivity;
import com.alvoro.details.ui.activity.NewsDetailActivity;
import com.alvoro.details.ui.activity.ReplyListActivity;
import com.alvoro.details.ui.activity.UserDetailActivity;
import com.alvoro.details.ui.activity.VipDetailActivity;
import com.alvoro.server.StubServerTestBase;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.Function;

import stubserver.StubServer;

import static com.alvoro.ViewTree.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Groups C and D: article detail, like/favourite, share, comments, replies, background audio, authors, categories, VIPs. */
public class DetailJobsTest extends StubServerTestBase {

    /** The last screen started by next(), to pause it as the system would. */
    private ActivityController<? extends Activity> controller;


    /**
     * Idles the main looper over and over for about ms milliseconds of wall-clock time, sleeping
     * 20 ms between passes so work finishing on other threads can post back in time. settle(1000)
     * gives at most about fifty passes; a single idle() would miss answers that arrive after it
     * returns.
     */
    private void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Logs in as the seeded phone user, then polls through waitFor until checkAndLogin(context,
     * false) is true. Tests that like, comment, reply or follow call this before opening the
     * screen.
     */
    private void signIn() throws Exception {
        AccountManager.get().login(context, "13800138000", "123456", null);
        waitFor(() -> AccountManager.get().checkAndLogin(context, false));
    }

    /**
     * Compares the value as a string, so row("articles", "articleId", 1001) and a lookup with
     * "1001" find the same row. Tests read counters through this before and after an action to
     * assert exact increments.
     */
    private JsonObject row(String table, String field, Object value) {
        return StubServer.get().state().find(table, field, String.valueOf(value));
    }

    /** Starts the activity the given one asked for, as the system would, and waits for its answers. */
    private Activity next(Activity from) throws Exception {
        // Takes the intent the host queued with startActivity. If nothing was started this is null
        // and the getComponent call below throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume. The controller is
        // overwritten on each call, so pause() and recreate() always act on the most recently
        // opened screen.
        controller = Robolectric.buildActivity(cls, intent).setup();
        settle(1000);
        return controller.get();
    }

    /** Opens an article's detail the way a feed row does. */
    private Activity detail(String id) throws Exception {
        // Uses the base class's caller() activity as the host that show() starts from.
        Activity host = caller();
        ArticleBean bean = new ArticleBean();
        bean.setId(id);
        // Under Robolectric the start is recorded on the host rather than run, so next() builds
        // and runs the detail activity.
        NewsDetailActivity.show(host, bean);
        return next(host);
    }

    private String screen(Activity a) {
        // Flattens every text in the window into one string. Tests search it with contains or an
        // ordered regex and print it when an assertion fails.
        return texts(a.getWindow().getDecorView());
    }

    /** Types into the open comment dialog and sends. */
    private void send(Activity a, String text) throws Exception {
        // The short settle lets the DialogFragment opened by the preceding tap attach and create
        // its view, so the lookup by the "comment" tag finds it.
        settle(100);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("comment");
        // The dialog's root view must hold the EditText at child 0 and the send control at child
        // 1. Otherwise the casts and clicks below fail.
        ViewGroup input = (ViewGroup) dialog.getView();
        ((EditText) input.getChildAt(0)).setText(text);
        input.getChildAt(1).performClick();
        // Waits for the server's answer so the toast and the list update can be asserted right
        // after.
        settle(1000);
    }

    @Test
    public void articleDetailShowsContentHotCommentsAndCountsTheClick() throws Exception {
        // Reads clickNum before opening, so the check proves that one open adds exactly one click:
        // 57 before must become 58 after.
        int clicks = row("articles", "articleId", 1001).get("clickNum").getAsInt();
        Activity a = detail("1001");
        String s = screen(a);
        // All three texts are checked in one assertion, so a failure prints the whole screen
        // string s.
        assertTrue(s, s.contains("宝宝辅食添加的正确顺序") && s.contains("很实用，收藏了") && s.contains("自制辅食南瓜泥"));
        assertEquals(clicks + 1, row("articles", "articleId", 1001).get("clickNum").getAsInt());
    }

    @Test
    public void articleWithoutCommentsKeepsItsLowerHalf() throws Exception {
        String s = screen(detail("1002"));
        // The regex fixes the order on screen: the title, then the no-comment text, then both
        // sections after it with their articles. The lower half therefore still renders when an
        // article has no comments.
        assertTrue(s, s.matches(".*一岁宝宝睡眠时间表.*暂无评论.*延伸阅读.*新生儿洗澡注意事项.*相关推荐.*宝宝辅食添加的正确顺序.*"));
        // A second article, held in a variable named video, must also show the comment bar.
        Activity video = detail("1007");
        assertEquals(View.VISIBLE, video.findViewById(R.id.activity_news_detail_comment_layout).getVisibility());
    }

    @Test
    public void likeAndFavouriteAnArticle() throws Exception {
        signIn();
        int praise = row("articles", "articleId", 1002).get("praiseNum").getAsInt();
        Activity a = detail("1002");
        // iv_good is the like control. The server's praiseNum for the article must rise by one and
        // the latest toast must be the success text.
        a.findViewById(R.id.iv_good).performClick();
        settle(1000);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(praise + 1, row("articles", "articleId", 1002).get("praiseNum").getAsInt());
        a.findViewById(R.id.iv_love).performClick();
        settle(1000);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Favourites are kept on the user row under _favourites; the check only needs "1002" to
        // appear in that array.
        assertTrue(row("users", "phone", "13800138000").get("_favourites").toString().contains("1002"));
    }

    @Test
    public void shareAnArticleToWeChatAsAMiniProgramCard() throws Exception {
        // Registers a package with this name in the shadow package manager, so the app's
        // installed-app check passes. The next test leaves it out to reach the refusal path.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(context.getPackageManager()).installPackage(wechat);
        Activity a = detail("1002");
        a.findViewById(R.id.iv_share).performClick();
        settle(300);
        RecyclerView platforms = ShadowDialog.getLatestDialog().findViewById(R.id.share_recycler);
        // Forces a measure and layout so the share RecyclerView creates child rows before
        // getChildAt(1) is read.
        layout(platforms);
        // Row 1 must be the friends entry. texts() ends each text with "|", so a single label
        // reads as "label|".
        assertEquals("微信好友|", texts(platforms.getChildAt(1)));
        assertEquals("屏蔽|", texts(ShadowDialog.getLatestDialog().findViewById(R.id.block_item)));
        platforms.getChildAt(1).findViewById(R.id.share_icon).performClick();
        // Reads the last share through ShareAction.getLastShare. The mini-program card's path must
        // carry articleId=1002 as its query.
        ShareAction shared = ShareAction.getLastShare();
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        assertEquals("/pages/home/index/index?articleId=1002", ((UMMin) shared.getMedia()).getPath());
    }

    @Test
    public void sharingToWeChatWithoutWeChatInstalledSaysSo() throws Exception {
        Activity a = detail("1002");
        a.findViewById(R.id.iv_share).performClick();
        settle(300);
        RecyclerView platforms = ShadowDialog.getLatestDialog().findViewById(R.id.share_recycler);
        layout(platforms);
        // Keeps the last recorded share, so assertSame proves the tap started no new share and
        // only showed the app_not_install toast.
        ShareAction before = ShareAction.getLastShare();
        platforms.getChildAt(1).findViewById(R.id.share_icon).performClick();
        assertEquals(context.getString(R.string.app_not_install), ShadowToast.getTextOfLatestToast());
        assertSame(before, ShareAction.getLastShare());
    }

    @Test
    public void commentOnAnArticle() throws Exception {
        signIn();
        Activity a = detail("1001");
        // Tapping the comment bar opens the "comment" dialog that send() fills.
        a.findViewById(R.id.fl_comment_text).performClick();
        send(a, "我家也是这样加的");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The new comment must come first in the hot-comment block, read from its tv_content.
        ViewGroup hot = a.findViewById(R.id.view_detail_hot_comment_layout_content);
        assertEquals("我家也是这样加的", ((TextView) hot.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        // Finds the saved comment by its text; its articleId ties it to article 1001.
        JsonObject saved = row("comments", "content", "我家也是这样加的");
        assertEquals(1001, saved.get("articleId").getAsInt());
    }

    @Test
    public void commentDialogOpenWhenTheScreenIsRecreatedCloses() throws Exception {
        signIn();
        Activity a = detail("1001");
        a.findViewById(R.id.fl_comment_text).performClick();
        settle(100);
        // recreate() destroys the activity and builds a new one, so controller.get() afterwards
        // returns the new instance. The dialog fragment must not be restored into it, and the
        // lookup by tag must give null.
        controller.recreate();
        settle(100);
        assertNull(((FragmentActivity) controller.get()).getSupportFragmentManager().findFragmentByTag("comment"));
    }

    @Test
    public void readAllCommentsAndLikeOne() throws Exception {
        signIn();
        Activity a = detail("1001");
        // The more button starts the full comment list, which next() runs.
        a.findViewById(R.id.view_detail_hot_comment_layout_btn_more).performClick();
        Activity list = next(a);
        RecyclerView rv = list.findViewById(R.id.rv_comment);
        layout(rv);
        View comment = rowWith(rv, "补充一点：每种新食物要观察三天");
        // Only checks that the hot comment also appears in the full list; rowWith throws if it is
        // missing.
        rowWith(rv, "很实用，收藏了");
        comment.findViewById(R.id.tv_like_count).performClick();
        settle(1000);
        // Lays out again and looks the row up afresh, because the adapter may rebind or replace
        // rows after the like.
        layout(rv);
        assertEquals("1", ((TextView) rowWith(rv, "补充一点").findViewById(R.id.tv_like_count)).getText().toString());
        // Comment 2 records who liked it in _praisedBy. With only the signed-in user liking, the
        // array is exactly ["1"].
        assertEquals("[\"1\"]", row("comments", "commentId", 2).get("_praisedBy").toString());
    }

    @Test
    public void loadingMoreCommentsShowsEachCommentOnce() throws Exception {
        // Adds comments 100 to 110 with texts 评论0 to 评论10, all copies of comment 1, so the list
        // needs more than one page.
        addCopiesOfComment(1, 100, "评论");
        Activity a = detail("1001");
        a.findViewById(R.id.view_detail_hot_comment_layout_btn_more).performClick();
        CommentListActivity list = (CommentListActivity) next(a);
        // Calls the load-more callback directly instead of scrolling. A page appended twice or
        // overlapping would make the set below smaller than the list.
        list.onLoadMoreRequested();
        settle(1000);
        List<String> rows = contents(list.findViewById(R.id.rv_comment), item -> ((CommentData) item).getContent());
        // Thirteen is the eleven copies plus the article's stored comments, each shown once.
        assertEquals(13, rows.size());
        assertEquals(13, new HashSet<>(rows).size());
    }

    /** Adds eleven copies of a stored comment, each with its own id and numbered content. */
    private void addCopiesOfComment(int commentId, int firstId, String content) {
        for (int i = 0; i < 11; i++) {
            // Deep-copies the source row so changing its id and content leaves the original alone.
            // The copy keeps every other field, so it belongs where the source does.
            // addCopiesOfComment(3, 200, "回复") adds ids 200 to 210 with texts 回复0 to 回复10.
            JsonObject c = row("comments", "commentId", commentId).deepCopy();
            c.addProperty("commentId", firstId + i);
            c.addProperty("content", content + i);
            StubServer.get().state().table("comments").add(c);
        }
    }

    /** The content of each item of a quick adapter's list, in order. */
    private static List<String> contents(RecyclerView rv, Function<Object, String> content) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        List<String> out = new ArrayList<>();
        // Stops at the first null item, because BaseQuickAdapter.getItem returns null past the end
        // of its data. An empty adapter gives an empty list.
        for (int i = 0; adapter.getItem(i) != null; i++) out.add(content.apply(adapter.getItem(i)));
        return out;
    }

    @Test
    public void readAndWriteRepliesToAComment() throws Exception {
        signIn();
        Activity a = detail("1001");
        ViewGroup hot = a.findViewById(R.id.view_detail_hot_comment_layout_content);
        // Tapping the first hot comment opens its reply list, not the comment list.
        hot.getChildAt(0).performClick();
        Activity replies = next(a);
        assertTrue(replies instanceof ReplyListActivity);
        String s = screen(replies);
        assertTrue(s, s.contains("很实用，收藏了") && s.contains("谢谢支持"));
        // tv_reply opens a dialog under the same "comment" tag, so send() works here too.
        replies.findViewById(R.id.tv_reply).performClick();
        send(replies, "同意");
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // The stored reply's pid is "1", the id of the comment being answered.
        assertEquals("1", row("comments", "content", "同意").get("pid").getAsString());
        // The result handed back to the detail screen must report two replies, which fits the one
        // reply shown above plus the new one.
        assertEquals(2, shadowOf(replies).getResultIntent().getIntExtra("reply_count", 0));
    }

    @Test
    public void loadingMoreRepliesShowsEachReplyOnce() throws Exception {
        // The copies of comment 3 keep its other fields, which puts them in the reply list opened
        // below. The twelve rows expected are the eleven copies plus one.
        addCopiesOfComment(3, 200, "回复");
        Activity a = detail("1001");
        ((ViewGroup) a.findViewById(R.id.view_detail_hot_comment_layout_content)).getChildAt(0).performClick();
        ReplyListActivity replies = (ReplyListActivity) next(a);
        replies.onLoadMoreRequested();
        settle(1000);
        List<String> rows = contents(replies.findViewById(R.id.activity_reply_list_reply), item -> ((Reply) item).getContent());
        assertEquals(12, rows.size());
        assertEquals(12, new HashSet<>(rows).size());
    }

    @Test
    public void audioKeepsPlayingInTheBackgroundWhenTheScreenGoesOff() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the active network as connected Wi-Fi before playing. HomeJobsTest's audio test
        // sets no network and gets a confirmation screen instead.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity a = detail("1006");
        a.findViewById(R.id.play_btn).performClick();
        settle(300);
        // The power button: the screen goes off and the page is paused.
        controller.pause();
        // The page is paused before the screen-off broadcast, the order the system uses.
        a.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Advances the main looper's clock three seconds, so callbacks posted with delays up to
        // that long run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent service = shadowOf((Application) context).getNextStartedService();
        // Playback must move into BackgroundService, with the article title passed in EXTRA_DATA.
        assertEquals(BackgroundService.class.getName(), service.getComponent().getClassName());
        assertEquals("睡前儿歌十首", service.getStringExtra("EXTRA_DATA"));
    }

    @Test
    public void authorPageShowsTheAuthorAndFollows() throws Exception {
        signIn();
        Activity host = caller();
        // Opens the author page for user id "103" from a host, as the app would.
        UserDetailActivity.show(host, "103");
        Activity a = next(host);
        assertTrue(screen(a).contains("陈老师"));
        TextView follow = a.findViewById(R.id.activity_user_detail_btn_attention);
        follow.performClick();
        settle(1000);
        // Once following succeeds, the button switches to the label the test expects.
        assertEquals("没兴趣了", follow.getText().toString());
        // Followed authors are stored on the user row under _vipIds.
        assertTrue(row("users", "phone", "13800138000").get("_vipIds").toString().contains("103"));
    }

    @Test
    public void authorWithTenThousandFansCanBeFollowed() throws Exception {
        // Sets the author's fansNum to 12000 before the page opens. After following, it must read
        // exactly 12001.
        row("vips", "userId", "103").addProperty("fansNum", 12000);
        signIn();
        Activity host = caller();
        UserDetailActivity.show(host, "103");
        Activity a = next(host);
        TextView follow = a.findViewById(R.id.activity_user_detail_btn_attention);
        follow.performClick();
        settle(1000);
        assertEquals("没兴趣了", follow.getText().toString());
        assertEquals(12001, row("vips", "userId", "103").get("fansNum").getAsInt());
    }

    @Test
    public void categoryPageShowsItsArticlesAndFollows() throws Exception {
        signIn();
        Activity host = caller();
        // Opens category "2" with its title, as a tag link would.
        CategoryDetailActivity.show(host, "2", "睡眠");
        Activity a = next(host);
        assertTrue(screen(a).contains("新生儿洗澡注意事项"));
        TextView follow = a.findViewById(R.id.activity_user_detail_btn_attention);
        follow.performClick();
        settle(1000);
        assertEquals("没兴趣了", follow.getText().toString());
        // Followed categories are stored on the user row under _tagIds.
        assertTrue(row("users", "phone", "13800138000").get("_tagIds").toString().contains("2"));
    }

    @Test
    public void vipListShowsAllAuthorsByLetterAndFollows() throws Exception {
        signIn();
        Activity host = caller();
        VipDetailActivity.show(host);
        Activity a = next(host);
        // The real RecyclerView sits in UltimateRecyclerView's mRecyclerView field; its rows are
        // the ones read.
        RecyclerView rv = ((UltimateRecyclerView) a.findViewById(R.id.ultimate_recycler_view)).mRecyclerView;
        layout(rv);
        String s = texts(rv);
        // The regex fixes the order in which the five authors appear.
        assertTrue(s, s.matches(".*安妈妈.*陈老师.*李营养师.*王医生.*赵护士.*"));
        // The row's btn follows that author, which adds id 104 to the user's _vipIds.
        rowWith(rv, "赵护士").findViewById(R.id.btn).performClick();
        settle(1000);
        assertTrue(row("users", "phone", "13800138000").get("_vipIds").toString().contains("104"));
        // Lays out again because the follow may have rebound the rows.
        layout(rv);
        // Tapping the row itself, rather than its button, must start the author page.
        rowWith(rv, "赵护士").performClick();
        assertEquals(UserDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Looks only at the direct, already laid-out children of rv, so rows not laid out are missed.
     * The AssertionError names the text so a failing test says what was absent.
     */
    private static View rowWith(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        }
        throw new AssertionError("no row with " + text);
    }

    private static void layout(View v) {
        // Measures exactly 1080 by 5000 pixels and lays out at that size. The tall height lets a
        // RecyclerView create rows for every item that fits within 5000 pixels.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 5000);
    }
}
