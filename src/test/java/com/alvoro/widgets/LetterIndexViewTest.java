/*
 * Starts a stub HTTP server, sets the alvoro.host property to the value it returns before
 * BaseApi.init runs, and shows VipListFragment in a Robolectric activity. It waits until the
 * fragment's list holds five rows, then lays the view tree out at a fixed 1080x150 size and checks
 * that the first visible row is 0. It then taps the middle of the letter index bar and expects row
 * 2 to become the first visible row. tearDown stops the server and removes the property.
 */
package com.alvoro.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alvoro.R;
import com.alvoro.http.BaseApi;
import com.alvoro.ui.fragments.VipListFragment;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The letter index of the VIP list scrolls the list to the first row of the touched letter. */
@RunWith(RobolectricTestRunner.class)
public class LetterIndexViewTest {

    @Before
    public void setUp() throws Exception {
        System.setProperty("alvoro.host", StubServer.start());
        BaseApi.init(ApplicationProvider.getApplicationContext());
    }

    @After
    public void tearDown() {
        StubServer.stop();
        // Clearing the property after each test means the next test starts with no host value left
        // over from a stopped server.
        System.clearProperty("alvoro.host");
    }

    @Test
    public void touchingALetterScrollsToItsFirstRow() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VipListFragment fragment = new VipListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        RecyclerView list = ((UltimateRecyclerView) root.findViewById(R.id.ultimate_recycler_view)).mRecyclerView;
        // Rows arrive asynchronously, so the loop drains the main looper every 20 ms until five
        // rows exist or 30 seconds pass. If rows never come, the assert below fails with the real
        // count instead of the test hanging.
        long end = System.currentTimeMillis() + 30000;
        while (list.getAdapter().getItemCount() < 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(5, list.getAdapter().getItemCount());
        // A fixed measure and layout gives the list and the index bar known sizes before visible
        // positions are read.
        layout(root);
        LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
        assertEquals(0, layoutManager.findFirstVisibleItemPosition());

        // Letters A C L W Z share the bar's height; the middle of it is L, the third row.
        LetterIndexView indexView = root.findViewById(R.id.index_letter_view);
        // Five equal letter bands put 2.5/5 of the height in the middle of the third band. For a
        // bar 150 px high, each band is 30 px and y = 75 falls in 60..90, which is index 2 (L).
        float y = indexView.getHeight() * 2.5f / 5;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point, 10 ms apart, make a tap at x = 10. Both events go
        // straight to the index view, not through the list.
        indexView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        indexView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, y, 0));
        // Laying out again lets the scroll that the touch requested take effect before the first
        // visible row is read.
        layout(root);
        assertEquals(2, layoutManager.findFirstVisibleItemPosition());
    }

    private static void layout(View root) {
        // EXACTLY specs force the root to 1080x150. If all five rows fit on screen the list could
        // not scroll, and the first visible row would stay 0.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 150);
    }
}
