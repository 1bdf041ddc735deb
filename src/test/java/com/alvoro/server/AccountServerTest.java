/*
 * Runs the account flows end to end against the StubServer that StubServerTestBase starts for each
 * test. Each test calls the app's AccountManager, ServerApi or an activity, then checks what came
 * back, what the server's state holds and what SharePrefs stored. Asynchronous AccountManager
 * calls report into a Result, whose await() idles the main looper until the callback has fired.
 * ServerApi calls return their parsed response directly. Tests that need a token sign in first
 * with the base class's login helper.
 */
package com.alvoro.server;

import android.view.View;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.bean.LoginBean;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.http.ObjectParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.activitys.BindPhoneActivity;
import com.alvoro.utils.SharePrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AccountServerTest extends StubServerTestBase {

    @Test
    public void smsCodeLoginThenFetchUser() throws Exception {
        Result<BaseTextResponse> sent = new Result<>();
        // A code must be requested first, because lastSmsCode reads the code the server issued for
        // this phone.
        AccountManager.get().getVerifyCode(context, "13911112222", sent);
        assertTrue(sent.await().isSuccess());

        Result<ObjectParser<LoginBean>> login = new Result<>();
        AccountManager.get().verifyCodeLogin(context, "13911112222", StubServer.lastSmsCode("13911112222"), login);
        String userId = login.await().getData().getUserId();
        // The stored token is the user id and the server token joined by an underscore; for
        // example, id 7 and token abc give 7_abc.
        assertEquals(userId + "_" + login.value.get().getData().getToken(), SharePrefs.getAuthToken(context, ""));

        Result<ObjectParser<UserProfileBean>> user = new Result<>();
        AccountManager.get().fetchUserInfo(context, userId, user);
        assertEquals("13911112222", user.await().getData().getPhone());
        assertEquals("13911112222", AccountManager.get().getUser(context).getPhone());
        // The server's users row for this phone carries the same uid that the login returned, so
        // the app and the server agree on the user.
        assertEquals(userId, StubServer.get().state().find("users", "phone", "13911112222").get("uid").getAsString());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        assertTrue(ServerApi.getVerifyCode(context, "13933334444").isSuccess());
        // Picks a code that is sure to differ from the issued one: if the server sent 000000 the
        // test sends 111111, otherwise it sends 000000.
        String wrong = StubServer.lastSmsCode("13933334444").equals("000000") ? "111111" : "000000";

        Result<ObjectParser<LoginBean>> login = new Result<>();
        AccountManager.get().verifyCodeLogin(context, "13933334444", wrong, login);
        assertFalse(login.await().isSuccess());
        // Getting the empty default back shows that a refused login stores no token.
        assertEquals("", SharePrefs.getAuthToken(context, ""));
        assertNull(StubServer.get().state().find("users", "phone", "13933334444"));
    }

    @Test
    public void emptyPhoneSendsNoCode() {
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        activity.login(activity.findViewById(R.id.login_btn));
        assertEquals(activity.getString(R.string.invalid_phone_num), ShadowToast.getTextOfLatestToast());
        // No SMS_CODES entry in the server's extra state means the empty phone was stopped before
        // any code request reached the server.
        assertNull(StubServer.get().state().extra.get(StubServer.SMS_CODES));
    }

    @Test
    public void uploadedAvatarComesBackInProfile() throws Exception {
        String userId = login("13977778888");
        File pic = File.createTempFile("avatar", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        Files.write(pic.toPath(), bytes);

        Result<BaseTextResponse> update = new Result<>();
        AccountManager.get().updateAvatar(context, pic.getPath(), update);
        assertTrue(update.await().isSuccess());

        String avatar = ServerApi.fetchUserInfo(context, userId).getData().getAvatar();
        // The avatar must be a URL under the server's files/ path, and downloading it must give
        // back exactly the bytes that were uploaded.
        assertTrue(avatar, avatar.startsWith(base + "files/"));
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
