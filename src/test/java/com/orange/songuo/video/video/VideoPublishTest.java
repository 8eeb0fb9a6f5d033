/*
 * Robolectric tests follow a video from being picked on the device or recorded with the camera,
 * through preparation, to the message screen that uploads it, and also edit an existing video.
 * Every test logs me in and talks to the StubServer from TestSupport.freshServer(). click() and
 * pick() drain the main looper after each action, so dialogs, toasts and started intents can be
 * read right away. The results are checked on screen, in the intents between activities, in the
 * server's Store, and through REST queries for my videos by status and for my home feed.
 */
package com.orange.songuo.video.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;
import com.orange.songuo.video.R;
import com.orange.songuo.video.TestSupport;
import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.home.MainActivity;
import com.orange.songuo.video.utils.JsonUtils;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.video.ugccommon.TCVideoPreprocessActivity;
import com.orange.songuo.video.video.videorecord.TCVideoSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class VideoPublishTest {
    private StubServer server;
    private Application app;
    private Store.Member me;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        app = RuntimeEnvironment.getApplication();
        me = server.store().addMember("小橙");
        // Uploads are made as this member, and mine() and home() query with the same id.
        PreferenceUtils.putString(app, "memberId", String.valueOf(me.id));
    }

    private File file(String name, int bytes) throws IOException {
        File f = new File(app.getCacheDir(), name);
        Files.write(f.toPath(), new byte[bytes]);
        return f;
    }

    private static void click(View view) {
        view.performClick();
        // Runs the work that a click posts to the main thread (dialogs, toasts, activity starts)
        // before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(int index) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string
     * exactly; a view that is not a ViewGroup ends the search at itself.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The publishing screen with its signature, tags and my name loaded. */
    private VideoEditingMessageActivity messageScreen(Intent intent) {
        VideoEditingMessageActivity activity = Robolectric.buildActivity(VideoEditingMessageActivity.class, intent).setup().get();
        LabelsView labels = activity.findViewById(R.id.video_editing_message_labels);
        TestSupport.waitFor(() -> activity.signTure != null && labels.getChildCount() == 6
                && "小橙".equals(text(activity, R.id.video_editing_message_head_name)));
        return activity;
    }

    private Intent newVideo() throws IOException {
        // Video type 0 with file paths is a new video; the edit test below uses type 1 with a
        // video_id instead. "00:15" is the duration text the screen shows.
        return new Intent(app, VideoEditingMessageActivity.class).putExtra("video_type", 0)
                .putExtra("path", file("lake.mp4", 300_000).getPath())
                .putExtra("coverpath", file("cover.jpg", 2_000).getPath()).putExtra("videosize", "00:15");
    }

    private List<String> titles(VideoListBean bean) {
        List<String> titles = new ArrayList<>();
        for (VideoListBean.RecordsBean r : bean.getRecords()) titles.add(r.getSource().getTitle());
        return titles;
    }

    private List<String> mine(int status) {
        return titles(Rest.getRestApi().getUserVideoRx(JsonUtils.getUserList(1, 20, String.valueOf(me.id), status, 0, null))
                .blockingFirst().data);
    }

    private List<String> home() {
        return titles(Rest.getRestApi().getRecommendVideoRx(JsonUtils.getVideoRecommend(1, 20, String.valueOf(me.id)))
                .blockingFirst().data);
    }

    /** The grid row that shows this duration. */
    private static View row(RecyclerView grid, String duration) {
        // Only rows the grid has laid out are searched; an AssertionError names the duration if
        // none shows it.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (shows(grid.getChildAt(i), duration)) return grid.getChildAt(i);
        }
        throw new AssertionError("no row " + duration);
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString();
    }

    /** A video on the device: its MediaStore entry (name, duration) and, unless bytes < 0, its file. */
    private String deviceVideo(String name, long duration, int bytes) throws IOException {
        // Adds a MediaStore row, then queries its DATA column for the file path the resolver
        // assigned. With a negative byte count no file is written, which gives an entry whose file
        // does not exist.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.DURATION, duration);
        Uri uri = app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        String path;
        try (Cursor c = app.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            path = c.getString(0);
        }
        if (bytes >= 0) {
            // The assigned path may lie in a directory that does not exist yet.
            new File(path).getParentFile().mkdirs();
            Files.write(new File(path).toPath(), new byte[bytes]);
        }
        return path;
    }

    @Test
    public void pickFromPlusChecksTheChoiceAndPreparesIt() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.navigation_add));
        Intent open = shadowOf(main).getNextStartedActivity();
        // Built from the intent that the plus button started, so the picker gets the same extras
        // it would get in the app.
        VideoEditingActivity activity = Robolectric.buildActivity(VideoEditingActivity.class, open).setup().get();
        // 未获准时媒体库读不到视频；允许读视频后再读一遍：网格是这三个，各带时长
        String lake = deviceVideo("lake.mp4", 15000, 1000);
        // The three entries are: 15000 ms with a file, 0 ms with a file, and 8000 ms with no file.
        deviceVideo("broken.mp4", 0, 1000);
        deviceVideo("gone.mp4", 8000, -1);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_MEDIA_VIDEO));
        // Grants the requested permissions with request code 100, then drains the looper so the
        // grid reloads.
        activity.onRequestPermissionsResult(100, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.video_edit_recycler_view);
        assertEquals(3, grid.getAdapter().getItemCount());
        // 15000 ms is shown as "00:15"; the row is found before the selection clicks below.
        View lakeRow = row(grid, "00:15");

        click(activity.findViewById(R.id.video_edit_btn_import));
        assertEquals("请选择需要编辑的视频", ShadowToast.getTextOfLatestToast());
        // The 0 ms entry shows "00:00"; importing it is refused as a damaged file.
        click(row(grid, "00:00"));
        click(activity.findViewById(R.id.video_edit_btn_import));
        assertEquals("该视频文件已经损坏", dialogMessage());
        click(row(grid, "00:08"));
        // Selecting the "00:08" row clears the earlier selection, so only one row is selected at a
        // time.
        assertEquals(View.GONE, row(grid, "00:00").findViewById(R.id.video_edit_item_selected).getVisibility());
        click(activity.findViewById(R.id.video_edit_btn_import));
        // The 8000 ms entry has no file behind it, so it gets the missing-file message.
        assertEquals("选择的文件不存在", dialogMessage());
        click(lakeRow);
        click(activity.findViewById(R.id.video_edit_btn_fast_import));
        Intent prepare = shadowOf(activity).getNextStartedActivity();
        assertEquals(TCVideoPreprocessActivity.class.getName(), prepare.getComponent().getClassName());
        assertEquals(lake, prepare.getStringExtra("path"));
        // Fast import passes the lake path on to preparation and closes the picker.
        assertTrue(activity.isFinishing());

        // 准备：时长与第一帧封面，然后去填写视频信息
        ShadowMediaMetadataRetriever.addMetadata(lake, MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        // Gives the Robolectric metadata retriever a 15000 ms duration and a 36x64 frame at time 0
        // for this path, so preparation can read a duration and a cover.
        ShadowMediaMetadataRetriever.addFrame(lake, 0, Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888));
        TCVideoPreprocessActivity prep = Robolectric.buildActivity(TCVideoPreprocessActivity.class, prepare).setup().get();
        // Preparation finishes itself once the next screen has been started.
        TestSupport.waitFor(prep::isFinishing);
        Intent message = shadowOf(prep).getNextStartedActivity();
        assertEquals(VideoEditingMessageActivity.class.getName(), message.getComponent().getClassName());
        assertEquals(0, message.getIntExtra("video_type", -1));
        assertEquals(lake, message.getStringExtra("path"));
        // 15000 ms becomes "00:15" in the videosize extra.
        assertEquals("00:15", message.getStringExtra("videosize"));
        assertTrue(new File(message.getStringExtra("coverpath")).length() > 0);
    }

    @Test
    public void recordThroughTheCameraThenPrepare() throws IOException {
        VideoEditingActivity activity = Robolectric.buildActivity(VideoEditingActivity.class).setup().get();
        click(activity.findViewById(R.id.video_edit_record_bt));
        Intent open = shadowOf(activity).getNextStartedActivity();
        TCVideoSettingActivity record = Robolectric.buildActivity(TCVideoSettingActivity.class, open).setup().get();
        assertTrue(shows(record.findViewById(R.id.video_setting_top_bar), "视频录制"));

        click(record.findViewById(R.id.video_setting_record));
        // Recording goes through an ACTION_VIDEO_CAPTURE request that expects a result.
        Intent capture = shadowOf(record).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        // 相机应用把录像写进给它的 Uri（App 的 files 目录下的文件）
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.orange.songuo.video.fileprovider", output.getAuthority());
        // Writes 4096 bytes where the app's FileProvider Uri points, as a camera app would, before
        // returning RESULT_OK.
        Files.write(new File(app.getFilesDir(), output.getLastPathSegment()).toPath(), new byte[4096]);
        shadowOf(record).receiveResult(capture, Activity.RESULT_OK, new Intent());
        Intent prepare = shadowOf(record).getNextStartedActivity();
        assertEquals(TCVideoPreprocessActivity.class.getName(), prepare.getComponent().getClassName());
        // Preparation receives the path of that same 4096-byte file.
        assertEquals(4096, new File(prepare.getStringExtra("path")).length());
        assertTrue(record.isFinishing());
    }

    @Test
    public void publishUploadsVideoAndCoverAndListsIt() throws IOException {
        VideoEditingMessageActivity activity = messageScreen(newVideo());
        assertEquals("00:15", text(activity, R.id.video_editing_message_video_time));
        ((TextView) activity.findViewById(R.id.video_editing_message_video_title)).setText("湖边的傍晚散步");
        ((TextView) activity.findViewById(R.id.video_editing_message_video_content)).setText("夕阳落在湖面上很美");
        LabelsView labels = activity.findViewById(R.id.video_editing_message_labels);
        click(labels.getChildAt(0));
        // Label positions 0 and 2 are saved as tag ids 1 and 3.
        click(labels.getChildAt(2));
        click(activity.findViewById(R.id.video_editing_message_privacy));
        // The first privacy option is saved as secrecy 1.
        pick(0);
        click(activity.findViewById(R.id.video_editing_message_position));
        pick(1);
        // The second position option opens a country list; the index of Japan is looked up in the
        // country_names array.
        pick(Arrays.asList(app.getResources().getStringArray(R.array.country_names)).indexOf("日本"));
        assertEquals("日本", text(activity, R.id.video_editing_message_position));

        click(activity.findViewById(R.id.video_editing_message_publish));
        Dialog progress = ShadowDialog.getLatestDialog();
        // The result text becomes visible once both uploads and the video record have finished.
        TestSupport.waitFor(() -> activity.findViewById(R.id.video_edit_upload_result).getVisibility() == View.VISIBLE);
        assertEquals("提交成功", text(activity, R.id.video_edit_upload_result));
        assertEquals("100%", ((TextView) progress.findViewById(R.id.loading_progress_tv)).getText().toString());
        // The progress dialog reached 100% and was closed.
        assertTrue(!progress.isShowing());

        // The video and the cover are stored under "vod/1" keys with the sizes of the files
        // written by newVideo().
        assertEquals(300_000, server.store().uploads.get("vod/1.mp4").length);
        assertEquals(2_000, server.store().uploads.get("vod/1.jpg").length);
        Store.Video v = server.store().videos.values().iterator().next();
        assertEquals("湖边的傍晚散步", v.title);
        assertEquals("夕阳落在湖面上很美", v.content);
        assertEquals("日本", v.address);
        assertEquals("1", v.status);
        assertEquals(1, v.secrecy);
        assertEquals(Arrays.asList(1L, 3L), v.tagIds);
        assertTrue(v.videoUrl.endsWith("/vod/1.mp4") && v.coverUrl.endsWith("/vod/1.jpg"));
        assertEquals("1", v.sourceSn);
        // Published with status "1", so it is in my published list and in the home feed.
        assertEquals(List.of("湖边的傍晚散步"), mine(1));
        assertEquals(List.of("湖边的傍晚散步"), home());
    }

    /** Title and content need 6 characters each; a draft is only in my unpublished list; a stale signature is refused. */
    @Test
    public void inputChecksDraftAndRefusedUpload() throws IOException {
        VideoEditingMessageActivity activity = messageScreen(newVideo());
        TextView title = activity.findViewById(R.id.video_editing_message_video_title);
        TextView content = activity.findViewById(R.id.video_editing_message_video_content);
        View publish = activity.findViewById(R.id.video_editing_message_publish);
        // Each click shows the first failing check in turn: missing title, short title, missing
        // intro, short intro; each needs at least 6 characters.
        click(publish);
        assertEquals("请输入视频标题", ShadowToast.getTextOfLatestToast());
        title.setText("湖边");
        click(publish);
        assertEquals("视频标题不能少于6个字", ShadowToast.getTextOfLatestToast());
        title.setText("湖边的傍晚散步");
        click(publish);
        assertEquals("请输入视频介绍", ShadowToast.getTextOfLatestToast());
        content.setText("很美");
        click(publish);
        assertEquals("视频介绍不能少于6个字", ShadowToast.getTextOfLatestToast());
        // No check passed, so nothing was uploaded.
        assertTrue(server.store().uploads.isEmpty());

        content.setText("夕阳落在湖面上很美");
        // Saving a draft stores status "0", and no position was chosen, so the address stays
        // empty.
        click(activity.findViewById(R.id.video_editing_message_draft));
        TestSupport.waitFor(() -> "提交成功".equals(text(activity, R.id.video_edit_upload_result)));
        assertEquals("0", server.store().videos.get(1L).status);
        assertEquals("", server.store().videos.get(1L).address);
        assertEquals(List.of("湖边的傍晚散步"), mine(0));
        // A draft appears in neither my published list nor the home feed.
        assertTrue(mine(1).isEmpty() && home().isEmpty());

        // With the stored video signatures cleared, the next upload is refused and no second video
        // record is created.
        server.store().videoSignatures.clear();
        click(publish);
        TestSupport.waitFor(() -> "提交失败".equals(text(activity, R.id.video_edit_upload_result)));
        assertEquals(1, server.store().videos.size());
    }

    @Test
    public void editDetailsOfMyVideo() {
        // 标签表晚于视频详情到达：视频已有的标签仍被选中
        server.on("GET", "source/video/tag", req -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return StubServer.obj("tagsObj", server.config().get("videoTags"));
        });
        assertEquals(200, Rest.getRestApi().userVideoUpload(JsonUtils.videoUpload("杭州", "湖边的傍晚很安静", "",
                String.valueOf(me.id), "7", "7", "0", "2", "湖边的傍晚散步", "http://v/7.mp4", "1")).blockingFirst().code);
        // Video type 1 with video_id "1" opens the existing video for editing.
        Intent intent = new Intent(app, VideoEditingMessageActivity.class).putExtra("video_type", 1).putExtra("video_id", "1");
        VideoEditingMessageActivity activity = messageScreen(intent);
        LabelsView labels = activity.findViewById(R.id.video_editing_message_labels);
        TestSupport.waitFor(() -> "湖边的傍晚散步".equals(text(activity, R.id.video_editing_message_video_title)));
        assertEquals(List.of(1), labels.getSelectLabels());
        assertEquals("湖边的傍晚很安静", text(activity, R.id.video_editing_message_video_content));
        assertEquals("公开", text(activity, R.id.video_editing_message_privacy));
        assertEquals("杭州", text(activity, R.id.video_editing_message_position));

        ((TextView) activity.findViewById(R.id.video_editing_message_video_title)).setText("湖边的傍晚跑步");
        // Position 5 adds tag id 6, so the saved tags become 2 and 6.
        click(labels.getChildAt(5));
        click(activity.findViewById(R.id.video_editing_message_privacy));
        // The second privacy option is saved as secrecy 0.
        pick(1);
        click(activity.findViewById(R.id.video_editing_message_publish));
        TestSupport.waitFor(() -> "提交成功".equals(text(activity, R.id.video_edit_upload_result)));
        Store.Video v = server.store().videos.get(1L);
        assertEquals("湖边的傍晚跑步", v.title);
        // Publishing from the edit screen turns the draft into a published video.
        assertEquals("1", v.status);
        assertEquals(0, v.secrecy);
        assertEquals(Arrays.asList(2L, 6L), v.tagIds);
        assertEquals("杭州", v.address);
        // The address and the video URL stay as uploaded because neither was touched.
        assertEquals("http://v/7.mp4", v.videoUrl);
        assertEquals(List.of("湖边的傍晚跑步"), mine(1));
        // Secrecy 0 keeps it out of the home feed, and no draft is left behind.
        assertTrue(mine(0).isEmpty() && home().isEmpty());
    }
}
