package com.alvoro.jobs;

import static com.alvoro.ViewTree.withText;
import static com.alvoro.ViewTree.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.AccountManager;
import com.alvoro.MainActivity;
import com.alvoro.R;
import com.alvoro.bean.NurtureCommonSenseBean;
import com.alvoro.bean.PregnancyBean;
import com.alvoro.configs.AppConfig;
import com.alvoro.details.ui.activity.AbilityArticleActivity;
import com.alvoro.details.ui.activity.AbilityDetailActivity;
import com.alvoro.details.ui.activity.DocListActivity;
import com.alvoro.details.ui.activity.MoreQuestionActivity;
import com.alvoro.details.ui.activity.PtfActivity;
import com.alvoro.details.ui.activity.ToyDetailActivity;
import com.alvoro.http.ServerApi;
import com.alvoro.server.StubServerTestBase;
import com.alvoro.ui.activitys.ShareFileListActivity;
import com.alvoro.ui.activitys.TaskDetailActivity;
import com.alvoro.ui.activitys.usercenter.BabyManagerActivity;
import com.alvoro.ui.activitys.usercenter.ModifyBabyActivity;
import com.alvoro.ui.activitys.usercenter.ModifyPregnancyActivity;
import com.alvoro.utils.SharePrefs;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.library.widget.BottomNaviBar;
import com.library.widget.FunctionBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Jobs J45-J57: the Nurture tab, its setup form and the screens it opens. */
public class NurtureJobsTest extends StubServerTestBase {

    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // time passes on the main looper too, for delayed steps (tips that close themselves)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Every shown text, with lists laid out in full. */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof RecyclerView) {
            laidOut(view);
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Signs in as the app does after the SMS login: token stored, profile fetched and cached, babies cached. */
    private void signIn(String phone) throws Exception {
        AccountManager.get().fetchUserInfo(context, login(phone), null);
        // the profile fetch then reloads the baby list into the cache and announces it
        waitFor(() -> babyListLoads() > 0);
    }

    private long babyListLoads() {
        return shadowOf((Application) context).getBroadcastIntents().stream()
                .filter(i -> "com.alvoro.action.ACTION_LOCAL_BABY_DATA_CHANGED".equals(i.getAction())).count();
    }

    /** Lays the list out tall enough for every row to be bound. */
    private static View laidOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** Confirms the wheel picker that is showing once its wheels are filled (it opens on today). */
    private static void pickInDialog() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView last = dialog.findViewById(R.id.wheel_1);
        waitFor(() -> last.getAdapter().getItemsCount() > 0);
        dialog.findViewById(R.id.confirm_btn).performClick();
    }

    /** The Nurture page (page 0) of the main screen, once the screen has reloaded the signed-in user's babies. */
    private View nurturePage() throws Exception {
        SharePrefs.setShowPrivacyPolice(context, true);
        long loads = babyListLoads();
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> babyListLoads() > loads);
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_page + ":0");
        return page.getView();
    }

    /** Starts the activity the caller asked for, as the system would. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until the screen shows all the texts (in this order) and returns what it shows. */
    private static String waitForTexts(Activity a, String... shown) throws Exception {
        String[] last = {""};
        waitFor(() -> {
            last[0] = texts(a.getWindow().getDecorView());
            int at = 0;
            for (String t : shown) {
                at = last[0].indexOf(t + "|", at);
                if (at < 0) {
                    return false;
                }
            }
            return true;
        });
        return last[0];
    }

    /** The list row holding the view. */
    private static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static WebView webView(Activity a) {
        return (WebView) find(a.getWindow().getDecorView(), WebView.class);
    }

    /** J45: a signed-in user without babies fills in the born-baby form; the tab then shows the baby's dashboard. */
    @Test
    public void setupBornBabyShowsItsDashboard() throws Exception {
        signIn("13922220001");
        View page = nurturePage();
        ((BottomNaviBar) page.findViewById(R.id.info_navi)).onPageSelected(2);
        ((FunctionBar) page.findViewById(R.id.fb_name)).setText("豆豆");
        page.findViewById(R.id.sex_male).performClick();
        page.findViewById(R.id.birth_day).performClick();
        pickInDialog();
        page.findViewById(R.id.submit_btn).performClick();

        TextView label = page.findViewById(R.id.selected_baby_label);
        waitFor(() -> label.isShown() && "豆豆".contentEquals(label.getText()));
        assertEquals("2", StubServer.get().state().find("babies", "babyNick", "豆豆").get("type").getAsString());
    }

    /** J45 check: the pre-pregnancy form names the first empty field and sends nothing. */
    @Test
    public void setupRefusesAnEmptyMensesField() throws Exception {
        signIn("13922220002");
        View page = nurturePage();
        page.findViewById(R.id.latest_menses_time).performClick();
        pickInDialog();
        page.findViewById(R.id.submit_btn).performClick();

        assertEquals("请选择经期天数", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StubServer.get().state().table("babies").size());
    }

    /** J46: the Nurture tab of a user with a baby shows the baby and the sections for its age. */
    @Test
    public void dashboardShowsTheSelectedBabysSections() throws Exception {
        signIn("13800138000");
        View page = nurturePage();
        TextView label = page.findViewById(R.id.selected_baby_label);
        waitFor(() -> "小禾".contentEquals(label.getText()));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 3);
        String shown = texts(list);
        assertTrue(shown, shown.contains("亲子共读入门|") && shown.contains("怎样给宝宝读绘本|") && shown.contains("每日签到|+5|去完成|"));
    }

    /** J47: a guide opens its H5 page in the app's web view. */
    @Test
    public void guideDetailLoadsItsPage() throws Exception {
        signIn("13800138000");
        Activity c = caller();
        AbilityDetailActivity.open(c, "201");
        Activity screen = next(c);
        waitFor(() -> shadowOf(webView(screen)).getLastLoadedUrl() != null);
        assertEquals(base + "pages/guide?id=201&request_type=app&apiType=2", shadowOf(webView(screen)).getLastLoadedUrl());
    }

    /**
     * J48: the ability articles screen lists the articles for the baby's age under "all"; its drop-down names the age's
     * abilities, and picking one lists that ability's articles, those for either sex among them for a girl.
     */
    @Test
    public void abilityArticlesListTheAgesArticles() throws Exception {
        // 小禾, a girl, 100 days old: the 0-1 group
        StubServer.get().state().find("babies", "id", "1").addProperty("babyBirthday", System.currentTimeMillis() - 100L * 24 * 3600 * 1000);
        signIn("13800138000");
        Activity c = caller();
        AbilityArticleActivity.show(c);
        Activity screen = next(c);
        waitForTexts(screen, "全部内容", "全部", "疫苗接种时间一览");

        screen.findViewById(R.id.ll_user).performClick();
        ListView menu = (ListView) shadowOf((Application) context).getLatestPopupWindow().getContentView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("全部内容|大运动|语言|", texts(menu));
        menu.performItemClick(menu.getChildAt(1), 1, 1);

        String shown = waitForTexts(screen, "大运动", "自制辅食南瓜泥", "宝宝抬头训练视频", "宝宝辅食添加的正确顺序");
        assertFalse(shown, shown.contains("睡前儿歌十首|") || shown.contains("疫苗接种时间一览|"));
    }

    /** J49: more questions lists the questions of the baby's age group. */
    @Test
    public void moreQuestionsListTheAgesQuestions() throws Exception {
        signIn("13800138000");
        Activity c = caller();
        MoreQuestionActivity.show(c);
        waitForTexts(next(c), "年龄问答", "怎样给宝宝读绘本", "疫苗接种后发烧怎么办");
    }

    /** J50: the document library lists the files for the baby's age. */
    @Test
    public void docLibraryListsTheAgesFiles() throws Exception {
        signIn("13800138000");
        Activity c = caller();
        DocListActivity.show(c);
        String shown = waitForTexts(next(c), "月龄适用文库", "1-3岁绘本书单");
        assertFalse(shown, shown.contains("孕期产检时间表|"));
    }

    /** J51: tapping a file already downloaded opens the PDF viewer on it and counts the click. */
    @Test
    public void openingAFileShowsItInTheViewer() throws Exception {
        Activity c = caller();
        ShareFileListActivity.open(c, "31", "1-3岁");
        Activity list = next(c);
        waitForTexts(list, "1-3岁绘本书单");
        File file = new File(AppConfig.getDownloadFolder(list), "17046720000002003.pdf");
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());

        rowOf(withText(list.getWindow().getDecorView(), "1-3岁绘本书单")).performClick();

        Activity viewer = next(list);
        assertEquals(PtfActivity.class, viewer.getClass());
        assertEquals("file:///android_asset/pdfjs/web/viewer.html?file=" + Uri.encode("file://" + file.getAbsolutePath()),
                shadowOf(webView(viewer)).getLastLoadedUrl());
        waitFor(() -> StubServer.get().state().find("shareFiles", "fileId", "2003").get("clickNum").getAsInt() == 61);
    }

    /** J52: the shared-file list re-sorts by reads when that header is tapped. */
    @Test
    public void shareFileListSortsByReads() throws Exception {
        Activity c = caller();
        ShareFileListActivity.open(c, null, null);
        Activity screen = next(c);
        waitForTexts(screen, "1-3岁绘本书单", "孕期产检时间表", "0-1岁宝宝成长记录表");

        screen.findViewById(R.id.sort_by_read).performClick();

        waitForTexts(screen, "1-3岁绘本书单", "0-1岁宝宝成长记录表", "孕期产检时间表");
    }

    /** J53: baby management lists the user's baby, and "new baby" opens the baby editor. */
    @Test
    public void babyManagerListsBabiesAndAddsOne() throws Exception {
        signIn("13800138000");
        Activity c = caller();
        BabyManagerActivity.open(c);
        Activity screen = next(c);
        waitForTexts(screen, "小禾", "已出生", "新增宝宝");

        withText(screen.getWindow().getDecorView(), "新增宝宝").performClick();

        assertEquals(ModifyBabyActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** J53 check: with a pregnancy record already kept, "new pregnancy" is refused. */
    @Test
    public void babyManagerRefusesASecondPregnancy() throws Exception {
        signIn("13800138000");
        PregnancyBean pregnancy = new PregnancyBean();
        pregnancy.setType(1);
        pregnancy.setBirthExpected(System.currentTimeMillis() + 100L * 24 * 3600 * 1000);
        assertTrue(ServerApi.addOrModifyBaby(context, pregnancy).isSuccess());
        Activity c = caller();
        BabyManagerActivity.open(c);
        Activity screen = next(c);
        withText(screen.getWindow().getDecorView(), "孕期管理").performClick();
        waitForTexts(screen, "未出生", "新增孕期");

        withText(screen.getWindow().getDecorView(), "新增孕期").performClick();

        assertEquals("孕期记录已达上限", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    /** J54: the baby editor saves a new baby to the server and closes. */
    @Test
    public void babyEditorAddsABaby() throws Exception {
        signIn("13800138000");
        Activity c = caller();
        ModifyBabyActivity.openForAdd(c);
        Activity screen = next(c);
        ((FunctionBar) screen.findViewById(R.id.fb_name)).setText("二宝");
        screen.findViewById(R.id.sex_female).performClick();
        screen.findViewById(R.id.birth_day).performClick();
        pickInDialog();
        screen.findViewById(R.id.add_btn).performClick();

        waitFor(screen::isFinishing);
        assertEquals("2", StubServer.get().state().find("babies", "babyNick", "二宝").get("babySex").getAsString());
    }

    /**
     * J55: a pregnancy record with its expected date is saved to the server; edited from the list into a preparing one,
     * it is saved with its menses data and listed as preparing.
     */
    @Test
    public void pregnancyEditorAddsAPregnancy() throws Exception {
        signIn("13800138000");
        Activity c = caller();
        ModifyPregnancyActivity.openForAddPregnancy(c);
        Activity screen = next(c);
        screen.findViewById(R.id.sex_female).performClick();
        screen.findViewById(R.id.birth_day).performClick();
        pickInDialog();
        screen.findViewById(R.id.add_btn).performClick();

        waitFor(screen::isFinishing);
        assertEquals(1, StubServer.get().state().where("babies", "type", "1").size());

        BabyManagerActivity.open(c);
        Activity list = next(c);
        withText(list.getWindow().getDecorView(), "孕期管理").performClick();
        waitForTexts(list, "孕期", "未出生");
        rowOf(withText(list.getWindow().getDecorView(), "孕期")).performClick();
        Activity editor = next(list);
        editor.findViewById(R.id.sex_male).performClick();
        for (int field : new int[] {R.id.latest_menses_time, R.id.menses_duration, R.id.menses_cycle}) {
            editor.findViewById(field).performClick();
            pickInDialog();
        }
        editor.findViewById(R.id.add_btn).performClick();

        waitFor(editor::isFinishing);
        JsonObject record = StubServer.get().state().where("babies", "type", "0").get(0);
        assertEquals(28, record.get("mensesCycle").getAsInt());
        waitForTexts(list, "备孕");
    }

    /** J56: completing a task adds its coins on the server and marks it done. */
    @Test
    public void completingATaskEarnsItsCoins() throws Exception {
        signIn("13800138000");
        Activity c = caller();
        TaskDetailActivity.open(c, "1");
        waitFor(() -> shadowOf(c).peekNextStartedActivity() != null);
        Activity screen = next(c);
        TextView button = screen.findViewById(R.id.task_btn);
        button.performClick();

        waitFor(() -> !button.isEnabled());
        assertEquals(505, StubServer.get().state().find("users", "uid", "1").get("userPoint").getAsInt());
    }

    /** J57: the toy detail loads the item's page. */
    @Test
    public void toyDetailLoadsItsPage() throws Exception {
        Activity c = caller();
        ToyDetailActivity.show(c, new Gson().fromJson("{\"id\":\"101\"}", NurtureCommonSenseBean.class));
        Activity screen = next(c);
        waitFor(() -> shadowOf(webView(screen)).getLastLoadedUrl() != null);
        assertEquals(base + "pages/guide?id=101", shadowOf(webView(screen)).getLastLoadedUrl());
    }

    /** A toy detail that cannot be fetched says so and closes instead of staying blank. */
    @Test
    public void toyDetailThatCannotLoadSaysSoAndCloses() throws Exception {
        Activity c = caller();
        StubServer.stop();
        ToyDetailActivity.show(c, new Gson().fromJson("{\"id\":\"101\"}", NurtureCommonSenseBean.class));
        Activity screen = next(c);
        waitFor(screen::isFinishing);
        assertEquals(context.getString(R.string.get_fail_try_later), ShadowToast.getTextOfLatestToast());
    }
}
