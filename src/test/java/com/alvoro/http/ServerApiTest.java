/*
 * Calls ServerApi directly, without screens, against a local server and checks how each answer
 * turns into parser state and broadcasts. setUp clears the app's static singletons with
 * TestState.reset, starts the server and drops any saved token, so each test begins signed out.
 * Tests that need a session log in and store the token with loginAndKeepToken; the token error
 * codes are checked both as the server result code and as the single broadcast the app sends for
 * each.
 */
package com.alvoro.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.alvoro.TestState;
import com.alvoro.bean.LoginBean;
import com.alvoro.bean.TagBean;
import com.alvoro.utils.SharePrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/** The answer rules of the parsers and ServerApi.handleResult, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
    private static final String PHONE = "13800138000";
    private static final String PASSWORD = "123456";

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Runs before anything touches SharePrefs or AccountManager, since Robolectric keeps
        // static fields between tests while giving each test a new application.
        TestState.reset();
        System.setProperty("alvoro.host", StubServer.start());
        app = ApplicationProvider.getApplicationContext();
        // Removes any token a previous test stored, so requests go out without a session unless a
        // test sets one.
        SharePrefs.clearAuthToken(app);
    }

    @After
    public void tearDown() {
        StubServer.stop();
        System.clearProperty("alvoro.host");
    }

    private LoginBean loginAndKeepToken() {
        LoginBean login = ServerApi.login(app, PHONE, PASSWORD).getData();
        // Saving the returned token and user id makes the following calls in the same test run as
        // this user.
        SharePrefs.setAuthorToken(app, login.getToken(), login.getUserId());
        return login;
    }

    /** Actions of the broadcasts sent so far. */
    private List<String> broadcasts() {
        List<String> actions = new java.util.ArrayList<>();
        // Robolectric's shadow application records every broadcast intent sent; only the actions
        // are compared.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    @Test
    public void objectParser_successFillsData() {
        ObjectParser<LoginBean> parser = ServerApi.login(app, PHONE, PASSWORD);

        assertTrue(parser.isSuccess());
        assertEquals("1", parser.getData().getUserId());
        assertFalse(parser.getData().getToken().isEmpty());
    }

    @Test
    public void objectParser_errorCodeKeepsServerMessageAndNoData() {
        ObjectParser<LoginBean> parser = ServerApi.login(app, PHONE, "wrong1");

        assertFalse(parser.isSuccess());
        assertEquals(1003, parser.getServerResultCode());
        assertEquals("账号或密码错误", parser.getMsg());
        assertNull(parser.getData());
        // A wrong password is an ordinary error: it sends no broadcast, unlike the three token
        // codes tested below.
        assertTrue(broadcasts().isEmpty());
    }

    @Test
    public void listParser_successFillsList() {
        ListParser<TagBean> parser = ServerApi.getTagList(app);

        assertTrue(parser.isSuccess());
        assertEquals(5, parser.getData().size());
        assertEquals("辅食", parser.getData().get(0).getName());
    }

    @Test
    public void baseTextResponse_successOnLogout() {
        loginAndKeepToken();

        BaseTextResponse response = ServerApi.logout(app);

        assertTrue(response.isSuccess());
        assertEquals(BaseTextResponse.CODE_SUCCESS, response.getResultCode());
    }

    @Test
    public void tokenExpire_sendsTokenExpireBroadcast() {
        // A token the server does not know makes logout answer with the token-expire code.
        SharePrefs.setAuthorToken(app, "unknown", "1");

        BaseTextResponse response = ServerApi.logout(app);

        assertFalse(response.isSuccess());
        assertEquals(ServerApi.CODE_TOKEN_EXPIRE, response.getServerResultCode());
        assertEquals(java.util.Collections.singletonList("com.alvoro.action.ACTION_TOKEN_EXPIRE"), broadcasts());
    }

    @Test
    public void unlogin_sendsUnloginBroadcast() {
        // No token is stored at all, so this call answers with the unlogin code.
        ObjectParser<?> parser = ServerApi.fetchUserInfo(app, "1");

        assertEquals(ServerApi.CODE_UNLOGIN, parser.getServerResultCode());
        assertEquals(java.util.Collections.singletonList("com.alvoro.action.ACTION_UNLOGIN"), broadcasts());
    }

    @Test
    public void kickOut_sendsKickOutBroadcast() {
        loginAndKeepToken();
        // The stored token is from the first login; after this second login the server answers
        // requests made with it by the kick-out code.
        ServerApi.login(app, PHONE, PASSWORD); // the same user signs in elsewhere

        ObjectParser<?> parser = ServerApi.fetchUserInfo(app, "1");

        assertEquals(ServerApi.CODE_KICK_OUT, parser.getServerResultCode());
        assertEquals(java.util.Collections.singletonList("com.alvoro.action.ACTION_KICK_OUT"), broadcasts());
    }
}
