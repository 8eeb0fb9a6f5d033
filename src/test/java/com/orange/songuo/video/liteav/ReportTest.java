/*
 * Drives the report flow end to end under Robolectric against a stub server. PlayerFixture
 * publishes a video and seeds members, and the tests click through the reason list on
 * ReportActivity to the ReportDetailActivity form, fill it in, submit it, and then read back the
 * complaint the server stored. follow takes the intent the current screen started and builds the
 * next screen from it, so the screens open in the order the app starts them and keep its extras.
 * pick waits for the reason groups to arrive before it taps. One test reports a comment with an
 * attached image, and the other checks the description length rules of a member report.
 */
package com.orange.songuo.video.liteav;

import static com.orange.songuo.video.liteav.PlayerFixture.count;
import static com.orange.songuo.video.liteav.PlayerFixture.row;
import static com.orange.songuo.video.liteav.PlayerFixture.sheet;
import static com.orange.songuo.video.liteav.PlayerFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.orange.songuo.video.R;
import com.orange.songuo.video.TestSupport;
import com.orange.songuo.video.report.ReportActivity;
import com.orange.songuo.video.report.ReportDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ReportTest {
    /**
     * JUnit builds a new instance of the class for each test method, so each test gets its own
     * PlayerFixture.
     */
    private final PlayerFixture f = new PlayerFixture();

    /** Opens the screen the activity started, with its lists loaded. */
    private <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // call moves on to the next started screen. The assert fails if the started screen is of a
        // different class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume. Passing the captured intent
        // keeps the extras the previous screen put on it, such as the report target.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Taps reason i of group g on the reasons screen once its list has come. */
    private static void pick(ReportActivity reasons, int g, int i) {
        View root = reasons.getWindow().getDecorView();
        // The reason list loads asynchronously, so the test waits until the adapter holds five
        // groups; tapping earlier could find no row g.
        TestSupport.waitFor(() -> count(root, R.id.report_type_list) == 5);
        // The outer row picks group g of the reason list, and the inner row picks item i from that
        // group's nested list.
        row(row(root, R.id.report_type_list, g), R.id.report_item_type_list, i).performClick();
    }

    @Test
    public void reportACommentWithAnImage() throws Exception {
        long id = f.publish("夜市");
        long comment = f.comment(f.author, id, "作者写的评论内容", "", "");
        CoreplayerActivity player = f.open();
        View root = player.getWindow().getDecorView();
        // Waits for the single hot comment the author wrote, then opens that row's "more" menu.
        TestSupport.waitFor(() -> count(root, R.id.coreplayer_comment_hot) == 1);
        row(root, R.id.coreplayer_comment_hot, 0).findViewById(R.id.coreplayer_comment_more).performClick();
        // The first entry of the sheet starts ReportActivity, which follow then checks by class
        // name.
        sheet().findViewById(R.id.dialog_personal_more_tv_a).performClick();

        ReportActivity reasons = follow(player, ReportActivity.class).get();
        // The group and item picked here come back in the stored reason as "2,201". In the member
        // test, group 4 and item 1 come back as "5,502".
        pick(reasons, 1, 0);
        ActivityController<ReportDetailActivity> c = follow(reasons, ReportDetailActivity.class);
        ReportDetailActivity detail = c.get();
        View form = detail.getWindow().getDecorView();
        assertEquals("赌博诈骗", text(form, R.id.report_detail_tv_reason));
        ((EditText) detail.findViewById(R.id.report_detail_describe_et)).setText("评论里在拉人赌博");
        // The counter shows the description's character count against a 200 limit: "评论里在拉人赌博" has
        // 8 characters, which gives "8/200".
        assertEquals("8/200", text(form, R.id.report_detail_describe_text_number));

        // 选一张图：先有权限，再经系统选图返回
        shadowOf(f.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        detail.findViewById(R.id.report_img_recycle_add).performClick();
        // The request is kept so the picked image can be delivered as the result of that same
        // request.
        ShadowActivity.IntentForResult pickIntent = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pickIntent.intent.getAction());
        File image = new File(f.app.getCacheDir(), "proof.png");
        // Writes a seven-byte file. The upload check at the end expects exactly this length on the
        // server.
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // The result is delivered between pause and resume, which is how it happens when the
        // picker returns. The image counter is read only after resume.
        c.pause();
        shadowOf(detail).receiveResult(pickIntent.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        c.resume();
        // One image attached out of a limit of four.
        assertEquals("1/4", text(form, R.id.report_detail_describe_img_number));
        // Runs the main-thread work still queued after the result, before submitting.
        shadowOf(Looper.getMainLooper()).idle();

        detail.findViewById(R.id.report_detail_submission_bt).performClick();
        TestSupport.waitFor(() -> detail.isFinishing());
        // A successful submit finishes the form and also the reasons screen that opened it.
        assertTrue(reasons.isFinishing());
        Store.Complaint report = f.server.store().complaints.get(0);
        // Complaint type "1" marks a comment report. The target id is the comment, and the target
        // member is the comment's author.
        assertEquals("1", report.complaintType);
        assertEquals(comment, report.toTypeId);
        assertEquals(f.author.id, report.toMemberId);
        assertEquals(f.me.id, report.fromMemberId);
        assertEquals("2,201", report.reason);
        assertEquals("评论里在拉人赌博", report.description);
        // Only one file was uploaded, so the first key is that file. The stored proof path must
        // end with it, and its size must be the seven bytes written above.
        String key = f.server.store().uploads.keySet().iterator().next();
        assertTrue(report.proofFile.endsWith("/" + key));
        assertEquals(7, f.server.store().uploads.get(key).length);
    }

    @Test
    public void memberReportDescriptionLimits() {
        // Builds the reasons screen directly for a member report: type "0", the author as target,
        // and an empty target type id because no comment is involved.
        Intent intent = new Intent(f.app, ReportActivity.class).putExtra("report_type", "0")
                .putExtra("report_member_id", String.valueOf(f.author.id)).putExtra("report_type_id", "");
        ReportActivity reasons = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        pick(reasons, 4, 1);
        ReportDetailActivity detail = follow(reasons, ReportDetailActivity.class).get();
        View form = detail.getWindow().getDecorView();
        EditText describe = detail.findViewById(R.id.report_detail_describe_et);

        // 250 characters are typed, but the field keeps only 200, so both the text length and the
        // counter stop at the limit.
        describe.setText(new String(new char[250]).replace('\0', '长'));
        assertEquals(200, describe.getText().length());
        assertEquals("200/200", text(form, R.id.report_detail_describe_text_number));

        // Four characters is one short of the five the form requires. Submit shows a toast, keeps
        // the form open and sends nothing to the server.
        describe.setText("四个字符");
        detail.findViewById(R.id.report_detail_submission_bt).performClick();
        // Lets the posted toast appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入至少5个以上字符", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        assertTrue(f.server.store().complaints.isEmpty());

        // Five characters meet the minimum, so this submit goes through and the form finishes.
        describe.setText("五个字符了");
        detail.findViewById(R.id.report_detail_submission_bt).performClick();
        TestSupport.waitFor(() -> detail.isFinishing());
        Store.Complaint report = f.server.store().complaints.get(0);
        assertEquals("0", report.complaintType);
        assertEquals(f.author.id, report.toMemberId);
        assertEquals("5,502", report.reason);
        // No image was attached, so the stored proof path is an empty string.
        assertEquals("", report.proofFile);
    }
}
