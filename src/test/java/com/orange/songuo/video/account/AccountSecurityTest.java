/*
 * Drives the account security screens against the server from TestSupport: binding a phone through
 * BindPhoneActivity, binding a platform account, and cancelling the account. setUp signs a new
 * member in through preferences alone. The checks use waitFor because the app's requests finish on
 * other threads.
 */
package com.orange.songuo.video.account;

import static com.orange.songuo.video.TestSupport.freshServer;
import static com.orange.songuo.video.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.orange.songuo.video.R;
import com.orange.songuo.video.api.BaseBean;
import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.login.BindPhoneActivity;
import com.orange.songuo.video.login.LoginActivity;
import com.orange.songuo.video.login.LoginBean;
import com.orange.songuo.video.utils.JsonUtils;
import com.orange.songuo.video.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    private static final String PHONE = "13800138000";
    private StubServer server;
    private Application app;
    private Store.Member me;

    @Before
    public void setUp() {
        // Each test starts with an emptied server, so the member has to be added after this call.
        server = freshServer();
        app = RuntimeEnvironment.getApplication();
        me = server.store().addMember("小橙");
        // These two preferences mark the session as signed in; no login request is made.
        PreferenceUtils.putString(app, "memberId", String.valueOf(me.id));
        PreferenceUtils.putBoolean(app, "isLogin", true);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Idling the main looper runs the work the click posted before the test reads the result.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void securityShowsAndBindsPhoneAndPlatformAccounts() {
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        waitFor(() -> "未绑定".equals(text(security, R.id.tv_security_mobile)));

        click(security, R.id.layout_security_mobile);
        ShadowActivity.IntentForResult started = shadowOf(security).getNextStartedActivityForResult();
        // The security screen starts phone binding for a result with request code 113.
        assertEquals(113, started.requestCode);
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, started.intent).setup().get();
        type(bind, R.id.login_page_bind_account, PHONE);
        click(bind, R.id.login_page_bind_code_bt);
        // The code is read back from the server's store, keyed by PHONE and "3", once the send
        // request has reached it.
        waitFor(() -> server.store().smsCode(PHONE, "3") != null);
        type(bind, R.id.login_page_bind_code, server.store().smsCode(PHONE, "3"));
        type(bind, R.id.login_page_bind_password, "abc123");
        type(bind, R.id.login_page_bind_password_again, "abc123");
        click(bind, R.id.login_page_bind_bt);
        waitFor(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals(PHONE, me.mobile);
        // The server keeps the new password as its MD5, so binding set both the phone and the
        // password on the member.
        assertEquals(StubServer.md5("abc123"), me.password);
        // The test hands RESULT_OK back to the security screen, which reloads and then shows the
        // bound phone.
        shadowOf(security).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitFor(() -> PHONE.equals(text(security, R.id.tv_security_mobile)));

        click(security, R.id.layout_security_other);
        Intent next = shadowOf(security).getNextStartedActivity();
        OtherAccountBindActivity other = Robolectric.buildActivity(OtherAccountBindActivity.class, next).setup().get();
        waitFor(() -> "未绑定".equals(text(other, R.id.tv_status_wechat)));
        click(other, R.id.layout_account_wechat);
        waitFor(() -> "已绑定".equals(text(other, R.id.tv_status_wechat)));
        assertEquals("未绑定", text(other, R.id.tv_status_qq));
        // Exactly one platform login was recorded; its key starts with "0#" and maps to this
        // member's id.
        assertEquals(1, server.store().platformLogins.size());
        String key = server.store().platformLogins.keySet().iterator().next();
        assertTrue(key, key.startsWith("0#"));
        assertEquals(me.id, (long) server.store().platformLogins.get(key));
    }

    @Test
    public void cancellingTheAccountSignsOutForGood() {
        // The member already has a phone and password, so a login with them can be tried after
        // cancelling.
        me.mobile = PHONE;
        me.password = StubServer.md5("abc123");
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        waitFor(() -> PHONE.equals(text(security, R.id.tv_security_mobile)));
        click(security, R.id.layout_security_cancel);
        // Opening the dialog alone must not delete the member; only its positive button does.
        assertTrue(server.store().members.containsKey(me.id));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the intent it found.
        waitFor(() -> (next[0] = shadowOf(security).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(security.isFinishing());
        // The default of true means a removed key would also fail this check, so isLogin was set
        // to false.
        assertFalse(PreferenceUtils.getBoolean(app, "isLogin", true));
        assertFalse(server.store().members.containsKey(me.id));
        // Logging in with the old phone and password now gets code 400 from the server.
        BaseBean<LoginBean> login = Rest.getRestApi().passwordLogin(JsonUtils.postPasswordLogin(PHONE, "abc123")).blockingFirst();
        assertEquals(400, login.code);
    }
}
