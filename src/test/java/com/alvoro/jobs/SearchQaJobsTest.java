/*
 * Robolectric tests that drive the app's article search, Q&A assistant, question collections,
 * poster sharing and community Q&A screens against the stub server, then check what is shown and
 * what the server stored. Helpers do what the system would: next() drains the start requests an
 * activity queued and builds the requested screen, forResult() does the same for gallery and crop
 * requests, and shown() lays the window out before searching it for text. Server responses arrive
 * asynchronously, so each visible result is polled with waitFor. Tests that post, like or delete
 * sign in first. The static question and answer caches are cleared so no test inherits screen
 * state.
 */
package com.alvoro.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.AccountManager;
import com.alvoro.MainActivity;
import com.alvoro.R;
import com.alvoro.bean.ChannelBean;
import com.alvoro.bean.QuestionBean;
import com.alvoro.server.StubServerTestBase;
import com.alvoro.ui.activitys.AnswerItActivity;
import com.alvoro.ui.activitys.CreatePosterActivity;
import com.alvoro.ui.activitys.MyQAActivity;
import com.alvoro.ui.activitys.QuestionDetailActivity;
import com.alvoro.ui.activitys.QuestionListActivity;
import com.alvoro.ui.activitys.QuestionNewActivity;
import com.alvoro.ui.activitys.QuestionReplyDetailActivity;
import com.alvoro.ui.activitys.QuestionSearchResultActivity;
import com.alvoro.ui.activitys.SearchArticleActivity;
import com.alvoro.ui.activitys.SearchUserArticleActivity;
import com.alvoro.ui.fragments.MainQuestionListFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.StubServer;

import static com.alvoro.ViewTree.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J33-J44: searching articles and questions, the Q&A assistant, question collections, posters and community Q&A. */
public class SearchQaJobsTest extends StubServerTestBase {

    /**
     * Robolectric runs every test in one JVM, so without this reset a question cached by an
     * earlier test would still be set when the next test opens a reply screen.
     */
    @Before
    public void forgetCachedQuestion() {
        // Static like the app's other singletons: a new process starts without it.
        QuestionReplyDetailActivity.detailBean = null;
    }


    /** Signs in the seeded user (who has a phone) as the login screen does. */
    private void signIn() throws Exception {
        // Sign-in finishes asynchronously, so checkAndLogin is polled until it reports the account
        // as logged in.
        AccountManager.get().login(context, "13800138000", "123456", null);
        waitFor(() -> AccountManager.get().checkAndLogin(context, false));
    }

    /** Starts the screen of this class the given one asked for, as the system would (other requests, e.g. the upgrade prompt, pass by). */
    private static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        // A one-element array lets the lambda hand the matched intent out, because lambdas may
        // only capture effectively final locals.
        Intent[] asked = new Intent[1];
        waitFor(() -> {
            // Each queued start request is popped and inspected. Requests for other screens, and
            // implicit ones with no component, are consumed and dropped, so a later call never
            // sees them again.
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    asked[0] = i;
                    return true;
                }
            }
            // The queue is empty without a match, so waitFor polls again.
            return false;
        });
        // The matched intent is passed to the built activity, so its extras reach it as they would
        // from the system. setup() runs create, start and resume.
        return Robolectric.buildActivity(cls, asked[0]).setup().get();
    }

    /** The request of this action the activity made for a result, as the system (gallery, crop app) receives it. */
    private static Intent forResult(Activity activity, String action) {
        // Earlier for-result requests with other actions are skipped. If the queue runs out before
        // one with this action is found, the assertion fails the test and names the action.
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(activity).getNextStartedActivityForResult();
            assertNotNull("no " + action + " asked", next);
        } while (!action.equals(next.intent.getAction()));
        return next.intent;
    }

    /** Lays the window out and returns the shown view with exactly this text, or null. */
    private static View shown(View root, String text) {
        // RecyclerView attaches row views only during layout, so without this pass at a fixed
        // 1080×1920 size, rows bound from a fresh response would be missing from the tree.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return withText(root, text);
    }

    /**
     * Searching from the decor view covers the toolbar, the content and anything else in the
     * activity's window.
     */
    private static View shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    /** Taps the list row holding this view. */
    private static void tapRow(View view) {
        // Climbs to the direct child of the RecyclerView, the row's item view, so the click
        // reaches the row's own listener rather than an inner text view. The view must sit inside
        // a RecyclerView.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Depth-first, pre-order search that returns the first EditText found under root, or null. It
     * is used where the id belongs to a container that wraps the field.
     */
    private static EditText editor(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText found = editor(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types the keyword into the search bar and presses the keyboard's search key. */
    private static void searchFor(Activity activity, String keyword) {
        // onEditorAction with IME_ACTION_SEARCH runs the field's editor-action handling just as
        // the keyboard's search key would.
        EditText bar = activity.findViewById(R.id.editor);
        bar.setText(keyword);
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    // J33
    @Test
    public void searchArticlesShowsHotWordsThenMatchingArticles() throws Exception {
        Activity home = caller();
        SearchArticleActivity.open(home, "宝宝辅食", true);
        SearchArticleActivity search = next(home, SearchArticleActivity.class);
        // The keyword given to open() becomes the hint, not the field's text.
        assertEquals("宝宝辅食", ((EditText) search.findViewById(R.id.editor)).getHint().toString());
        // Hot words appear before anything is searched.
        waitFor(() -> shown(search, "辅食") != null);

        searchFor(search, "绘本");
        waitFor(() -> shown(search, "亲子共读从绘本开始") != null);
        // A matching title appears while a non-matching article stays absent, so the results come
        // from the keyword and not the full list.
        assertNull(shown(search, "宝宝辅食添加的正确顺序"));

        // The article is renamed in stub state to a title containing '+', then searched for with
        // "D+钙". This checks that a keyword with a plus sign still matches the title.
        StubServer.get().state().find("articles", "title", "亲子共读从绘本开始").addProperty("title", "维生素D+钙怎么补");
        searchFor(search, "D+钙");
        waitFor(() -> shown(search, "维生素D+钙怎么补") != null);
    }

    // J33 check: a blank keyword is not searched (the hint is not used either)
    @Test
    public void blankSearchShowsTip() throws Exception {
        Activity home = caller();
        SearchArticleActivity.open(home, "宝宝辅食", true);
        SearchArticleActivity search = next(home, SearchArticleActivity.class);
        // A keyword of only spaces counts as blank. The tip toast appears, and no results show
        // even though a hint is set.
        searchFor(search, "  ");
        assertEquals(context.getString(R.string.search_empty_tip), ShadowToast.getTextOfLatestToast());
        assertNull(shown(search, "宝宝辅食添加的正确顺序"));
    }

    // J34
    @Test
    public void searchWithinOneAuthorsContent() throws Exception {
        Activity author = caller();
        // 101 is the author id the search is limited to.
        SearchUserArticleActivity.open(author, 101);
        SearchUserArticleActivity search = next(author, SearchUserArticleActivity.class);
        assertEquals("搜索TA的全部内容", ((EditText) search.findViewById(R.id.editor)).getHint().toString());

        searchFor(search, "辅食");
        waitFor(() -> shown(search, "宝宝辅食添加的正确顺序") != null);
    }

    // J36 + J35: the assistant from the centre button lists questions; its search box finds knowledge questions
    @Test
    public void assistantListsQuestionsAndSearchesThem() throws Exception {
        // The full MainActivity is built, because the assistant sheet is opened from its centre
        // navigation tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navi_tab_assistant).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View sheet = dialog.getWindow().getDecorView();
        waitFor(() -> shown(sheet, "宝宝什么时候添加辅食") != null);

        // search_text is a container, so editor() finds the field inside it.
        editor(sheet.findViewById(R.id.search_text)).setText("绘本");
        sheet.findViewById(R.id.search_btn).performClick();
        // Starting a search dismisses the assistant dialog.
        assertTrue(!dialog.isShowing());
        QuestionSearchResultActivity result = next(main, QuestionSearchResultActivity.class);
        waitFor(() -> shown(result, "怎样给宝宝读绘本") != null);
        // The count line is the prefix string formatted with 1, the number of matches for "绘本".
        assertNotNull(shown(result, context.getString(R.string.search_result_num_prefix, 1)));

        tapRow(shown(result, "怎样给宝宝读绘本"));
        QuestionListActivity list = next(result, QuestionListActivity.class);
        waitFor(() -> shown(list, "亲子共读从绘本开始") != null);
    }

    // J36 check: an empty search box keeps the dialog open with a tip
    @Test
    public void assistantEmptySearchShowsTip() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navi_tab_assistant).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The button is pressed with no text entered.
        dialog.findViewById(R.id.search_btn).performClick();
        assertEquals(context.getString(R.string.search_content_empty_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    // J37 + J38: a question collection shows its articles; share offers a poster, which saves
    @Test
    public void questionCollectionSharesAPoster() throws Exception {
        Activity from = caller();
        QuestionListActivity.open(from, "1", "宝宝什么时候添加辅食", "");
        QuestionListActivity list = next(from, QuestionListActivity.class);
        waitFor(() -> shown(list, "宝宝辅食添加的正确顺序") != null);
        assertNotNull(shown(list, "一般建议满6个月开始添加辅食，先从强化铁的米粉开始。"));

        // The toolbar button opens the share dialog, which offers the poster entry.
        list.findViewById(R.id.toolbar_button).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertNotNull(shown(share.getWindow().getDecorView(), context.getString(R.string.create_poster)));
        share.findViewById(R.id.block_item).findViewById(R.id.share_icon).performClick();
        CreatePosterActivity poster = next(list, CreatePosterActivity.class);

        poster.findViewById(R.id.save_poster).performClick();
        // Either toast ends the wait: the saved-file message containing "poster" or operate_fail.
        // On failure, the next assertion then shows the toast text as its message.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("poster")
                || context.getString(R.string.operate_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("poster.jpg"));
    }

    // J39: a photo is picked (gallery, then crop), uploaded through Qiniu and the question posted with its URL
    @Test
    public void askQuestionWithAPhoto() throws Exception {
        signIn();
        // Both permissions are granted up front, so no runtime permission prompt interrupts the
        // photo flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ComponentName cropApp = new ComponentName("com.android.gallery", "com.android.gallery.CropImage");
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        pm.addActivityIfNotPresent(cropApp);
        IntentFilter crop = new IntentFilter("com.android.camera.action.CROP");
        crop.addCategory(Intent.CATEGORY_DEFAULT);
        crop.addDataType("image/*");
        pm.addIntentFilterForActivity(cropApp, crop);

        Activity from = caller();
        QuestionNewActivity.open(from);
        QuestionNewActivity ask = next(from, QuestionNewActivity.class);
        // The return value is ignored. The call only lays the window out, so the image list
        // creates its first row.
        shown(ask, "");
        ((RecyclerView) ask.findViewById(R.id.imagelist)).getChildAt(0).findViewById(R.id.add_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gallery_btn).performClick();
        Intent gallery = forResult(ask, Intent.ACTION_PICK);
        // The gallery answers with a content URI for the picked image.
        shadowOf(ask).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent cropping = forResult(ask, "com.android.camera.action.CROP");
        // The crop result carries the cropped 8×8 bitmap in the "data" extra.
        shadowOf(ask).receiveResult(cropping, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));

        // A second layout pass rebinds the first row, which should now show the picked image.
        shown(ask, "");
        assertTrue(((RecyclerView) ask.findViewById(R.id.imagelist)).getChildAt(0).findViewById(R.id.image).isShown());
        ((EditText) ask.findViewById(R.id.question)).setText("宝宝湿疹反复怎么护理");
        // A person types for a while: the upload token the screen fetches on opening has arrived by then.
        Fragment questionNew = ask.getSupportFragmentManager().getFragments().get(0);
        // Reflection reads the fragment's private qiniuBean field. Publishing waits until it is
        // set, so the upload has its token.
        Field token = questionNew.getClass().getDeclaredField("qiniuBean");
        token.setAccessible(true);
        waitFor(() -> token.get(questionNew) != null);
        ask.findViewById(R.id.publish).performClick();
        waitFor(ask::isFinishing);
        assertEquals("发布新问题成功", ShadowToast.getTextOfLatestToast());
        // The new question is the last row appended to the userQuestions table.
        List<JsonObject> questions = StubServer.get().state().table("userQuestions");
        JsonObject asked = questions.get(questions.size() - 1);
        assertEquals("宝宝湿疹反复怎么护理", asked.get("title").getAsString());
        String url = asked.getAsJsonArray("attachment").get(0).getAsJsonObject().get("url").getAsString();
        // Removing the base + "files/" prefix from the attachment URL gives the key under which
        // the stub server stored the upload. A stored file proves the photo was really uploaded.
        assertNotNull(StubServer.get().state().files.get(url.substring((base + "files/").length())));
    }

    // J39 check: empty text is not posted
    @Test
    public void emptyQuestionIsNotPosted() throws Exception {
        signIn();
        // The count is taken first, so a wrongly posted question would show up as a larger table.
        int before = StubServer.get().state().table("userQuestions").size();
        Activity from = caller();
        QuestionNewActivity.open(from);
        QuestionNewActivity ask = next(from, QuestionNewActivity.class);
        ask.findViewById(R.id.publish).performClick();
        assertEquals("发布问题内容为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, StubServer.get().state().table("userQuestions").size());
    }

    /** The home Q&A channel page (channel -3), hosted as the home pager hosts it. */
    private FragmentActivity qaChannel() {
        // A bare FragmentActivity stands in for the home pager as the fragment's host.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainQuestionListFragment page = new MainQuestionListFragment();
        // Channel id -3 selects the Q&A channel.
        page.setChannelData(new ChannelBean("问答", -3));
        // commitNow runs the transaction synchronously, so the fragment and its view exist when
        // this method returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return host;
    }

    // J40
    @Test
    public void qaChannelShowsQuestionsAndMyPraise() throws Exception {
        signIn();
        FragmentActivity home = qaChannel();
        waitFor(() -> shown(home, "孕中期腿抽筋是缺钙吗") != null);
        // The praise line is zan_for_answer_prefix formatted with 1.
        waitFor(() -> shown(home, context.getString(R.string.zan_for_answer_prefix, 1)) != null);
        assertNotNull(shown(home, "小禾妈妈"));

        home.findViewById(R.id.my_answer_btn).performClick();
        // The returned activity is unused. The call only confirms that the button asked for
        // MyQAActivity.
        next(home, MyQAActivity.class);
    }

    // J41: a question row opens the question with its answers; an answer is liked
    @Test
    public void questionShowsAnswersAndTakesALike() throws Exception {
        signIn();
        FragmentActivity home = qaChannel();
        waitFor(() -> shown(home, "宝宝八个月还不会坐怎么办") != null);
        tapRow(shown(home, "宝宝八个月还不会坐怎么办"));
        QuestionDetailActivity detail = next(home, QuestionDetailActivity.class);
        String answer = "每个宝宝发育节奏不同，九个月前学会独坐都属正常，可以多做趴卧练习。";
        waitFor(() -> shown(detail, answer) != null && shown(detail, "小禾妈妈") != null);

        // The like button is looked up inside the answer's own row, so the click lands on that
        // answer and not on the first like count in the window.
        View row = shown(detail, answer);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_like_count).performClick();
        JsonObject praised = StubServer.get().state().find("answers", "id", "1");
        // Quoting "\"1\"" matches the JSON string element exactly, so an id such as "11" would not
        // satisfy the wait.
        waitFor(() -> praised.getAsJsonArray("_praisedBy").toString().contains("\"1\""));
        // findViewById returns the first tv_like_count in the window. The count for the liked
        // answer goes up to 2.
        waitFor(() -> "2".contentEquals(((TextView) detail.findViewById(R.id.tv_like_count)).getText()));
    }

    // J42
    @Test
    public void answerAQuestion() throws Exception {
        signIn();
        // The question is built by hand, since the detail screen only needs its id and title to
        // load.
        QuestionBean question = new QuestionBean();
        question.setQuestionId("1");
        question.setTitle("宝宝八个月还不会坐怎么办");
        Activity from = caller();
        QuestionDetailActivity.open(from, question);
        QuestionDetailActivity detail = next(from, QuestionDetailActivity.class);
        // answer_it becomes visible once the question has loaded.
        waitFor(() -> detail.findViewById(R.id.answer_it).isShown());

        detail.findViewById(R.id.answer_it).performClick();
        AnswerItActivity answer = next(detail, AnswerItActivity.class);
        ((EditText) answer.findViewById(R.id.question)).setText("可以多让宝宝趴着玩");
        answer.findViewById(R.id.publish).performClick();
        waitFor(answer::isFinishing);
        assertEquals("回答问题成功", ShadowToast.getTextOfLatestToast());
        // Answers are filtered by questionId, and the newest one is the last in the list.
        List<JsonObject> answers = StubServer.get().state().where("answers", "questionId", "1");
        assertEquals("可以多让宝宝趴着玩", answers.get(answers.size() - 1).get("content").getAsString());
    }

    // J44 + J43: my Q&A shows my counts; my answer opens as "my answer" under its own question (after
    // another question and someone else's answer to it were seen) and is deleted
    @Test
    public void myAnswerOpensAndIsDeleted() throws Exception {
        signIn();
        QuestionBean question = new QuestionBean();
        question.setQuestionId("1");
        Activity from = caller();
        QuestionDetailActivity.open(from, question);
        QuestionDetailActivity detail = next(from, QuestionDetailActivity.class);
        String answer = "每个宝宝发育节奏不同，九个月前学会独坐都属正常，可以多做趴卧练习。";
        waitFor(() -> shown(detail, answer) != null);
        tapRow(shown(detail, answer));
        QuestionReplyDetailActivity other = next(detail, QuestionReplyDetailActivity.class);
        // Someone else's answer is titled with its author's name.
        assertEquals("王医生的回答", ((TextView) other.findViewById(R.id.toolbar_title)).getText().toString());

        Activity me = caller();
        MyQAActivity.open(me);
        MyQAActivity qa = next(me, MyQAActivity.class);
        // The header shows total_question_prefix formatted with 2.
        waitFor(() -> shown(qa, context.getString(R.string.total_question_prefix, 2)) != null);
        waitFor(() -> shown(qa, "两岁宝宝挑食怎么引导") != null);

        ((TabLayout) qa.findViewById(R.id.tablayout)).getTabAt(1).select();
        waitFor(() -> shown(qa, "我当时也是，补钙后好多了。") != null);
        tapRow(shown(qa, "我当时也是，补钙后好多了。"));
        QuestionReplyDetailActivity reply = next(qa, QuestionReplyDetailActivity.class);
        assertEquals("我的回答", ((TextView) reply.findViewById(R.id.toolbar_title)).getText().toString());
        // The reply screen shows its own question's title and not the one cached when the earlier
        // reply was opened.
        assertNotNull(shown(reply, "孕中期腿抽筋是缺钙吗"));
        assertNull(shown(reply, "宝宝八个月还不会坐怎么办"));

        // clickMenuItem invokes the options-menu handler as a toolbar menu tap would.
        shadowOf(reply).clickMenuItem(R.id.menu_delete);
        waitFor(reply::isFinishing);
        assertEquals("删除回答成功", ShadowToast.getTextOfLatestToast());
        // The deleted answer, id 3, is gone from the stub server's answers table.
        assertNull(StubServer.get().state().find("answers", "id", "3"));
    }

    /** An answer screen the system re-creates after the process died (open() never ran) closes instead of crashing. */
    @Test
    public void answerScreenRecreatedWithoutItsAnswerCloses() {
        // Clearing the static answer imitates a new process. The activity is then built with no
        // intent, as the system re-creates it.
        QuestionReplyDetailActivity.replyBean = null;
        assertTrue(Robolectric.buildActivity(QuestionReplyDetailActivity.class).setup().get().isFinishing());
    }
}
