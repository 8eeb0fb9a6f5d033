package com.orange.songuo.video.liteav;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orange.songuo.video.TestSupport;
import com.orange.songuo.video.api.BaseBean;
import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.R;
import com.orange.songuo.video.home.MainActivity;
import com.orange.songuo.video.utils.JsonUtils;
import com.orange.songuo.video.utils.PreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import stubserver.Store;

/** The player's tests: a signed-in viewer, an author with a published video, the player opened on it. */
class PlayerFixture {
    final StubServer server = TestSupport.freshServer();
    final Application app = RuntimeEnvironment.getApplication();
    final Store.Member me = server.store().addMember("小橙");
    final Store.Member author = server.store().addMember("阿松");

    PlayerFixture() {
        PreferenceUtils.putString(app, "memberId", String.valueOf(me.id));
    }

    /** Published by the author through the upload endpoint, tags 1 and 3 (搞笑, 旅行). */
    long publish(String title) {
        BaseBean<Object> reply = Rest.getRestApi().userVideoUpload(JsonUtils.videoUpload("杭州", title + "的介绍",
                "", String.valueOf(author.id), "vod1", "vod1", "1", "1,3", title, "http://v/" + title + ".mp4", "1")).blockingFirst();
        assertEquals(200, reply.code);
        return server.store().nextVideoId - 1;
    }

    /** The home screen with its recommended feed loaded (newest video first). */
    MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        RecyclerView feed = home.findViewById(R.id.rv_hot_recommend);
        TestSupport.waitFor(() -> feed.getAdapter().getItemCount() == server.store().videos.size());
        return home;
    }

    /** Taps the video of the feed's row at position and opens the player that it starts. */
    ActivityController<CoreplayerActivity> open(MainActivity home, int position) {
        RecyclerView feed = home.findViewById(R.id.rv_hot_recommend);
        feed.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        feed.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.user_homepage_video_item_video_img).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<CoreplayerActivity> c = Robolectric.buildActivity(CoreplayerActivity.class, intent).setup();
        long id = c.get().videoRecordBean.getSource().getSourceId();
        TestSupport.waitFor(() -> server.store().plays.getOrDefault(id, 0) == 1);
        return c;
    }

    /** The player on the only published video, opened from the feed. */
    CoreplayerActivity open() {
        return open(home(), 0).get();
    }

    /** Writes a comment (parentId/replyCommentId "" for none) as the member, through the endpoint. */
    long comment(Store.Member m, long videoId, String content, String parentId, String replyCommentId) {
        BaseBean<?> reply = Rest.getRestApi().toCommentRx(JsonUtils.postCommentJson(content, String.valueOf(m.id),
                parentId, replyCommentId, String.valueOf(videoId))).blockingFirst();
        assertEquals(200, reply.code);
        return server.store().nextCommentId - 1;
    }

    /** The row at position of a list (coreplayer_comment_hot/_new/_all) under root, scrolled into view. */
    static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(View root, int listId) {
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The sheet just opened (dialog fragments show after the main looper runs). */
    static Dialog sheet() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Types into the latest comment sheet and taps its send button. */
    static void write(String content) {
        Dialog sheet = sheet();
        ((EditText) sheet.findViewById(R.id.publish_comment_content)).setText(content);
        sheet.findViewById(R.id.publish_comment_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
