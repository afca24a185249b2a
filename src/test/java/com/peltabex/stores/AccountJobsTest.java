/*
 * Drives the account jobs through the real screens against a BackendServer loaded with seed
 * accounts: registering with an SMS code, logging in to each account's home, automatic login,
 * resetting a password, logging out and the update prompt. Each test types into views and clicks
 * through AppTest's helpers, which wait for the replies, then checks the toasts, the screens
 * started, what SaveUtils stored and the server's rows, so both sides of each exchange are read.
 */
package com.peltabex.stores;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltabex.stores.activity.ForgetPasswordActivity;
import com.peltabex.stores.activity.HomeActivity;
import com.peltabex.stores.activity.LoginActivity;
import com.peltabex.stores.activity.PeopleSettingActivity;
import com.peltabex.stores.activity.RegisterActivity;
import com.peltabex.stores.activity.SecondHomeActivity;
import com.peltabex.stores.activity.ShopDetailSettingActivity;
import com.peltabex.stores.activity.StartAppActivity;
import com.peltabex.stores.dialog.CommentDialog;
import com.peltabex.stores.util.SaveUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The account jobs (issue 3) through the real screens against the backend stand-in's seed accounts. */
public class AccountJobsTest extends AppTest {

    @Test
    public void register() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.register_ll);
        RegisterActivity a = follow(RegisterActivity.class);
        // An empty form is refused on the phone number first; each later step fills one more field
        // and meets the next refusal.
        click(a, R.id.up_data);
        assertEquals("请输入正确的手机号", toast());
        type(a, R.id.name, "13912345678");
        click(a, R.id.up_data);
        assertEquals("请输入验证码", toast());

        click(a, R.id.bt_code);
        assertEquals("验证码已发送", toast());
        // Sending a code disables its button while the countdown runs.
        assertFalse(a.findViewById(R.id.bt_code).isEnabled());
        // waitUntil keeps running the main looper until the button shows digits followed by the
        // countdown suffix.
        waitUntil("no countdown", () -> text(a, R.id.bt_code).matches("\\d+s后重发"));
        // The server keeps the last code texted to each phone for each purpose, here "register".
        String code = server.lastSms("13912345678", "register");
        assertNotNull(code);

        type(a, R.id.code, code);
        click(a, R.id.up_data);
        assertEquals("请输入登录密码", toast());
        type(a, R.id.password_et, "abc123");
        // A filled but wrong code is refused and the screen stays open.
        type(a, R.id.code, "000000");
        click(a, R.id.up_data);
        assertEquals("验证码错误", toast());
        assertFalse(a.isFinishing());

        type(a, R.id.code, code);
        click(a, R.id.up_data);
        assertEquals("注册成功", toast());
        assertTrue(a.isFinishing());
        // a new account fills in its profile first
        assertTrue(login("13912345678", "abc123").isFinishing());
        assertEquals(PeopleSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void registerCodeTappedTwiceCountsDownOnce() {
        RegisterActivity a = open(RegisterActivity.class);
        type(a, R.id.name, "13912345678");
        codeTappedTwiceCountsDownOnce(a);
    }

    /** Taps the code button twice before the first reply: the countdown still takes a second a step. */
    private void codeTappedTwiceCountsDownOnce(Activity a) {
        // Two clicks in a row with no await between, so both happen before the first reply is
        // handled.
        a.findViewById(R.id.bt_code).performClick();
        a.findViewById(R.id.bt_code).performClick();
        await();
        // After 1.5 s one tick has passed; a second countdown started by the second tap would have
        // moved the text below 59s.
        long end = System.currentTimeMillis() + 1500;
        waitUntil("time", () -> System.currentTimeMillis() > end);
        assertEquals("59s后重发", text(a, R.id.bt_code));
    }

    @Test
    public void logIn() {
        // Each seed account paired with the screen its login opens: the new accounts go to their
        // setting screens, the level 1 provider to HomeActivity, the others to SecondHomeActivity.
        String[][] routes = {{NEW_PROVIDER, PeopleSettingActivity.class.getName()},
                {NEW_STORE, ShopDetailSettingActivity.class.getName()},
                {PROVIDER, HomeActivity.class.getName()},
                {MARKET, SecondHomeActivity.class.getName()},
                {STORE, SecondHomeActivity.class.getName()}};
        for (String[] route : routes) {
            LoginActivity a = login(route[0], "123456");
            assertTrue(a.isFinishing());
            assertEquals(route[1], nextStarted().getComponent().getClassName());
            // A successful login stores the phone and password, and the stored user id is the
            // account's ocm_bh on the server.
            assertEquals(route[0], SaveUtils.getString("phone"));
            assertEquals("123456", SaveUtils.getString("password"));
            assertEquals(Db.str(server.db.find("accounts", "phone", route[0]), "ocm_bh"), SaveUtils.userId());
        }
    }

    @Test
    public void logInRefused() {
        LoginActivity a = login(PROVIDER, "wrong1");
        assertEquals("密码错误", toast());
        assertFalse(a.isFinishing());
        assertNull(nextStarted());
        // Empty phone is refused first, empty password next; none of these attempts starts a
        // screen.
        login("", "123456");
        assertEquals("请输入手机号", toast());
        login(PROVIDER, "");
        assertEquals("请输入密码", toast());
        assertNull(nextStarted());
    }

    @Test
    public void autoLogin() {
        loginAs(PROVIDER);
        // With "xieyi" stored as "1", the start screen logs in with the stored credentials and
        // opens the home.
        SaveUtils.saveString("xieyi", "1");
        StartAppActivity start = open(StartAppActivity.class);
        assertTrue(start.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Changing the password on the server makes the stored one fail, so the start screen falls
        // back to LoginActivity.
        server.db.find("accounts", "phone", PROVIDER).addProperty("pwd", "changed1");
        open(StartAppActivity.class);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void forgotPassword() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.forget_tv);
        ForgetPasswordActivity a = follow(ForgetPasswordActivity.class);
        type(a, R.id.name, STORE);
        click(a, R.id.bt_code);
        assertEquals("验证码已发送", toast());
        type(a, R.id.code, server.lastSms(STORE, "resetpwd"));
        type(a, R.id.password_et, "new456");
        click(a, R.id.up_data);
        assertTrue(a.isFinishing());

        assertFalse(login(STORE, "123456").isFinishing());
        assertEquals("密码错误", toast());
        assertTrue(login(STORE, "new456").isFinishing());
    }

    @Test
    public void forgotPasswordCodeTappedTwiceCountsDownOnce() {
        ForgetPasswordActivity a = open(ForgetPasswordActivity.class);
        type(a, R.id.name, STORE);
        codeTappedTwiceCountsDownOnce(a);
    }

    @Test
    public void logOutFromInfoFragment() {
        SecondHomeActivity home = loggedIn(STORE, SecondHomeActivity.class);
        click(home, R.id.login_tv);
        assertLoggedOut(home, STORE);
    }

    @Test
    public void logOutFromInfoFragmentNew() {
        HomeActivity home = loggedIn(PROVIDER, HomeActivity.class);
        tap(home.findViewById(R.id.tab_info));
        // the provider has water coupons, so the exit row shown is the one beside them, at the foot of the tab
        tap(home.findViewById(R.id.water_close_ll));
        assertLoggedOut(home, PROVIDER);
    }

    /** Logs in from a device with a push token and opens the home. */
    private <T extends Activity> T loggedIn(String phone, Class<T> home) {
        // The token saved here goes out with the login, as the check on the server's token column
        // shows.
        SaveUtils.saveString("deviceToken", "device-1");
        login(phone, "123456");
        assertEquals("device-1", Db.str(server.db.find("accounts", "phone", phone), "token"));
        return follow(home);
    }

    private void assertLoggedOut(Activity home, String phone) {
        // Logging out empties the server's token, clears the stored login and hands back to
        // LoginActivity.
        assertEquals("", Db.str(server.db.find("accounts", "phone", phone), "token"));
        assertNull(SaveUtils.getLogin());
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void updateCheck() {
        // With the seed app row neither home shows the prompt; raising versionCode to 2 makes both
        // show it.
        assertFalse(updateShown(PROVIDER, HomeActivity.class));
        assertFalse(updateShown(STORE, SecondHomeActivity.class));
        server.db.one("app").addProperty("versionCode", 2);
        assertTrue(updateShown(PROVIDER, HomeActivity.class));
        assertTrue(updateShown(STORE, SecondHomeActivity.class));
        // 确定 downloads the update, then hands it to the installer
        confirm(null);
        // The latest dialog after confirming is the download's loading dialog, which closes once
        // the download ends.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil("no download", () -> !loading.isShowing());
        // The intent carries the APK MIME type, so the system's package installer is asked to open
        // the file.
        assertEquals("application/vnd.android.package-archive", nextStarted().getType());
    }

    /** Logs in, opens the home, and tells whether a CommentDialog with the update's text shows. */
    private boolean updateShown(String phone, Class<? extends Activity> home) {
        // Resetting ShadowDialog keeps dialogs from earlier calls from counting.
        ShadowDialog.reset();
        home(phone, home);
        String content = server.db.one("app").get("content").getAsString();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only a showing CommentDialog whose view tree holds the update's content text counts.
            if (d instanceof CommentDialog && d.isShowing() && holds(d.getWindow().getDecorView(), content)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals text exactly.
     */
    private static boolean holds(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
