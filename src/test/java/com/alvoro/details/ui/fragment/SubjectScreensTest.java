/*
 * Drives three screens under Robolectric against a local HTTP server started for each test, whose
 * address reaches the app through the "alvoro.host" system property set before BaseApi.init.
 * Loading finishes off the main thread, so each wait loop alternates idling the main looper, which
 * runs posted results, with short sleeps, and gives up after 30 seconds so the following assert
 * fails. The subjects tab is checked through its list rows and the intent a tap starts, the
 * subject page through the listener it reports a load to, and the image pager through the extras
 * it opens with.
 */
package com.alvoro.details.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.alvoro.R;
import com.alvoro.bean.SubjectDataBean;
import com.alvoro.details.ui.activity.ImageViewPagerActivity;
import com.alvoro.http.BaseApi;
import com.alvoro.http.ListParser;
import com.alvoro.ui.uicontroller.ArticleListController;
import com.alvoro.ui.base.fragments.MainPageBaseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The subjects tab of the main screen, a subject's article page and the image pager, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SubjectScreensTest {

    @Before
    public void setUp() throws Exception {
        // StubServer.start returns the address the app is pointed at; it is put in place before
        // BaseApi.init runs.
        System.setProperty("alvoro.host", StubServer.start());
        BaseApi.init(ApplicationProvider.getApplicationContext());
    }

    @After
    public void tearDown() {
        // System properties are JVM-wide and outlive each test's application, so the address is
        // removed here to keep it out of the next test.
        StubServer.stop();
        System.clearProperty("alvoro.host");
    }

    @Test
    public void subjectsTabListsSubjectsAndOpensOne() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The main screen's page factory makes this tab.
        androidx.fragment.app.Fragment tab = (androidx.fragment.app.Fragment) MainPageBaseFragment.getInstance(MainPageBaseFragment.MainPage.CLASSIFY_PAGE);
        // commitNow attaches the fragment synchronously, so its view exists when it is read on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        long end = System.currentTimeMillis() + 30000;
        // Stops as soon as two rows are in the adapter or at the deadline; idle runs the
        // main-looper tasks that carry the reply into the adapter.
        while (list.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        // No layout pass happens on its own here, so the list is measured and laid out by hand at
        // 1080 by 5000 pixels; without it no child views exist and findViewByPosition returns
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        // Newest subject first.
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("早教入门", ((TextView) first.findViewById(R.id.subject_name)).getText().toString());

        first.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("com.alvoro.details.ui.activity.SubjectActivity", next.getComponent().getClassName());
        // The tapped row's bean travels as a serializable extra under subject_bean; checking its
        // id ties that extra to the row at position 0.
        assertEquals(2, ((SubjectDataBean) next.getSerializableExtra("subject_bean")).getSubjectId());
    }

    @Test
    public void subjectPageListsItsArticlesAndReportsTheLoad() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The page is built with 1 as its constructor argument, and the load below is expected to
        // leave three articles in it.
        SubjectFragment page = new SubjectFragment(1);
        final ListParser[] loaded = new ListParser[1];
        // Kept in a local for the test's length: the fragment holds its callback softly.
        ArticleListController.ArticleListListener callback = new ArticleListController.ArticleListListener() {
            public void onSetListData(Context context, List data, int totalCount) {
            }

            // Only onDataLoaded records anything; the other methods just return fixed values.
            public ListParser onCallApi(Context context, int offset, int count, long endTime, Object[] params) {
                return null;
            }

            public boolean onStartLoad(Context context, int offset, Object[] params) {
                return true;
            }

            public String onGetCacheKey() {
                return null;
            }

            public void onDataLoaded(Context context, ListParser parser, int count, Object... params) {
                // A one-element array is used because the anonymous class can only capture
                // effectively final locals; a non-null entry ends the wait loop.
                loaded[0] = parser;
            }
        };
        page.setIApiCallback(callback);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        long end = System.currentTimeMillis() + 30000;
        while (loaded[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // If the wait timed out, loaded[0] is still null and this line throws a
        // NullPointerException instead of an assertion failure.
        assertTrue(loaded[0].isSuccess());
        assertEquals(3, page.getDataSize());
    }

    @Test
    public void imagePagerStartsAtTheGivenImage() {
        // With two URLs and position 1, the pager is expected to hold two pages and open on the
        // second.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ImageViewPagerActivity.class)
                .putExtra("position", 1)
                .putStringArrayListExtra("mImageUrls", new ArrayList<>(Arrays.asList("a.png", "b.png")));
        ImageViewPagerActivity screen = Robolectric.buildActivity(ImageViewPagerActivity.class, intent).setup().get();

        // The pager is taken as the first child of the content frame, so this breaks if the
        // activity wraps it in another view.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
