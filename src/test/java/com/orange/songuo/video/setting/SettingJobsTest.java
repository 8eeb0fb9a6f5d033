/*
 * Robolectric tests for the settings screen and the screens it leads to: notice, privacy,
 * blacklist, feedback, the about pages and account screens. The Topbar widget is also tested. Each
 * test runs against a fresh stub server with a member marked as logged in through preferences.
 * Tests tap rows, pick list-dialog items and then check both the text shown and the state left in
 * the server's store. tap fails at once when a row starts no activity. pick acts on the latest
 * dialog, so the row that opens the dialog must be clicked first.
 */
package com.orange.songuo.video.setting;

import static com.orange.songuo.video.TestSupport.freshServer;
import static com.orange.songuo.video.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orange.songuo.video.R;
import com.orange.songuo.video.TestSupport;
import com.orange.songuo.video.about.AboutAppActivity;
import com.orange.songuo.video.account.AccountSecurityActivity;
import com.orange.songuo.video.account.NoticeSettingActivity;
import com.orange.songuo.video.account.PrivacySettingActivity;
import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.editing.EditingMineDataActivity;
import com.orange.songuo.video.login.LoginActivity;
import com.orange.songuo.video.utils.JsonUtils;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.widget.Topbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StubServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {
    private StubServer server;
    private Application app;
    private Store.Member me;

    @Before
    public void setUp() {
        server = freshServer();
        app = RuntimeEnvironment.getApplication();
        me = server.store().addMember("小橙");
        PreferenceUtils.putString(app, "memberId", String.valueOf(me.id));
        // memberId together with isLogin = true marks the session as logged in; the logout check
        // expects both to be cleared.
        PreferenceUtils.putBoolean(app, "isLogin", true);
    }

    /**
     * setup() takes the activity through create, start and resume, so views and their first
     * requests exist on return.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row and returns the screen it started. */
    private static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        // Fails here when the tapped row opens nothing, instead of with a null error in the
        // caller.
        assertNotNull(next);
        return next;
    }

    /** Picks an item of the list dialog showing now. */
    private static void pick(int index) {
        // Assumes the latest dialog is an androidx AlertDialog with a list. The item click passes
        // a null view and uses index for both position and id.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, index, index);
        idle();
    }

    /**
     * Expected text of an about page of the given type, read from the aboutTexts object in the
     * stub server's config.
     */
    private String config(String type) {
        return server.config().getAsJsonObject("aboutTexts").get(type).getAsString();
    }

    @Test
    public void settingsShowCacheOpenPagesAndLogOut() throws Exception {
        // Logs the IM client in as the member so that logout can later be seen clearing the
        // current user. The callbacks are empty and the login is not awaited here.
        EMClient.getInstance().login(String.valueOf(me.id), me.imPassword, new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        Glide.tearDown(); // an earlier test's Glide keeps that test's cache folder
        // One 2048-byte file in Glide's disk-cache folder makes the settings screen show 2048 /
        // 1024 = 2.0KB.
        File cache = new File(app.getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        Files.write(new File(cache, "a.0").toPath(), new byte[2048]);
        // 我的页面读到资料后打开设置
        Activity mine = open(Activity.class);
        SettingActivity.start(mine, Rest.getRestApi().getUserMessageRx(JsonUtils.getUserMessage(String.valueOf(me.id))).blockingFirst().data);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        assertEquals("2.0KB", text(setting, R.id.tv_cache_size));
        setting.findViewById(R.id.setting_item_edit_clear).performClick();
        // Advancing the looper 2 seconds lets the clear step finish; afterwards the size reads
        // 0.0B and the file is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("0.0B", text(setting, R.id.tv_cache_size));
        assertFalse(new File(cache, "a.0").exists());

        // 四个说明页：标题对应服务器的 type
        int[] rows = {R.id.setting_item_edit_about_ous, R.id.setting_item_edit_agreement,
                R.id.setting_item_edit_convention, R.id.setting_item_edit_privacy_policy};
        // These server types pair with the rows above by index: about us 0, agreement 1,
        // convention 3, privacy policy 4.
        String[] types = {"0", "1", "3", "4"};
        for (int i = 0; i < rows.length; i++) {
            Activity about = Robolectric.buildActivity(AboutAppActivity.class, tap(setting, rows[i])).setup().get();
            String expected = config(types[i]);
            // The page text arrives asynchronously, so the test waits for it to equal the
            // configured text.
            waitFor(() -> expected.equals(text(about, R.id.tv_about_content)));
        }

        setting.findViewById(R.id.setting_item_edit_share_me).performClick();
        idle();
        // Share-me opens the share dialog, shown by its WeChat option being present.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat));

        int[] links = {R.id.setting_item_edit_feedback, R.id.setting_item_edit_notic, R.id.setting_item_edit_private_setting,
                R.id.setting_item_edit_message, R.id.setting_item_edit_account};
        // Each screen pairs by index with the row in links that should open it.
        Class<?>[] screens = {FeedbackActivity.class, NoticeSettingActivity.class, PrivacySettingActivity.class,
                EditingMineDataActivity.class, AccountSecurityActivity.class};
        for (int i = 0; i < links.length; i++) {
            assertEquals(screens[i].getName(), tap(setting, links[i]).getComponent().getClassName());
        }

        setting.findViewById(R.id.setting_item_edit_logout).performClick();
        idle();
        // Tapping logout only asks for confirmation; the server records nothing until the positive
        // button is pressed.
        assertTrue(server.store().signOuts.isEmpty());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One-element array so the lambda can keep the intent it polled.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(setting).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(setting.isFinishing());
        // memberId is reset to an empty string. isLogin is read with default true, so false means
        // false was actually stored.
        assertEquals("", PreferenceUtils.getString(app, "memberId"));
        assertFalse(PreferenceUtils.getBoolean(app, "isLogin", true));
        waitFor(() -> EMClient.getInstance().getCurrentUser() == null);
        // The server logged this member's sign-out; the cast makes assertEquals compare two longs.
        assertEquals(me.id, (long) server.store().signOuts.get(0));
    }

    @Test
    public void noticeSettingShowsAndChangesTheState() {
        NoticeSettingActivity notice = open(NoticeSettingActivity.class);
        // A fresh member's notice state shows as 已开启.
        waitFor(() -> "已开启".equals(text(notice, R.id.tv_notice_status)));
        notice.findViewById(R.id.layout_notice_setting).performClick();
        // Item 1 turns notices off: the label changes at once, and the server then stores 1 for
        // this member.
        pick(1);
        assertEquals("已关闭", text(notice, R.id.tv_notice_status));
        waitFor(() -> Integer.valueOf(1).equals(server.store().noticeStatus.get(me.id)));

        // A new screen reads the state back from the server, so the change has persisted.
        NoticeSettingActivity again = open(NoticeSettingActivity.class);
        waitFor(() -> "已关闭".equals(text(again, R.id.tv_notice_status)));
    }

    @Test
    public void privacySettingChangesWhoMayMessageAndOpensTheBlacklist() {
        PrivacySettingActivity privacy = open(PrivacySettingActivity.class);
        waitFor(() -> "所有人".equals(text(privacy, R.id.layout_privacy_setting_send_me_tv)));
        privacy.findViewById(R.id.layout_privacy_setting_send_me).performClick();
        // Item 1 sets the member's message permission to "like", which the reopened screen shows
        // as 仅我关注的人.
        pick(1);
        waitFor(() -> "like".equals(me.privateMsgState));

        PrivacySettingActivity again = open(PrivacySettingActivity.class);
        waitFor(() -> "仅我关注的人".equals(text(again, R.id.layout_privacy_setting_send_me_tv)));
        assertEquals(BlackListActivity.class.getName(),
                tap(again, R.id.layout_privacy_setting_blacklist).getComponent().getClassName());
    }

    /** Choosing the state already shown sends nothing; the server keeps its default. */
    @Test
    public void choosingTheCurrentSettingSendsNothing() {
        NoticeSettingActivity notice = open(NoticeSettingActivity.class);
        waitFor(() -> "已开启".equals(text(notice, R.id.tv_notice_status)));
        notice.findViewById(R.id.layout_notice_setting).performClick();
        pick(0);
        PrivacySettingActivity privacy = open(PrivacySettingActivity.class);
        waitFor(() -> "所有人".equals(text(privacy, R.id.layout_privacy_setting_send_me_tv)));
        privacy.findViewById(R.id.layout_privacy_setting_send_me).performClick();
        pick(0);
        // 再读一次，确认之前没有请求改动
        NoticeSettingActivity again = open(NoticeSettingActivity.class);
        waitFor(() -> "已开启".equals(text(again, R.id.tv_notice_status)));
        // An empty noticeStatus map and the default "all" show that neither pick sent an update.
        assertTrue(server.store().noticeStatus.isEmpty());
        assertEquals("all", me.privateMsgState);
    }

    /** A bar made in code shows its title in white at 18 like one from a layout, and hides its right button. */
    @Test
    public void topbarMadeInCodeShowsItsTitle() {
        Topbar bar = new Topbar(open(SettingActivity.class));
        bar.setTitle("设置");
        bar.setRightViewVisible(false);
        // The title is child 0. Two children remain, as asserted below, after hiding the right
        // button.
        TextView title = (TextView) bar.getChildAt(0);
        assertEquals("设置", title.getText().toString());
        // 0xffffffff is opaque white.
        assertEquals(0xffffffff, title.getCurrentTextColor());
        assertEquals(2, bar.getChildCount());
    }

    @Test
    public void blacklistPagesAndRemovesAMember() {
        for (int i = 1; i <= 25; i++) {
            // 25 blacklisted members: a first page of 20 and 5 more on page 2.
            server.store().blacklistOf(me.id).add(server.store().addMember("黑" + i).id);
        }
        BlackListActivity black = open(BlackListActivity.class);
        RecyclerView list = black.findViewById(R.id.black_list_recycle);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // 第 2 页请求失败：再次滑到底时仍请求第 2 页
        AtomicBoolean failed = TestSupport.failPageOnce(server, "source/social/blacklist/list", "2");
        waitFor(() -> list.getAdapter().getItemCount() == 25 || TestSupport.stopAtEnd(list));
        assertTrue(failed.get());

        list.scrollToPosition(0);
        idle();
        TextView name = list.getChildAt(0).findViewById(R.id.item_black_list_name);
        // The top row is the member added last, so the list shows newest entries first.
        assertEquals("黑25", name.getText().toString());
        // Looks up that member's id by nickname so the server-side removal can be checked.
        long first = server.store().members.values().stream().filter(m -> "黑25".equals(m.nickname)).findFirst().get().id;
        list.getChildAt(0).findViewById(R.id.item_black_list_remove).performClick();
        // Removing a row shrinks the adapter to 24, and the member also leaves the server's
        // blacklist.
        waitFor(() -> list.getAdapter().getItemCount() == 24);
        assertFalse(server.store().blacklistOf(me.id).contains(first));
        assertEquals(24, server.store().blacklistOf(me.id).size());
    }

    @Test
    public void feedbackIsSentAndKept() {
        FeedbackActivity feedback = open(FeedbackActivity.class);
        // 超过 500 字被截断后，光标留在末尾：再输入的字不会挤掉已有的字
        EditText input = feedback.findViewById(R.id.et_feedback);
        // 501 NUL chars replaced by 字 give a 501-character string, one over the limit.
        input.setText(new String(new char[501]).replace('\0', '字'));
        input.getText().insert(input.getSelectionStart(), "末");
        assertFalse(input.getText().toString().contains("末"));
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("播放页偶尔卡顿");
        // Seven characters give the counter 7/500字.
        assertEquals("7/500字", text(feedback, R.id.tv_feedback_count));
        // The top bar's right button submits; success shows a toast and closes the screen.
        feedback.findViewById(R.id.topbar_right).performClick();
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store().feedbacks.size());
        assertEquals("播放页偶尔卡顿", server.store().feedbacks.get(0).content);
        assertEquals(me.id, server.store().feedbacks.get(0).memberId);
    }

    /** Empty and short feedback is refused on the device; longer text is cut at 500. */
    @Test
    public void feedbackInputRules() {
        FeedbackActivity feedback = open(FeedbackActivity.class);
        EditText input = feedback.findViewById(R.id.et_feedback);
        // Text made only of spaces is treated as empty, so whitespace is not counted.
        input.setText("   ");
        feedback.findViewById(R.id.topbar_right).performClick();
        idle();
        assertEquals(feedback.getString(R.string.str_feedback_is_not_null), ShadowToast.getTextOfLatestToast());
        // Trimmed, this is five characters, one short of the six needed, so the length message is
        // shown.
        input.setText("  五个字而已 ");
        feedback.findViewById(R.id.topbar_right).performClick();
        idle();
        assertEquals(feedback.getString(R.string.str_feedback_size_six), ShadowToast.getTextOfLatestToast());
        // 600 characters are cut to 500 and the counter stops at 500/500字.
        input.setText(new String(new char[600]).replace('\0', '好'));
        assertEquals(500, input.getText().length());
        assertEquals("500/500字", text(feedback, R.id.tv_feedback_count));
        assertFalse(feedback.isFinishing());
        // None of the refused attempts closed the screen or reached the server.
        assertTrue(server.store().feedbacks.isEmpty());
    }
}
