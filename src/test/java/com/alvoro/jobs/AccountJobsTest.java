/*
 * Walks account jobs through the real activities against a local server: each test builds a screen
 * with Robolectric, acts on it by shown text, id or child index, follows the intents it starts by
 * building the next activity from them, and ends by checking toasts, the session held by
 * AccountManager and SharePrefs, and the user record in the server's state. context, base, caller
 * and waitFor come from StubServerTestBase. Sign-in goes either through the screens or through
 * signIn, which requests an SMS code, reads it back from the server and logs in through
 * AccountManager.
 */
package com.alvoro.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvoro.AccountManager;
import com.alvoro.MainActivity;
import com.alvoro.R;
import com.alvoro.bean.AdvBean;
import com.alvoro.bean.LoginBean;
import com.alvoro.http.ServerApi;
import com.alvoro.server.StubServerTestBase;
import com.alvoro.ui.activitys.AccountSecuritySettingActivity;
import com.alvoro.ui.activitys.BindPhoneActivity;
import com.alvoro.ui.activitys.EditActivity;
import com.alvoro.ui.activitys.ImagePreviewActivity;
import com.alvoro.ui.activitys.InterestActivity;
import com.alvoro.ui.activitys.LoginActivity;
import com.alvoro.ui.activitys.LoginByPasswordActivity;
import com.alvoro.ui.activitys.ModifyPasswordActivity;
import com.alvoro.ui.activitys.ThirdPlatformActivity;
import com.alvoro.ui.activitys.VerifyCodeActivity;
import com.alvoro.ui.activitys.usercenter.BrowserActivity;
import com.alvoro.utils.SharePrefs;
import com.google.gson.JsonObject;
import com.library.widget.FunctionBar;
import com.library.widget.VerifyCodeInput;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

import static com.alvoro.ViewTree.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area A (account) jobs J02-J13, driven through the screens against the stand-in server. */
public class AccountJobsTest extends StubServerTestBase {


    /** Waits until the activity starts another one and returns that intent. */
    private static Intent next(Activity from) throws Exception {
        // peekNextStartedActivity leaves the intent queued while waiting and
        // getNextStartedActivity then removes it, so each call to next consumes exactly one
        // started intent.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits until the activity starts one of the given class (MainActivity also opens others on start). */
    private static Intent started(Activity from, Class<?> cls) throws Exception {
        // Intents for other classes are consumed and dropped; the loop returns the first match and
        // otherwise keeps waiting through next.
        while (true) {
            Intent intent = next(from);
            if (cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
    }

    private static <T extends Activity> T open(Intent intent, Class<T> expected) {
        // Checks the target before building, so a wrong hop fails with both class names instead of
        // building an unexpected activity.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void click(Activity activity, String text) {
        // Searches the whole decor view, so the text can sit anywhere in the window, but only
        // visible views match.
        View view = withText(activity.getWindow().getDecorView(), text);
        // The text doubles as the assertion message, so a failure names the label that was not
        // found.
        assertNotNull(text, view);
        view.performClick();
    }

    /** Types the code box by box, as the user does. */
    private static void typeCode(VerifyCodeInput input, String code) {
        // One character per child box, idling after each so whatever the input does on a change
        // runs before the next box is filled.
        for (int i = 0; i < code.length(); i++) {
            ((EditText) input.getChildAt(i)).setText(code.substring(i, i + 1));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void type(Activity activity, int barId, String text) {
        ((FunctionBar) activity.findViewById(barId)).setText(text);
    }

    /** SMS-code login through AccountManager, with the profile cached as after a real login. */
    private void signIn(String phone) throws Exception {
        // The code request must succeed first, otherwise the server has no code recorded for
        // lastSmsCode to read back.
        assertTrue(ServerApi.getVerifyCode(context, phone).isSuccess());
        AccountManager.get().verifyCodeLogin(context, phone, StubServer.lastSmsCode(phone), null);
        // checkAndLogin(context, false) turning true marks the end of the login and profile fetch,
        // which finish after verifyCodeLogin returns.
        waitFor(() -> AccountManager.get().checkAndLogin(context, false));
    }

    private JsonObject serverUser(String phone) {
        // Looks the user up in the server state's users collection by phone; tests read this
        // record and change it directly.
        return StubServer.get().state().find("users", "phone", phone);
    }

    // J02
    @Test
    public void agreementLinkOpensTheServersPage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, "用户协议");

        Intent browser = next(login);
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The browser receives the server base followed by the page path as its URL, and the
        // link's label as its title.
        assertEquals(base + "pages/2", browser.getStringExtra("EXTRA_URL"));
        assertEquals("用户协议", browser.getStringExtra("EXTRA_TITLE"));
    }

    // J03
    @Test
    public void advertLinkOpensBrowser() throws Exception {
        AdvBean adv = new AdvBean();
        adv.link = base + "pages/1";
        adv.title = "活动";
        // The advert travels in the EXTRA_OPEN_WEB extra; its title, not its link, becomes the
        // browser's toolbar text.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).putExtra("EXTRA_OPEN_WEB", adv)).setup().get();

        BrowserActivity browser = open(started(main, BrowserActivity.class), BrowserActivity.class);
        assertEquals("活动", ((TextView) browser.findViewById(R.id.toolbar_title)).getText().toString());
    }

    // J04
    @Test
    public void smsCodeLoginThroughScreens() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText editor = login.findViewById(R.id.editor);
        View submit = login.findViewById(R.id.btn);
        // Ten digits leave the button disabled and the eleventh enables it.
        editor.setText("1391234567");
        assertFalse(submit.isEnabled());
        editor.append("8");
        assertTrue(submit.isEnabled());
        submit.performClick();

        VerifyCodeActivity verify = open(next(login), VerifyCodeActivity.class);
        // The login screen finishes itself when it hands over to the code screen.
        assertTrue(login.isFinishing());
        assertEquals("验证码已发送至 13912345678", ((TextView) verify.findViewById(R.id.phone_to_send)).getText().toString());
        typeCode(verify.findViewById(R.id.verify_code_input), StubServer.lastSmsCode("13912345678"));

        // The wait ends only when the code screen has closed and a user is cached.
        waitFor(() -> verify.isFinishing() && AccountManager.get().getUser(context) != null);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13912345678", AccountManager.get().getUser(context).getPhone());
        // The cached user id must equal the uid of the server record made for this phone.
        assertEquals(serverUser("13912345678").get("uid").getAsString(), AccountManager.get().getUserId(context));
    }

    // J05
    @Test
    public void passwordLoginThroughScreens() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, "密码登录");
        LoginByPasswordActivity screen = open(next(login), LoginByPasswordActivity.class);
        assertTrue(login.isFinishing());

        type(screen, R.id.fb_phone, "13800138000");
        type(screen, R.id.password, "123456");
        screen.findViewById(R.id.login_btn).performClick();

        waitFor(() -> screen.isFinishing() && AccountManager.get().getUser(context) != null);
        assertEquals("小禾妈妈", AccountManager.get().getUser(context).getNickname());
        // A signed-in session shows up both as the cached profile and as a saved token with the
        // expected prefix.
        assertTrue(SharePrefs.getAuthToken(context, "").startsWith("1_"));
    }

    // J05: LengthLimit allows digits only
    @Test
    public void passwordWithLettersIsNotSent() {
        LoginByPasswordActivity screen = Robolectric.buildActivity(LoginByPasswordActivity.class).setup().get();
        type(screen, R.id.fb_phone, "13800138000");
        type(screen, R.id.password, "abc123");
        screen.findViewById(R.id.login_btn).performClick();

        // The expected toast is built from the same string resource with 6 and 10 as format
        // arguments, so the check does not hang on the wording.
        assertEquals(screen.getString(R.string.right_pwd_hint, 6, 10), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals("", SharePrefs.getAuthToken(context, ""));
    }

    // J06
    @Test
    public void qqLoginReturnsToLoginScreenSignedIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, "QQ");
        // Tapping the QQ entry starts the third-party screen for a result; Robolectric only
        // records that request, so the test builds that screen itself.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);

        ThirdPlatformActivity third = open(request.intent, ThirdPlatformActivity.class);
        // The third-party screen signs in by itself and finishes with RESULT_OK and the login bean
        // as an extra.
        waitFor(third::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(third).getResultCode());
        Intent data = shadowOf(third).getResultIntent();
        assertNotNull(data.getSerializableExtra(ThirdPlatformActivity.EXTRA_LOGIN_BEAN));

        // Robolectric does not pass results between separately built activities, so the result is
        // delivered to the login screen by hand.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, data);
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AccountManager.get().getUser(context).getNickname().startsWith("QQ用户"));
    }

    // J07: the ACTION_KICK_OUT broadcast (ServerApiTest) reaches MainActivity's receiver, which relaunches it with
    // EXTRA_ACTION. The receiver's hop is not run here: Robolectric hands a registered receiver the ContextImpl
    // instead of the registering activity, so its startActivity without NEW_TASK throws only under Robolectric.
    @Test
    public void kickedOutSessionGoesToLogin() throws Exception {
        signIn("13922223333");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        // newIntent delivers the relaunch to the running MainActivity, the same intent the
        // receiver would send.
        controller.newIntent(new Intent(context, MainActivity.class)
                .putExtra("EXTRA_ACTION", "com.alvoro.action.ACTION_KICK_OUT"));

        assertEquals(context.getString(R.string.kick_out_tip), ShadowToast.getTextOfLatestToast());
        assertEquals("", SharePrefs.getAuthToken(context, ""));
        assertNull(AccountManager.get().getUser(context));
        // Besides the toast, the token and cached user are gone and the login screen is started.
        started(controller.get(), LoginActivity.class);
    }

    // J08
    @Test
    public void bindPhoneThroughCodeScreen() throws Exception {
        // A QQ account (no phone), signed in as ThirdPlatformActivity and LoginActivity do it.
        LoginBean qq = ServerApi.loginByQQ(context, "token_qq", "qq_openid_1").getData();
        SharePrefs.setAuthorToken(context, qq.getToken(), qq.getUserId());
        // Fetching the profile caches it for this token, after which checkAndLogin turns true.
        AccountManager.get().fetchUserInfo(context, qq.getUserId(), null, true);
        waitFor(() -> AccountManager.get().checkAndLogin(context, false));
        Activity caller = caller();
        // For this phone-less user the check returns false and, with these flags, starts the bind
        // screen from caller, which next then picks up.
        assertFalse(AccountManager.get().checkBindPhone(caller, true, true));

        Activity bind = open(next(caller), BindPhoneActivity.class);
        type(bind, R.id.fb_phone, "13955556666");
        bind.findViewById(R.id.login_btn).performClick();
        VerifyCodeActivity verify = open(next(bind), VerifyCodeActivity.class);
        typeCode(verify.findViewById(R.id.verify_code_input), StubServer.lastSmsCode("13955556666"));

        waitFor(verify::isFinishing);
        assertEquals("13955556666", AccountManager.get().getUser(context).getPhone());
        // The phone joins the signed-in account rather than creating a new one: the record found
        // by the new phone has the signed-in id.
        assertEquals(AccountManager.get().getUserId(context), serverUser("13955556666").get("uid").getAsString());
    }

    // J09
    @Test
    public void setPasswordFromAccountSecurity() throws Exception {
        signIn("13966667777");
        Activity caller = caller();
        AccountSecuritySettingActivity.open(caller);
        AccountSecuritySettingActivity security = open(next(caller), AccountSecuritySettingActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The rows are reached by child index two levels under toolbar_container; the first shows
        // the phone masked and the second offers setting a password.
        ViewGroup rows = (ViewGroup) ((ViewGroup) security.findViewById(R.id.toolbar_container)).getChildAt(0);
        rows = (ViewGroup) rows.getChildAt(0);
        assertEquals("139****7777", ((FunctionBar) rows.getChildAt(0)).getText());
        assertEquals("设置密码", ((FunctionBar) rows.getChildAt(1)).getTitle());
        rows.getChildAt(1).performClick();

        ShadowActivity.IntentForResult request = shadowOf(security).getNextStartedActivityForResult();
        ModifyPasswordActivity modify = open(request.intent, ModifyPasswordActivity.class);
        // In set mode the old-password row is hidden, since the account has no password yet.
        assertEquals(View.GONE, modify.findViewById(R.id.fb_old_pwd).getVisibility());
        type(modify, R.id.fb_new_pwd, "654321");
        type(modify, R.id.fb_confirm_pwd, "654321");
        click(modify, "确定");

        waitFor(modify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        // The server record keeps the password in a _password field, which now holds the new one.
        assertEquals("654321", serverUser("13966667777").get("_password").getAsString());
        // Feeding RESULT_OK back to the security screen closes it too.
        shadowOf(security).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(security.isFinishing());
    }

    // J09: new and confirm must match
    @Test
    public void mismatchedConfirmPasswordIsNotSent() throws Exception {
        signIn("13966668888");
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class,
                new Intent(context, ModifyPasswordActivity.class).putExtra("EXTRA_FOR_SET", true)).setup().get();
        type(modify, R.id.fb_new_pwd, "654321");
        type(modify, R.id.fb_confirm_pwd, "654322");
        click(modify, "确定");

        assertEquals(context.getString(R.string.confirm_pwd_error), ShadowToast.getTextOfLatestToast());
        // When the two entries differ the server record gets no password field at all.
        assertFalse(serverUser("13966668888").has("_password"));
    }

    // J10
    @Test
    public void editNicknameSavesToServer() throws Exception {
        signIn("13977770000");
        Activity caller = caller();
        EditActivity.open(caller);
        EditActivity edit = open(next(caller), EditActivity.class);
        FunctionBar nick = edit.findViewById(R.id.nick_name);
        // A new SMS user's default nickname ends in the phone's last four digits, here 0000, as
        // the empty-nickname test also shows with 1111.
        assertEquals("用户0000", nick.getText());
        nick.setText("豆豆妈");
        // Save is a toolbar menu item, clicked through the shadow activity.
        shadowOf(edit).clickMenuItem(R.id.menu_save);

        waitFor(edit::isFinishing);
        assertEquals("豆豆妈", serverUser("13977770000").get("nickname").getAsString());
        // Both the server record and the cached profile take the new name.
        assertEquals("豆豆妈", AccountManager.get().getUser(context).getNickname());
    }

    // J10: the nickname is required
    @Test
    public void emptyNicknameIsNotSaved() throws Exception {
        signIn("13977771111");
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        ((FunctionBar) edit.findViewById(R.id.nick_name)).setText("");
        shadowOf(edit).clickMenuItem(R.id.menu_save);

        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // The server record still holds the generated default name.
        assertEquals("用户1111", serverUser("13977771111").get("nickname").getAsString());
    }

    // J11
    @Test
    public void avatarTapShowsTheAvatar() throws Exception {
        // The avatar URL is written into the server record before sign-in, so the fetched profile
        // carries it.
        serverUser("13800138000").addProperty("avatar", base + "files/a.png");
        signIn("13800138000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.view_page)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();

        View avatar = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.image_view_avatar) != null) {
                avatar = f.getView().findViewById(R.id.image_view_avatar);
            }
        }
        // Tapping the avatar opens a dialog whose show-avatar entry starts the preview with the
        // avatar URL as the first list entry.
        avatar.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_show_avatar).performClick();

        Intent preview = started(main, ImagePreviewActivity.class);
        assertEquals(base + "files/a.png", preview.getStringArrayListExtra("EXTRA_DATA").get(0));
    }

    // J13: a tag-less user who logs in gets the tag grid
    @Test
    public void interestTagsAreSaved() throws Exception {
        // MainActivity is built before sign-in, so the tag screen is started by the app reacting
        // to the login, not by the test.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        signIn("13988880000");
        InterestActivity interest = open(started(main, InterestActivity.class), InterestActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView tags = interest.findViewById(R.id.tags);
        // Picking positions 0 and 2 should store ids 1 and 3 on the server, the tags at those
        // positions.
        tags.findViewHolderForAdapterPosition(0).itemView.performClick();
        tags.findViewHolderForAdapterPosition(2).itemView.performClick();
        interest.findViewById(R.id.open_my_love).performClick();

        waitFor(interest::isFinishing);
        // The stored ids are compared as the JSON array's text, so order and string form both
        // count.
        assertEquals("[\"1\",\"3\"]", serverUser("13988880000").get("_tagIds").toString());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    // J13: at least one tag
    @Test
    public void noTagPickedIsNotSaved() throws Exception {
        signIn("13988881111");
        Activity caller = caller();
        // For this user without tags the call starts the tag screen, which next picks up.
        InterestActivity.checkAndShowUserSelected(caller);
        InterestActivity interest = open(next(caller), InterestActivity.class);
        // Confirming with nothing selected shows the toast and keeps the screen open.
        interest.findViewById(R.id.open_my_love).performClick();

        assertEquals(context.getString(R.string.at_least_one_subject), ShadowToast.getTextOfLatestToast());
        assertFalse(interest.isFinishing());
    }
}
