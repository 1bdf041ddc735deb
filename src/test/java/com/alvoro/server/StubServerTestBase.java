package com.alvoro.server;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.alvoro.TestState;
import com.alvoro.http.BaseApi;
import com.alvoro.http.ObjectParser;
import com.alvoro.http.ServerApi;
import com.alvoro.bean.LoginBean;
import com.alvoro.utils.SharePrefs;
import com.library.threads.IApiCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server (stubs/server) for each test and points the app's host setting at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTestBase {
    protected Context context;
    protected String base;

    @Before
    public void startServer() throws Exception {
        TestState.reset();
        base = StubServer.start();
        System.setProperty("alvoro.host", base);
        context = RuntimeEnvironment.getApplication();
        BaseApi.init(context);
    }

    @After
    public void stopServer() {
        StubServer.stop();
        System.clearProperty("alvoro.host");
    }

    /** A callback that lets the request run and keeps its result. */
    protected static class Result<T> implements IApiCallback<T> {
        final AtomicReference<T> value = new AtomicReference<>();
        volatile boolean done;

        @Override
        public boolean onStart(Object[] params) {
            return true;
        }

        @Override
        public void runningCallback(Object[] params) {
        }

        @Override
        public void onComplete(T result, Object... params) {
            value.set(result);
            done = true;
        }

        /** Runs the main looper until the ApiRunnable has reported back. */
        public T await() throws InterruptedException {
            long end = System.currentTimeMillis() + 30000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no answer from the server", done);
            return value.get();
        }
    }

    /** Runs the main looper until the condition holds (the app's ApiRunnables answer on their own threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The activity the screens are opened from, as their callers do. */
    protected static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Signs in with an SMS code through ServerApi and stores the token as the app does; returns the user id. */
    protected String login(String phone) {
        assertTrue(ServerApi.getVerifyCode(context, phone).isSuccess());
        ObjectParser<LoginBean> login = ServerApi.verifyCodeLogin(context, phone, StubServer.lastSmsCode(phone));
        assertTrue(login.isSuccess());
        SharePrefs.setAuthorToken(context, login.getData().getToken(), login.getData().getUserId());
        return login.getData().getUserId();
    }
}
