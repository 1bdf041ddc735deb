/*
 * Tests AccountManager against the server from StubServerTestBase. Each test starts with a cleared
 * auth token, calls an asynchronous operation, and polls with waitFor until the expected state
 * shows before asserting. Login state is seen through checkAndLogin(app, false), the token stored
 * in SharePrefs, and the broadcasts recorded by Robolectric's shadow application.
 */
package com.alvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.alvoro.server.StubServerTestBase;
import com.alvoro.utils.SharePrefs;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/** The logged-in state AccountManager keeps (token in SharePrefs + cached profile) across login and logout. */
public class AccountManagerTest extends StubServerTestBase {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // Clears any token left from an earlier test so each test starts logged out.
        SharePrefs.clearAuthToken(app);
    }

    /**
     * Scans every broadcast the app has sent so far, not only the last one.
     */
    private boolean sent(String action) {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void loginThenLogout() throws Exception {
        final AccountManager manager = AccountManager.get();

        manager.login(app, "13800138000", "123456", null);
        waitFor(() -> manager.checkAndLogin(app, false));

        // The stored token is expected to begin with the user id, 1, followed by an underscore.
        assertTrue(SharePrefs.getAuthToken(app, "").startsWith("1_"));
        assertEquals("1", manager.getUser(app).getUserId());
        assertTrue(sent("com.alvoro.action.ACTION_USER_LOGIN"));

        manager.logout(app, null);
        waitFor(() -> !manager.checkAndLogin(app, false));

        assertEquals("", SharePrefs.getAuthToken(app, ""));
        assertTrue(sent("com.alvoro.action.ACTION_USER_LOGOUT"));
    }

    /** A logout the server answers with token-expired still ends the local session. */
    @Test
    public void logoutWithExpiredToken_clearsToken() throws Exception {
        // Seeds a token that the server answers as expired on logout.
        SharePrefs.setAuthorToken(app, "unknown", "1");

        AccountManager.get().logout(app, null);
        waitFor(() -> SharePrefs.getAuthToken(app, "").isEmpty());

        assertTrue(sent("com.alvoro.action.ACTION_USER_LOGOUT"));
    }

    /** A new avatar goes through the Qiniu form upload to the server host and ends up in the profile. */
    @Test
    public void updateAvatar_uploadsThroughQiniuToServerHost() throws Exception {
        final AccountManager manager = AccountManager.get();
        manager.login(app, "13800138000", "123456", null);
        waitFor(() -> manager.checkAndLogin(app, false));
        File pic = new File(app.getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }

        manager.updateAvatar(app, pic.getPath(), null);
        // Polls until the avatar URL lies under the server host's files/ path, showing the upload
        // reached the configured host.
        waitFor(() -> manager.getUser(app).getAvatar() != null
                && manager.getUser(app).getAvatar().startsWith(System.getProperty("alvoro.host") + "files/"));
    }
}
