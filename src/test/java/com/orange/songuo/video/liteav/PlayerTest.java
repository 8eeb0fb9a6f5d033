/*
 * Tests the player screen itself. Opening a video from the feed must play its URL and show the
 * server's current detail. Like, follow and share taps must reach the stub Store. Orientation
 * changes must hide the top panel and give the video the landscape height. The play-count request
 * must not run while the main thread waits on it. Configuration changes are applied through the
 * ActivityController rather than by a real rotation.
 */
package com.orange.songuo.video.liteav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.like.LikeButton;
import com.orange.songuo.video.R;
import com.orange.songuo.video.TestSupport;
import com.orange.songuo.video.home.MainActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private final PlayerFixture f = new PlayerFixture();

    /**
     * Copies the activity's current configuration and changes only its orientation, so
     * configurationChange sees no other difference.
     */
    private static Configuration turned(CoreplayerActivity a, int orientation) {
        Configuration config = new Configuration(a.getResources().getConfiguration());
        config.orientation = orientation;
        return config;
    }

    @Test
    public void watchPlaysAndShowsTheServersDetail() {
        long id = f.publish("夜市");
        MainActivity home = f.home();
        // 进入播放页之前服务端又有了变化：详情要以服务端为准
        Store.Member fan = f.server.store().addMember("路人");
        f.server.store().likesOf(id).add(fan.id);
        f.server.store().followsOf(f.me.id).add(f.author.id);
        f.comment(fan, id, "好看好看好看", "", "");
        ActivityController<CoreplayerActivity> c = f.open(home, 0);
        CoreplayerActivity a = c.get();
        View root = a.getWindow().getDecorView();

        SonguoVideoPlayer player = a.findViewById(R.id.video_player);
        assertEquals("http://v/夜市.mp4", player.getUrl());
        assertEquals("夜市", player.getTitleTextView().getText().toString());
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        // The detail arrives asynchronously; once the like count shows, the rest of the panel has
        // been filled.
        TestSupport.waitFor(() -> "1".equals(PlayerFixture.text(root, R.id.core_player_view_top_like)));
        assertEquals("阿松", PlayerFixture.text(root, R.id.core_player_view_top_head_name));
        assertEquals("夜市", PlayerFixture.text(root, R.id.core_player_view_top_video_name));
        assertEquals("杭州", PlayerFixture.text(root, R.id.core_player_view_top_address));
        assertEquals("1", PlayerFixture.text(root, R.id.core_player_view_top_comment));
        assertEquals("0", PlayerFixture.text(root, R.id.core_player_view_top_share));
        assertEquals(View.VISIBLE, a.findViewById(R.id.core_player_hot).getVisibility());
        assertEquals(a.getString(R.string.follow_cancel), PlayerFixture.text(root, R.id.core_paley_follow));
        // The only like is the fan's, so the viewer's heart stays unselected.
        assertFalse(a.findViewById(R.id.coreplayer_like_btn).isSelected());
        LabelsView labels = a.findViewById(R.id.video_message_labels);
        // The video was published with tags "1,3", giving two labels, the second of which is 旅行.
        assertEquals(2, labels.getChildCount());
        assertEquals("旅行", ((TextView) labels.getChildAt(1)).getText().toString());

        // 全屏：横屏时面板收起，返回键先回到竖屏，再返回才离开
        player.getFullscreenButton().performClick();
        // The fullscreen button only requests landscape; the test then applies the landscape
        // configuration itself.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        c.configurationChange(turned(a, Configuration.ORIENTATION_LANDSCAPE));
        TestSupport.waitFor(() -> a.findViewById(R.id.core_player_view_top_layout).getVisibility() == View.GONE);
        a.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        // In landscape the first back press returns to portrait instead of leaving.
        assertFalse(a.isFinishing());
        c.configurationChange(turned(a, Configuration.ORIENTATION_PORTRAIT));
        TestSupport.waitFor(() -> a.findViewById(R.id.core_player_view_top_layout).getVisibility() == View.VISIBLE);
        a.onBackPressed();
        // Back in portrait, back press finishes the activity.
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
        // Rotating and closing did not count a second play: the Store still holds 1.
        assertEquals(1, (int) f.server.store().plays.get(id));
    }

    @Test
    public void likeFollowAndShareReachTheServer() throws Exception {
        long id = f.publish("夜市");
        CoreplayerActivity a = f.open();
        View root = a.getWindow().getDecorView();
        TestSupport.waitFor(() -> "阿松".equals(PlayerFixture.text(root, R.id.core_player_view_top_head_name)));

        LikeButton heart = a.findViewById(R.id.coreplayer_like_btn);
        heart.performClick();
        // The like count updates on the tap, before the server has answered.
        assertEquals("1", PlayerFixture.text(root, R.id.core_player_view_top_like));
        TestSupport.waitFor(() -> f.server.store().likesOf(id).contains(f.me.id));
        heart.performClick();
        assertEquals("0", PlayerFixture.text(root, R.id.core_player_view_top_like));
        TestSupport.waitFor(() -> f.server.store().likesOf(id).isEmpty());

        TextView follow = a.findViewById(R.id.core_paley_follow);
        assertEquals(a.getString(R.string.follow), follow.getText().toString());
        follow.performClick();
        // The label changes only after the server's reply, so the Store is checked after the wait.
        TestSupport.waitFor(() -> a.getString(R.string.follow_cancel).equals(follow.getText().toString()));
        assertTrue(f.server.store().followsOf(f.me.id).contains(f.author.id));
        Thread.sleep(500); // 同一按钮 500 ms 内的第二次点按被当作连点
        follow.performClick();
        TestSupport.waitFor(() -> a.getString(R.string.follow).equals(follow.getText().toString()));
        assertFalse(f.server.store().followsOf(f.me.id).contains(f.author.id));

        a.findViewById(R.id.core_player_view_top_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();
        TestSupport.waitFor(() -> "1".equals(PlayerFixture.text(root, R.id.core_player_view_top_share)));
        assertEquals(1, f.server.store().shareCount(id));
        // The WeChat button is stored as channel "WEIXIN", with the viewer as the sharer.
        assertEquals("WEIXIN", f.server.store().shares.get(0).channel);
        assertEquals(f.me.id, f.server.store().shares.get(0).memberId);
    }

    @Test
    public void landscapeGivesTheVideoTheLandscapeHeight() {
        f.publish("夜市");
        ActivityController<CoreplayerActivity> c = f.open(f.home(), 0);
        CoreplayerActivity a = c.get();
        View top = a.findViewById(R.id.core_player_view_top_layout);
        assertEquals(View.VISIBLE, top.getVisibility());
        // 面板还显示时转成横屏：面板收起，视频区取横屏的高度
        RuntimeEnvironment.setQualifiers("+land");
        // Without an argument, configurationChange applies the qualifiers just set through
        // RuntimeEnvironment.
        c.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, top.getVisibility());
        // In landscape the video layout takes the full display height.
        assertEquals(a.getResources().getDisplayMetrics().heightPixels,
                a.findViewById(R.id.video_player_layout).getLayoutParams().height);
        // 回到竖屏，点一下收起面板，再转成横屏：视频区仍取横屏的高度
        RuntimeEnvironment.setQualifiers("+port");
        c.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the bottom area hides the panel while still in portrait, giving a second route
        // into landscape.
        a.findViewById(R.id.core_player_view_bottom_layout).performClick();
        assertEquals(View.GONE, top.getVisibility());
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();
        // The video still takes the full height when the panel was already hidden before turning.
        assertEquals(a.getResources().getDisplayMetrics().heightPixels,
                a.findViewById(R.id.video_player_layout).getLayoutParams().height);
    }

    @Test
    public void playCountIsSentOffTheMainThread() {
        long id = f.publish("夜市");
        // 播放数的请求发出时，主线程不能正等着它的回音
        Thread main = Looper.getMainLooper().getThread();
        String path = "source/video/play";
        // The real handler is kept so the wrapper can delegate to it and the finally block can
        // restore it.
        StubServer.Handler plays = f.server.handler("POST", path);
        AtomicBoolean fromMain = new AtomicBoolean();
        f.server.on("POST", path, req -> {
            // An okhttp3 frame on the main thread's stack while the request is served means the
            // main thread is blocked inside the HTTP call.
            for (StackTraceElement e : main.getStackTrace()) {
                if (e.getClassName().startsWith("okhttp3.")) fromMain.set(true);
            }
            return plays.handle(req);
        });
        try {
            f.open();
            assertFalse(fromMain.get());
            // The wrapper still records exactly one play through the real handler.
            assertEquals(1, (int) f.server.store().plays.get(id));
        } finally {
            // Runs even when an assertion fails, so the stub server is left with its own handler.
            f.server.on("POST", path, plays);
        }
    }
}
