/*
 * Exercises the login, registration, password recovery, SMS code and third-party sign-in screens
 * under Robolectric, against a fresh stub server for each test. Each test drives an activity
 * through its views, or directly through its presenter, and waits for the asynchronous replies
 * with waitFor. It then checks the server store and the local state. Every successful path ends in
 * mainStartedBy, followed by assertSignedInAs, which needs the member's id, IM password and
 * nickname in preferences, isLogin set, and the same id signed into the IM client. SMS codes are
 * read back from the store by phone and type: "0" for register, "1" for login, "2" for password
 * recovery and "3" for phone binding.
 */
package com.orange.songuo.video.login;

import static com.orange.songuo.video.TestSupport.freshServer;
import static com.orange.songuo.video.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.orange.songuo.video.R;
import com.orange.songuo.video.home.MainActivity;
import com.orange.songuo.video.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private static final String PHONE = "13800138000";
    private StubServer server;

    @Before
    public void setUp() {
        // A new server is created before each test, so members, codes and platform logins never
        // carry over from one test to the next.
        server = freshServer();
    }

    /** A member registered on the server with this phone and password. */
    private Store.Member member(String password) {
        Store.Member m = server.store().addMember("老用户");
        m.mobile = PHONE;
        // The store keeps the MD5 of the password, the same form that registration and password
        // recovery are checked against below.
        m.password = StubServer.md5(password);
        return m;
    }

    /** LoginActivity, switched to the tab of the given index by tapping its title. */
    private LoginActivity loginScreen(int tab) {
        // setup() runs the activity to resumed before the tab is switched.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.view.ViewGroup) activity.findViewById(R.id.tab_indicator_login)).getChildAt(tab).performClick();
        // Runs the queued tab switch so the chosen tab's fields are in place.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits until the activity has started MainActivity, and returns that intent. */
    private static Intent mainStartedBy(Activity a) {
        // A one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // consumes the intent, so a second call would not return it again.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private void assertSignedInAs(Activity a, Store.Member m) {
        assertEquals(String.valueOf(m.id), PreferenceUtils.getString(a, "memberId"));
        assertEquals(m.imPassword, PreferenceUtils.getString(a, "memberImPsw"));
        assertEquals(m.nickname, PreferenceUtils.getString(a, "memberName"));
        assertTrue(PreferenceUtils.getBoolean(a, "isLogin", false));
        // The IM client's current user is the member id written in decimal.
        assertEquals(String.valueOf(m.id), EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void passwordLoginSignsInAndWrongPasswordShowsServerMessage() {
        Store.Member m = member("abc123");
        LoginActivity activity = loginScreen(0);
        type(activity, R.id.login_page_login_account, PHONE);
        // Wrong password: the server's own message comes back as the toast, and isLogin stays
        // false.
        type(activity, R.id.login_page_login_psd, "abc999");
        activity.findViewById(R.id.login_page_login_bt).performClick();
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(PreferenceUtils.getBoolean(activity, "isLogin", false));

        type(activity, R.id.login_page_login_psd, "abc123");
        activity.findViewById(R.id.login_page_login_bt).performClick();
        mainStartedBy(activity);
        assertSignedInAs(activity, m);
        // After starting MainActivity, the login screen finishes itself.
        waitFor(activity::isFinishing);
    }

    @Test
    public void smsCodeButtonsSendTheirTypeAndCountDown() {
        LoginActivity login = loginScreen(0);
        type(login, R.id.login_page_login_account, PHONE);
        Button loginCode = login.findViewById(R.id.login_page_login_code_bt);
        loginCode.performClick();
        // The button is disabled while counting down and starts at "60s". The server has recorded
        // a login-type code by then.
        waitFor(() -> !loginCode.isEnabled());
        assertEquals("60s", loginCode.getText().toString());
        assertNotNull(server.store().smsCode(PHONE, "1"));
        // Advancing the main looper 61 seconds runs the whole 60-second countdown, after which the
        // button is enabled again with the "get again" label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(loginCode.isEnabled());
        assertEquals(login.getString(R.string.str_get_again), loginCode.getText().toString());

        // The bind screen sends its code with type "3", separate from the login code.
        Activity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        type(bind, R.id.login_page_bind_account, PHONE);
        Button bindCode = bind.findViewById(R.id.login_page_bind_code_bt);
        bindCode.performClick();
        waitFor(() -> !bindCode.isEnabled());
        assertNotNull(server.store().smsCode(PHONE, "3"));
    }

    /** Fills the register tab for phone with the code the server sent, and submits it. */
    private void register(LoginActivity activity, String phone) {
        type(activity, R.id.login_page_register_account, phone);
        activity.findViewById(R.id.login_page_register_code_bt).performClick();
        // Waits for the server to record the register-type code, then types that same code into
        // the form.
        waitFor(() -> server.store().smsCode(phone, "0") != null);
        type(activity, R.id.login_page_register_code, server.store().smsCode(phone, "0"));
        type(activity, R.id.login_page_register_password, "pass1234");
        type(activity, R.id.login_page_register_password_again, "pass1234");
        activity.findViewById(R.id.login_page_register_bt).performClick();
    }

    @Test
    public void registerSignsInAndRefusesARegisteredPhone() {
        member("abc123");
        LoginActivity activity = loginScreen(1);
        register(activity, PHONE);
        // A phone that already has a member is refused with the server's toast, and no second
        // member is created.
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().members.size());

        // Advances past the 60-second countdown so the register code button can be tapped again
        // for the second phone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        register(activity, "13900139000");
        mainStartedBy(activity);
        Store.Member created = server.store().memberByMobile("13900139000");
        // The new member's password is stored as the MD5 of what was typed.
        assertEquals(StubServer.md5("pass1234"), created.password);
        assertSignedInAs(activity, created);
    }

    @Test
    public void forgottenPasswordSetsTheNewOneAndSignsIn() {
        Store.Member m = member("old111");
        LoginActivity login = loginScreen(0);
        login.findViewById(R.id.login_page_forget_psw).performClick();
        // The link starts ForgetPasswordActivity, which is built from that intent. It reuses the
        // register tab's field ids, with its own label on the submit button.
        Intent next = shadowOf(login).getNextStartedActivity();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();
        Button submit = forget.findViewById(R.id.login_page_register_bt);
        assertEquals(forget.getString(R.string.find_password_bt), submit.getText().toString());

        type(forget, R.id.login_page_register_account, PHONE);
        forget.findViewById(R.id.login_page_register_code_bt).performClick();
        // Recovery codes are stored with type "2".
        waitFor(() -> server.store().smsCode(PHONE, "2") != null);
        type(forget, R.id.login_page_register_code, server.store().smsCode(PHONE, "2"));
        type(forget, R.id.login_page_register_password, "new222");
        type(forget, R.id.login_page_register_password_again, "new222");
        submit.performClick();
        mainStartedBy(forget);
        // m is the store's own member object, so the reset shows up on it directly.
        assertEquals(StubServer.md5("new222"), m.password);
        assertSignedInAs(forget, m);
        // Both the recovery screen and the login screen underneath it finish.
        waitFor(() -> forget.isFinishing() && login.isFinishing());
    }

    @Test
    public void thirdPartyLoginCreatesAMemberForThePlatformAccount() {
        LoginActivity login = loginScreen(0);
        // The one-click button hands a confirm screen the platform name "wechat". Confirming
        // finishes that screen, and the login screen goes on to sign in.
        login.findViewById(R.id.login_page_one_click_login).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals("wechat", next.getStringExtra("other_login_type"));
        Activity confirm = Robolectric.buildActivity(OtherLoginConfirmActivity.class, next).setup().get();
        confirm.findViewById(R.id.bt_confirm_login).performClick();
        assertTrue(confirm.isFinishing());

        mainStartedBy(login);
        assertEquals(1, server.store().platformLogins.size());
        String key = server.store().platformLogins.keySet().iterator().next();
        // The new platform login is keyed by a string that starts with "0#" and maps to the
        // created member, whose nickname starts with "WEIXIN_".
        assertTrue(key, key.startsWith("0#"));
        Store.Member m = server.store().members.get(server.store().platformLogins.get(key));
        assertTrue(m.nickname, m.nickname.startsWith("WEIXIN_"));
        assertSignedInAs(login, m);
    }

    /** A platform profile without gender signs in as sex 2; the token is read without the server's key. */
    @Test
    public void platformProfileWithoutGenderSignsIn() throws Exception {
        LoginActivity login = loginScreen(0);
        // Reflection takes the private auth listener, so a profile can be fed to it directly
        // instead of through the platform SDK.
        Field listener = LoginActivity.class.getDeclaredField("umAuthListener");
        listener.setAccessible(true);
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", "qq1");
        profile.put("name", "QQ用户");
        ((UMAuthListener) listener.get(login)).onComplete(SHARE_MEDIA.QQ, 0, profile);
        mainStartedBy(login);
        Store.Member m = server.store().members.get(server.store().platformLogins.values().iterator().next());
        assertEquals("QQ用户", m.nickname);
        assertEquals(2, m.sex);
        assertSignedInAs(login, m);
    }

    @Test
    public void savedLoginSkipsTheLoginPage() {
        // With isLogin already saved, LoginActivity finishes during setup and goes straight to
        // MainActivity.
        PreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), "isLogin", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(login.isFinishing());
        mainStartedBy(login);
    }

    @Test
    public void wechatLoginPageEntersTheApp() {
        Activity page = Robolectric.buildActivity(LoginWechatActivity.class).setup().get();
        // The confirm button on this page finishes it and starts MainActivity.
        page.findViewById(R.id.login_page_login_ok).performClick();
        assertTrue(page.isFinishing());
        mainStartedBy(page);
    }

    /** Each check of LoginPresenter and ForgetPasswordPresenter puts its message on its field. */
    @Test
    public void presentersRefuseBadInputFieldByField() {
        // Each presenter call below stops at its first failing check and puts that message on one
        // field. assertError reads it back.
        LoginActivity login = loginScreen(0);
        LoginPresenter p = login.getPresenter();
        p.toLogin("", "abc123");
        assertError(login, R.id.login_page_login_account, R.string.phone_null);
        // A ten-digit number fails the phone format check.
        p.toLogin("2380013800", "abc123");
        assertError(login, R.id.login_page_login_account, R.string.phone_error);
        p.toLogin(PHONE, "");
        assertError(login, R.id.login_page_login_psd, R.string.password_null);
        p.toLogin(PHONE, "ab");
        assertError(login, R.id.login_page_login_psd, R.string.password_error);
        p.getCodeRegister("123");
        assertError(login, R.id.login_page_register_account, R.string.phone_error);
        p.toRegister(PHONE, "", "abc123", "abc123");
        assertError(login, R.id.login_page_register_code, R.string.code_null);
        // The code check rejects "123" here and "12345" further down, but lets "1234" through to
        // the password checks.
        p.toRegister(PHONE, "123", "abc123", "abc123");
        assertError(login, R.id.login_page_register_code, R.string.code_error);
        p.toRegister(PHONE, "1234", "abc123", "");
        assertError(login, R.id.login_page_register_password_again, R.string.password_again_null);
        p.toRegister(PHONE, "1234", "abc123", "abc-12");
        assertError(login, R.id.login_page_register_password_again, R.string.password_error);
        p.toRegister(PHONE, "1234", "abc123", "abc124");
        assertError(login, R.id.login_page_register_password_again, R.string.password_again_differ);

        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ForgetPasswordPresenter f = forget.getPresenter();
        f.getCode("");
        assertError(forget, R.id.login_page_register_account, R.string.phone_null);
        f.toFind(PHONE, "12345", "abc123", "abc123");
        assertError(forget, R.id.login_page_register_code, R.string.code_error);
        f.toFind(PHONE, "1234", "", "abc123");
        assertError(forget, R.id.login_page_register_password, R.string.password_null);
        f.toFind(PHONE, "1234", "abc123", "abc321");
        assertError(forget, R.id.login_page_register_password_again, R.string.password_again_differ);
        // None of the refused calls reached the server or showed a toast: no member was created,
        // and the latest toast stays null.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.store().members.isEmpty());
        assertNull(ShadowToast.getLatestToast());
    }

    private static void assertError(Activity a, int field, int message) {
        // String.valueOf turns a missing error into "null", so a field with no error fails the
        // comparison instead of throwing.
        assertEquals(a.getString(message), String.valueOf(((TextView) a.findViewById(field)).getError()));
    }
}
