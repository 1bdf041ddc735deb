package com.alvoro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alvoro.utils.SharePrefs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

import static com.alvoro.ViewTree.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its users do, with Robolectric as the host: the stand-in server runs in this process, the
 * launcher activity is resolved from the manifest and started through the application class App, and the run
 * is driven like a person would (splash, privacy dialog, main screen with its four pages, a second start with
 * the advert's skip countdown). Every screen's shown texts are printed to stdout.
 * Run: mvn -B test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false (its name matches none of surefire's
 * default includes, so a plain `mvn -B test` leaves it out; StartTest holds the start path's tests).
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

    @BeforeClass
    public static void startServer() throws Exception {
        // Set before the application is created, so App.onCreate already talks to the stand-in server.
        System.setProperty("alvoro.host", StubServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
        System.clearProperty("alvoro.host");
    }

    @Test
    public void run() throws Exception {
        TestState.reset();
        Context app = RuntimeEnvironment.getApplication();
        say("application " + app.getClass().getName() + ", server " + System.getProperty("alvoro.host"));

        // First start: no advert is cached yet, so the local image shows and the privacy dialog asks.
        Activity splash = launch(app);
        say("launcher activity " + splash.getClass().getName());
        settle(500);
        show("splash, first start", splash);
        Dialog dialog = ShadowDialog.getLatestDialog();
        show("privacy dialog", dialog.getWindow().getDecorView());
        say("tap " + app.getString(R.string.agree));
        clickText(dialog.getWindow().getDecorView(), app.getString(R.string.agree));
        say("agreement stored: " + SharePrefs.getShowPrivacyPolice(app, false));
        Activity main = next(splash);
        prompt(main);
        pages(main);

        // Second start (the app is started again from the launcher): the advert fetched on the first start
        // shows with the skip countdown.
        Activity splash2 = launch(app);
        settle(500);
        show("splash, second start", splash2);
        for (int i = 1; i <= 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (!splash2.isFinishing()) {
                show("splash after " + i + " s", splash2);
            }
        }
        main = next(splash2);
        prompt(main);
        show("main, " + NAMES[((ViewPager) main.findViewById(R.id.view_page)).getCurrentItem()], page(main));
    }

    /** A screen the main screen opened over itself (the server's upgrade offer): shown, then cancelled. */
    private static void prompt(Activity main) throws Exception {
        if (shadowOf(main).peekNextStartedActivity() != null) {
            Activity over = next(main);
            show(over.getClass().getSimpleName(), over);
            say("tap " + over.getString(R.string.cancel));
            clickText(over.getWindow().getDecorView(), over.getString(R.string.cancel));
            say(over.getClass().getSimpleName() + " finishing: " + over.isFinishing());
        }
    }

    private static final String[] NAMES = {"nurture", "launch page", "classify", "my page"};

    /** Taps each tab of the bottom bar in turn and prints the page it brings up. */
    private static void pages(Activity main) throws InterruptedException {
        ViewPager pager = main.findViewById(R.id.view_page);
        ViewGroup bar = main.findViewById(R.id.main_navigation_view);
        show("bottom bar", bar);
        int page = 0;
        for (int i = 0; i < bar.getChildCount(); i++) {
            View tab = bar.getChildAt(i);
            if (tab.getId() == R.id.navi_tab_assistant) {
                continue;
            }
            say("tap tab " + page);
            tab.performClick();
            settle(500);
            assertEquals(page, pager.getCurrentItem());
            show("main, " + NAMES[page], page(main));
            page++;
        }
    }

    /** The shown page's fragment view (FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>"). */
    private static View page(Activity main) {
        ViewPager pager = main.findViewById(R.id.view_page);
        Fragment f = ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_page + ":" + pager.getCurrentItem());
        say("page " + pager.getCurrentItem() + ": " + f.getClass().getSimpleName() + (f.isResumed() ? " (resumed)" : ""));
        return f.getView();
    }

    /** Taps the shown view whose text is the given one, as a person taps a button by its label. */
    static void clickText(View root, String text) {
        View v = withText(root, text);
        assertTrue("no \"" + text + "\" shown", v != null);
        // The tap lands on the label's first clickable view (a tab's label sits inside the tab).
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Resolves the manifest's MAIN/LAUNCHER activity and starts it with the launcher's intent. */
    static Activity launch(Context app) throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity the given one asked for, as the system would, and lets it load. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        say(from.getClass().getSimpleName() + (from.isFinishing() ? " finished" : "") + " -> " + intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity started = Robolectric.buildActivity(cls, intent).setup().get();
        settle(500);
        return started;
    }

    /**
     * Runs the main looper in real time until it has had nothing to do for quietMs (server answers arrive from
     * background threads), at most 15 s.
     */
    static void settle(long quietMs) throws InterruptedException {
        Looper main = Looper.getMainLooper();
        long end = System.currentTimeMillis() + 15000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < quietMs && System.currentTimeMillis() < end) {
            if (!shadowOf(main).isIdle()) {
                shadowOf(main).idle();
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
    }

    static void show(String title, Activity activity) {
        show(title, activity.getWindow().getDecorView());
    }

    static void show(String title, View root) {
        StringBuilder sb = new StringBuilder();
        walk(root, sb);
        say("[" + title + "]" + sb);
    }

    private static void walk(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append("\n    ").append(((TextView) v).getText().toString().replace('\n', ' '));
        } else if (v instanceof ImageView && v.getId() != View.NO_ID && ((ImageView) v).getDrawable() != null) {
            sb.append("\n    <image ").append(v.getResources().getResourceEntryName(v.getId())).append('>');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                walk(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    private static final long T0 = System.currentTimeMillis();

    static void say(String s) {
        System.out.printf("START %5.1f s  %s%n", (System.currentTimeMillis() - T0) / 1000.0, s);
    }
}
