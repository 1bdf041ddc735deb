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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its users do, with Robolectric as the host: the stand-in server runs in this process, the
 * launcher activity is resolved from the manifest and started through the application class App, and the run
 * is driven like a person would (splash, privacy dialog, main screen with its four pages, a second start with
 * the advert's skip countdown). Every screen's shown texts are printed to stdout.
 * Run: mvn -B test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false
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
        Context app = RuntimeEnvironment.getApplication();
        say("application " + app.getClass().getName() + ", server " + System.getProperty("alvoro.host"));

        // First start: no advert is cached yet, so the local image shows and the privacy dialog asks.
        Activity splash = launch(app);
        settle(300);
        show("splash, first start", splash);
        Dialog dialog = ShadowDialog.getLatestDialog();
        show("privacy dialog", dialog.getWindow().getDecorView());
        say("tap " + app.getString(R.string.agree));
        clickText(dialog.getWindow().getDecorView(), app.getString(R.string.agree));
        say("agreement stored: " + SharePrefs.getShowPrivacyPolice(app, false));
        Activity main = next(splash);
        pages(main);

        // Back twice leaves the app, as a person closes it.
        say("back");
        main.onBackPressed();
        say("toast: " + ShadowToast.getTextOfLatestToast());
        say("back");
        main.onBackPressed();
        say("MainActivity finishing: " + main.isFinishing());

        // Second start: the advert fetched on the first start shows with the skip countdown.
        Activity splash2 = launch(app);
        settle(300);
        show("splash, second start", splash2);
        for (int i = 1; i <= 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (!splash2.isFinishing()) {
                show("splash after " + i + " s", splash2);
            }
        }
        main = next(splash2);
        show("main, " + NAMES[((ViewPager) main.findViewById(R.id.view_page)).getCurrentItem()], page(main));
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
            settle(300);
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
        View v = find(root, text);
        assertTrue("no \"" + text + "\" shown", v != null);
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Resolves the manifest's MAIN/LAUNCHER activity and starts it with the launcher's intent. */
    private static Activity launch(Context app) throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        say("launcher: " + info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity the given one asked for, as the system would. */
    private static Activity next(Activity from) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        say(from.getClass().getSimpleName() + (from.isFinishing() ? " finished" : "") + " -> " + intent.getComponent().getClassName());
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            settle(1500);
            Intent asked = shadowOf(c.get()).peekNextStartedActivity();
            if (asked != null) {
                say(cls.getSimpleName() + " asked for " + asked);
            }
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for a while in real time, so server answers (background threads) get delivered. */
    static void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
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
