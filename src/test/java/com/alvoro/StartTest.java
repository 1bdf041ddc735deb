/*
 * Drives the app's start path under Robolectric against a StubServer whose address goes into the
 * alvoro.host property before any test runs; TestState is reset before each test. Activities start
 * through StartRunner.launch, which resolves the launcher activity from the manifest, and buttons
 * are tapped by their shown label. The splash timers are advanced with the main looper's idleFor,
 * and server answers arriving on background threads are awaited with settle. Started activities
 * are checked through the shadow's recorded next-started Intent rather than being run.
 */
package com.alvoro;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alvoro.details.ui.fragment.SubjectListFragment;
import com.alvoro.ui.activitys.SplashActivity;
import com.alvoro.utils.SharePrefs;
import com.library.caches.ObjectCache;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

import static com.alvoro.StartRunner.clickText;
import static com.alvoro.StartRunner.launch;
import static com.alvoro.StartRunner.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start from the launcher: splash, privacy consent, advert countdown, and the main screen's pages. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        // Set in @BeforeClass so the application sees the server address from its creation on.
        System.setProperty("alvoro.host", StubServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
        // Cleared so that later test classes do not inherit this address.
        System.clearProperty("alvoro.host");
    }

    @Before
    public void setUp() throws Exception {
        // Reset before the application is fetched, so no test depends on the order the tests run
        // in.
        TestState.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstStartWaitsForConsentAndAgreeingOpensMain() throws Exception {
        Activity splash = launch(app);
        assertTrue(splash instanceof SplashActivity);
        // Five seconds is longer than the three-second countdown in
        // serverAdvertShowsTheSkipCountdownThenMain, so any timer would have fired by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull("no timer runs before consent", shadowOf(splash).peekNextStartedActivity());

        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.agree));

        assertTrue(SharePrefs.getShowPrivacyPolice(app, false));
        // getNextStartedActivity consumes the recorded Intent.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningClosesTheSplashAndStoresNothing() throws Exception {
        Activity splash = launch(app);
        Dialog dialog = ShadowDialog.getLatestDialog();

        clickText(dialog.getWindow().getDecorView(), app.getString(R.string.do_not_use_yet));

        assertTrue(splash.isFinishing());
        assertFalse(dialog.isShowing());
        // Declining starts no activity at all.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(SharePrefs.getShowPrivacyPolice(app, false));
    }

    @Test
    public void serverAdvertShowsTheSkipCountdownThenMain() throws Exception {
        // Consent is stored first so no dialog holds back the timers.
        SharePrefs.setShowPrivacyPolice(app, true);
        // The first start has no advert yet: the local image, and the advert is fetched for the next start.
        Activity first = launch(app);
        assertEquals(View.VISIBLE, first.findViewById(R.id.splash_bg_default).getVisibility());
        // With no advert cached, the splash opens MainActivity within one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        long end = System.currentTimeMillis() + 30000;
        // Waits up to 30 s of real time for the advert fetched in the background to land in
        // ObjectCache under KEY_ADV_LAUNCH; settle(100) runs the main looper meanwhile.
        while (ObjectCache.getCache(app, "KEY_ADV_LAUNCH") == null && System.currentTimeMillis() < end) {
            settle(100);
        }

        Activity splash = launch(app);
        TextView skip = splash.findViewById(R.id.skip);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_bg).getVisibility());
        // The countdown shows 3 at start, 2 after 1 s and 1 after 2 s, and opens MainActivity only
        // after the third second.
        assertEquals(app.getString(R.string.skip_prefix, 3), skip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(app.getString(R.string.skip_prefix, 2), skip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(app.getString(R.string.skip_prefix, 1), skip.getText().toString());
        // peek leaves the recorded Intent in place, so the later get still finds it.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bottomBarSwitchesThePages() throws Exception {
        // Built directly, skipping the splash and the consent dialog.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.view_page);

        // The tab labelled 分类 is pager index 2.
        clickText(main.findViewById(R.id.main_navigation_view), "分类");

        assertEquals(2, pager.getCurrentItem());
        // Same tag format that FragmentPagerAdapter gives: android:switcher:<pager id>:<position>.
        Fragment shown = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_page + ":2");
        assertTrue(shown instanceof SubjectListFragment);
        assertTrue(shown.isResumed());
        // Page 0 must already exist, or this would throw; it is no longer resumed once page 2
        // shows.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_page + ":0").isResumed());
    }
}
