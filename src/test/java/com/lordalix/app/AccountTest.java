/*
 * Robolectric tests that drive the account screens through AppTest's helpers. Each test starts
 * activities, types into fields, clicks views and follows the intents they start. Login
 * preferences are cleared before each test, so every test begins logged out. Tests then check the
 * stored userid and token, the latest toast and which screens finished. Verification codes are
 * read from SERVER.lastCode for the phone just used.
 */
package com.lordalix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import com.lordalix.app.activity.ForgetActivity;
import com.lordalix.app.activity.Forget2Activity;
import com.lordalix.app.activity.HomepageActivity;
import com.lordalix.app.activity.LoginActivity;
import com.lordalix.app.activity.ProtolorActivity;
import com.lordalix.app.activity.Register2Activity;
import com.lordalix.app.activity.RegisterActivity;
import com.lordalix.app.activity.SettingActivity;
import com.lordalix.app.login.WeChatBindActivity.WeChatBind2Activity;
import com.lordalix.app.login.WeChatBindActivity.WeChatBindActivity;
import com.lordalix.app.utils.AppConstants;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, reset the password, WeChat and QQ sign-in, log out. */
public class AccountTest extends AppTest {

    @Before
    public void loggedOut() {
        // commit writes synchronously, so the cleared state is in place before the test's first
        // screen starts.
        loginPrefs().edit().clear().commit();
    }

    /** A phone number no other test uses. */
    private static String newPhone() {
        // Appends the last eight digits of System.nanoTime, zero-padded, to 137, e.g. 13700012345,
        // giving an 11-digit mobile-style number.
        return "137" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the screen to start another one and returns the intent. */
    private static Intent awaitNext(Activity a) {
        // The click may start the next screen later, so this polls until a started intent is
        // recorded before taking it.
        waitUntil("next screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a);
    }

    /** Registers through the login, register and code screens; returns the stored user id. */
    private static String register(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_register);
        RegisterActivity reg = start(next(login), RegisterActivity.class);
        type(reg, R.id.register_et, phone);
        click(reg, R.id.register_bt);
        Register2Activity reg2 = start(awaitNext(reg), Register2Activity.class);
        // Opening the agreement from the code screen checks that it loads the bundled
        // Agreement.html asset.
        click(reg2, R.id.register2_protocol);
        ProtolorActivity agreement = start(next(reg2), ProtolorActivity.class);
        assertEquals("file:///android_asset/Agreement.html",
                shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());
        // Reads the code the server last issued for this phone.
        type(reg2, R.id.register2_et_auth, SERVER.lastCode(phone));
        type(reg2, R.id.register2_et_mima, password);
        click(reg2, R.id.register2_bt);
        waitUntil("registered and logged in", reg2::isFinishing);
        // A successful registration closes the whole chain of login, register and code screens.
        assertTrue(reg.isFinishing() && login.isFinishing());
        return loginPrefs().getString("userid", "");
    }

    @Test
    public void myPageLeadsToLoginWhichStoresTheTokenAndUserId() {
        HomepageActivity home = start(HomepageActivity.class);
        click(home, R.id.wode_rl);
        click(home, R.id.my_rl_login);
        LoginActivity login = start(next(home), LoginActivity.class);
        type(login, R.id.login_et_phone, "13800000003");
        type(login, R.id.login_et_password, "bob12345");
        click(login, R.id.login_bt);
        waitUntil("login", login::isFinishing);
        assertEquals("3", loginPrefs().getString("userid", ""));
        // The token check is structural only: it counts three dot-separated parts and ignores
        // their content.
        assertEquals(3, loginPrefs().getString("token", "").split("\\.").length);
        assertEquals("登录成功", toast());
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_et_phone, "13800000003");
        click(login, R.id.login_bt);
        // The first click has a phone but no password, so the empty-field toast is checked at once
        // without waiting.
        assertEquals("请输入手机号和密码", toast());
        type(login, R.id.login_et_password, "wrong-password");
        click(login, R.id.login_bt);
        // A wrong password needs a server reply, so this waits for the toast. Afterwards nothing
        // has been stored and the login screen stays open.
        waitUntil("refusal", () -> "手机号或密码错误".equals(toast()));
        assertTrue(loginPrefs().getAll().isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithACodeThenLogInAgain() {
        String phone = newPhone();
        String userId = register(phone, "secret12");
        assertFalse(userId.isEmpty());
        // Clearing the stored login makes the following login start from a logged-out state.
        loginPrefs().edit().clear().commit();
        assertEquals(userId, login(phone, "secret12"));
    }

    @Test
    public void resetAForgottenPassword() {
        String phone = newPhone();
        String userId = register(phone, "first111");
        loginPrefs().edit().clear().commit();
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_forget);
        ForgetActivity forget = start(next(login), ForgetActivity.class);
        type(forget, R.id.forget_et, phone);
        click(forget, R.id.forget_bt);
        Forget2Activity forget2 = start(awaitNext(forget), Forget2Activity.class);
        type(forget2, R.id.forget2_et_auth, SERVER.lastCode(phone));
        type(forget2, R.id.forget2_et_mima, "second22");
        click(forget2, R.id.forget2_bt);
        waitUntil("reset and logged in", forget2::isFinishing);
        // The reset logs in as the same user, so the id matches the one from registration.
        assertEquals(userId, loginPrefs().getString("userid", ""));
        assertTrue(forget.isFinishing() && login.isFinishing());
        loginPrefs().edit().clear().commit();
        // Logging in with the new password shows the reset took effect.
        assertEquals(userId, login(phone, "second22"));
    }

    @Test
    public void registerAndResetRefuseABadPhoneAShortPasswordAndAWrongCode() {
        RegisterActivity reg = start(RegisterActivity.class);
        type(reg, R.id.register_et, "12345");
        click(reg, R.id.register_bt);
        assertEquals("请输入正确的手机号码", toast());
        String phone = newPhone();
        type(reg, R.id.register_et, phone);
        click(reg, R.id.register_bt);
        Register2Activity reg2 = start(awaitNext(reg), Register2Activity.class);
        type(reg2, R.id.register2_et_auth, SERVER.lastCode(phone));
        // A five-digit password is refused with an immediate toast.
        type(reg2, R.id.register2_et_mima, "12345");
        click(reg2, R.id.register2_bt);
        assertEquals("密码有误", toast());
        // Picks a six-digit code that differs from the issued one: 000000, or 111111 when 000000
        // is the real code.
        type(reg2, R.id.register2_et_auth, "000000".equals(SERVER.lastCode(phone)) ? "111111" : "000000");
        type(reg2, R.id.register2_et_mima, "123456");
        click(reg2, R.id.register2_bt);
        waitUntil("wrong code", () -> "验证不可用".equals(toast()));
        ForgetActivity forget = start(ForgetActivity.class);
        // Ten digits fail the phone check on the reset screen as well.
        type(forget, R.id.forget_et, "1380000000");
        click(forget, R.id.forget_bt);
        assertEquals("请输入正确的手机号码", toast());
        // None of the refused attempts may have stored login data.
        settle();
        assertTrue(loginPrefs().getAll().isEmpty());
    }

    @Test
    public void weChatAndQQSignInEndInTheirFailurePath() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_wechat);
        // Each provider's attempt is expected to end in its own failure toast without storing a
        // login.
        waitUntil("wechat failure", () -> "微信授权失败".equals(toast()));
        click(login, R.id.login_qq);
        waitUntil("qq failure", () -> "QQ授权失败".equals(toast()));
        assertTrue(loginPrefs().getAll().isEmpty());
    }

    @Test
    public void aNewWeChatAccountBindsAPhoneAndLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        // A unique openid and unionid per run keep the WeChat account new. The same values go into
        // the static AppConstants fields and the intent extras.
        AppConstants.openid = "wx-open-" + System.nanoTime();
        AppConstants.unionid = "wx-union-" + System.nanoTime();
        Intent intent = new Intent(app(), WeChatBindActivity.class)
                .putExtra("name", "微信用户").putExtra("gender", "2").putExtra("img", "http://img.example/a.png")
                .putExtra("wechat_unionid", AppConstants.unionid).putExtra("wechat_openid", AppConstants.openid);
        WeChatBindActivity bind = start(intent, WeChatBindActivity.class);
        type(bind, R.id.we_chat_et, "13800000002");
        click(bind, R.id.we_chat_send);
        // 13800000002 is already registered, so binding it must be refused.
        waitUntil("registered phone refused", () -> "该手机号已注册,请重新登录".equals(toast()));
        String phone = newPhone();
        type(bind, R.id.we_chat_et, phone);
        click(bind, R.id.we_chat_send);
        WeChatBind2Activity bind2 = start(awaitNext(bind), WeChatBind2Activity.class);
        type(bind2, R.id.we_chat2_et, SERVER.lastCode(phone));
        type(bind2, R.id.we_chat2_et_mima, "wechat12");
        click(bind2, R.id.we_chat2_send_bt);
        // Binding finishes the first bind screen and the login screen and stores a user id.
        waitUntil("bound and logged in", bind::isFinishing);
        String userId = loginPrefs().getString("userid", "");
        assertFalse(userId.isEmpty());
        assertTrue(login.isFinishing());
        loginPrefs().edit().clear().commit();
        // The bound phone and password then also work for an ordinary login.
        assertEquals(userId, login(phone, "wechat12"));
    }

    @Test
    public void logOutClearsTheLoginAndMyPageShowsLoggedOut() {
        loginAlice();
        // A controller lets the test pause, stop and later restart the home screen around the
        // logout.
        ActivityController<HomepageActivity> controller = Robolectric.buildActivity(HomepageActivity.class).setup();
        HomepageActivity home = controller.get();
        click(home, R.id.wode_rl);
        TextView name = home.findViewById(R.id.my_login);
        // Waiting until the name and voice count leave their logged-out texts confirms the
        // logged-in data loaded first.
        waitUntil("my page", () -> !"点击登录".equals(name.getText().toString()));
        TextView voices = home.findViewById(R.id.my_shengyin_count);
        waitUntil("voices", () -> !"0".equals(voices.getText().toString()));
        click(home, R.id.my_rl_shezhi);
        SettingActivity setting = start(next(home), SettingActivity.class);
        // The home screen is paused and stopped while the settings screen is in front.
        controller.pause().stop();
        click(setting, R.id.setting_cancellogin);
        assertTrue(setting.isFinishing());
        assertTrue(loginPrefs().getAll().isEmpty());
        // After restart and resume, the page must show the logged-out texts again.
        controller.restart().resume();
        settle();
        assertEquals("点击登录", name.getText().toString());
        assertEquals("0", voices.getText().toString());
    }
}
