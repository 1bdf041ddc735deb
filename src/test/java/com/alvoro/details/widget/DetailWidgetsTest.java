/*
 * Exercises the comment dialog and pull-to-refresh through the activities that host them, with the
 * app pointed at a local server started for each test. Replies arrive off the main thread, so
 * every check that depends on them goes through waitFor, which polls while idling the main looper.
 * The comment test signs in, waits for the list to fill, then sends blank and then real input; the
 * refresh test feeds a hand-built touch gesture into the refresh layout and follows its status
 * from release-to-refresh to refreshing and back to idle.
 */
package com.alvoro.details.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.details.ui.activity.CommentListActivity;
import com.alvoro.details.ui.activity.MoreQuestionActivity;
import com.alvoro.details.widget.refreshlayout.BGARefreshLayout;
import com.alvoro.http.BaseApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Comment dialog and pull-to-refresh, through the screens that use them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DetailWidgetsTest {

    @Before
    public void setUp() throws Exception {
        System.setProperty("alvoro.host", StubServer.start());
        BaseApi.init(ApplicationProvider.getApplicationContext());
    }

    @After
    public void tearDown() {
        StubServer.stop();
        System.clearProperty("alvoro.host");
    }

    @Test
    public void commentDialogSendsTheTypedTextAsANewComment() throws Exception {
        final Application app = ApplicationProvider.getApplicationContext();
        // The login result is not ready when login returns, so the test waits until
        // checkAndLogin(app, false) turns true before building a screen that needs the session.
        AccountManager.get().login(app, "13800138000", "123456", null);
        waitFor(() -> AccountManager.get().checkAndLogin(app, false));
        Intent intent = new Intent(app, CommentListActivity.class).putExtra(CommentListActivity.ARTICLE_ID, 1001);
        final FragmentActivity activity = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rv_comment);
        // Waiting for at least two rows makes the count taken next the server's list rather than
        // an empty adapter.
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        int before = list.getAdapter().getItemCount();

        activity.findViewById(R.id.fl_comment_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by its fragment tag; within its view the input is read as the first
        // child and the send button as the second.
        CommentDialog dialog = (CommentDialog) activity.getSupportFragmentManager().findFragmentByTag("comment");
        ViewGroup root = (ViewGroup) dialog.getView();
        EditText input = (EditText) root.getChildAt(0);
        assertEquals("我要评论", input.getHint().toString());
        // Blank input is not sent.
        input.setText("   ");
        root.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is idled before comparing so any posted work can land; an unchanged count
        // shows the whitespace-only text was dropped.
        assertEquals(before, list.getAdapter().getItemCount());

        // The text has spaces on both ends, while the row asserted below holds it without them, so
        // it is trimmed before it reaches the list.
        input.setText("  第一口辅食吃了米粉 ");
        root.getChildAt(1).performClick();
        // The new comment lands on top of the list and the dialog is closed.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("comment") == null);
        assertEquals(before + 1, list.getAdapter().getItemCount());
        // Measuring and laying out by hand creates the child rows, and child 0 is the top row
        // where the new comment should be.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        TextView content = list.getChildAt(0).findViewById(R.id.tv_content);
        assertEquals("第一口辅食吃了米粉", content.getText().toString());
    }

    @Test
    public void pullingDownReloadsTheFirstPageInsteadOfAppending() throws Exception {
        final FragmentActivity activity = Robolectric.buildActivity(MoreQuestionActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        final int count = list.getAdapter().getItemCount();
        final BGARefreshLayout refreshLayout = activity.findViewById(R.id.bga_refresh_layout);

        long t = SystemClock.uptimeMillis();
        // The arguments are down time, event time, action, x, y and meta state: the finger goes
        // down at y 10 and is dragged to 200 and then 800 at x 100, a pull long enough to reach
        // the release state checked next.
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 800, 0));
        assertEquals(BGARefreshLayout.RefreshStatus.RELEASE_REFRESH, refreshLayout.getCurrentRefreshStatus());
        // Lifting the finger while in the release state starts the refresh.
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 800, 0));
        assertEquals(BGARefreshLayout.RefreshStatus.REFRESHING, refreshLayout.getCurrentRefreshStatus());

        // The reply ends the refresh; the old rows were cleared first, so the count is unchanged.
        waitFor(() -> refreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE);
        assertEquals(count, list.getAdapter().getItemCount());
    }

    /**
     * Polls the condition every 20 ms for up to 30 seconds, running main-looper tasks each round
     * so posted callbacks can change it; the final assertTrue evaluates it once more, so a timeout
     * fails the test instead of returning quietly.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }
}
