/*
 * Robolectric tests drive the user homepage, its more-options menu and the block screen against
 * the StubServer from TestSupport.freshServer(), then check both the widgets and the server's
 * Store. Each test has two members: me, whose id is the logged-in member, and song, whose page is
 * opened. publish() posts videos straight through the REST API, open() starts the homepage for
 * song and waits until the name has arrived, and the assertions read list counts, texts, started
 * intents and Store collections.
 */
package com.orange.songuo.video.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orange.songuo.video.R;
import com.orange.songuo.video.TestSupport;
import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.api.RestAPI;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.chat.ChatActivity;
import com.orange.songuo.video.report.ReportActivity;
import com.orange.songuo.video.utils.JsonUtils;
import com.orange.songuo.video.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class UserHomepageTest {
    private StubServer server;
    private Application app;
    /**
     * The viewer: likes, shares, follows and blocks made from the screens must land on this
     * member.
     */
    private Store.Member me;
    /**
     * The page owner; its signature is checked on the homepage.
     */
    private Store.Member song;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        app = RuntimeEnvironment.getApplication();
        me = server.store().addMember("小橙");
        song = server.store().addMember("阿松");
        song.signature = "爱逛夜市";
        PreferenceUtils.putString(app, "memberId", String.valueOf(me.id));
    }

    private void publish(Store.Member author, String title, String status, String secrecy) {
        assertEquals(200, Rest.getRestApi().userVideoUpload(JsonUtils.videoUpload("杭州", title, "",
                String.valueOf(author.id), "vod", "vod", status, "1", title, "v.mp4", secrecy)).blockingFirst().code);
    }

    private UserHomepageActivity open() {
        // The homepage takes the member to show from the intent extra, which is also named
        // "memberId".
        Intent intent = new Intent(app, UserHomepageActivity.class).putExtra("memberId", String.valueOf(song.id));
        UserHomepageActivity activity = Robolectric.buildActivity(UserHomepageActivity.class, intent).setup().get();
        // The name text appears only after the member data has loaded, so this wait keeps the
        // later assertions from reading empty fields.
        TestSupport.waitFor(() -> "阿松".equals(text(activity.getWindow().getDecorView(), R.id.user_homepage_name)));
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Uses the adapter's item count because a RecyclerView only holds views for the rows it has
     * laid out.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** A finger pulling the layout from y0 to y1 and letting go. */
    private static void drag(View layout, float y0, float y1) {
        // Ten evenly spaced ACTION_MOVE events follow the down event. For a drag from 380 to 20,
        // the first move is at 380 + (-360) * 1 / 10 = 344 and the tenth is at 20, spaced 10 ms
        // apart, with the ACTION_UP at 120 ms.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, y0, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, 50, y0 + (y1 - y0) * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 120, MotionEvent.ACTION_UP, 50, y1, 0));
    }

    @Test
    public void homepageShowsMemberAndVideosFollowsAndPages() {
        Store.Member fan = server.store().addMember("粉丝");
        server.store().followsOf(fan.id).add(song.id);
        server.store().followsOf(song.id).add(fan.id);
        // 21 public videos fill a first page of 20 and leave exactly 1 for page 2.
        for (int i = 1; i <= 21; i++) {
            publish(song, "视频" + i, "1", "1");
        }
        // A private video and a draft are published as well; neither may be counted or listed.
        publish(song, "私密", "1", "0");
        publish(song, "草稿", "0", "1");
        UserHomepageActivity activity = open();
        View root = activity.getWindow().getDecorView();
        RecyclerView videos = activity.findViewById(R.id.user_homepage_video_recycle);
        TestSupport.waitFor(() -> count(videos) == 20);
        assertEquals("爱逛夜市", text(root, R.id.user_homepage_sign_true));
        // The fan follows song and song follows the fan, so both counts read 1.
        assertEquals("1", text(root, R.id.user_home_fan));
        assertEquals("1", text(root, R.id.user_home_follow));
        assertEquals("21", text(root, R.id.user_home_video));
        // Newest first: the last public upload sits in the top row.
        assertEquals("视频21", text(videos.getChildAt(0), R.id.user_homepage_video_item_name));
        // 点赞记在我名下（视频 21 的 id 是 21）
        videos.getChildAt(0).findViewById(R.id.coreplayer_like_btn).performClick();
        TestSupport.waitFor(() -> server.store().likesOf(21).contains(me.id));
        assertFalse(server.store().likesOf(21).contains(song.id));
        // 分享也记在我名下
        videos.getChildAt(0).findViewById(R.id.user_homepage_video_item_share).performClick();
        // The share option sits in the dialog that the share button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();
        TestSupport.waitFor(() -> server.store().shareCount(21) == 1);
        assertEquals(me.id, server.store().shares.get(0).memberId);

        TextView follow = activity.findViewById(R.id.user_homepage_follow);
        // The button toggles: one click follows and shows the unfollow label, a second click
        // unfollows, and the Store follows that state each time.
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        TestSupport.waitFor(() -> "取消关注".equals(follow.getText().toString()));
        assertTrue(server.store().followsOf(me.id).contains(song.id));
        follow.performClick();
        TestSupport.waitFor(() -> "关注".equals(follow.getText().toString()));
        assertFalse(server.store().followsOf(me.id).contains(song.id));

        // 上拉加载第 2 页，下拉刷新回到第 1 页
        View refresh = activity.findViewById(R.id.refreshLayout);
        // A large y reaches the bottom of the scroll view, and a pull upward from 380 to 20 there
        // asks for the next page.
        activity.findViewById(R.id.user_homepage_scroll_view).scrollTo(0, 100000);
        drag(refresh, 380, 20);
        // 20 from page 1 plus the 1 left on page 2.
        TestSupport.waitFor(() -> count(videos) == 21);
        // Published after page 2 loaded, so only a fresh first page can show it: 22 public videos,
        // 20 per page, newest on top.
        publish(song, "新作", "1", "1");
        activity.findViewById(R.id.user_homepage_scroll_view).scrollTo(0, 0);
        drag(refresh, 20, 380);
        TestSupport.waitFor(() -> count(videos) == 20 && "新作".equals(text(videos.getChildAt(0), R.id.user_homepage_video_item_name)));
    }

    /**
     * Opens the top-bar menu, clicks one item and returns that menu dialog so the caller can check
     * whether it closed.
     */
    private Dialog more(UserHomepageActivity activity, int item) {
        activity.findViewById(R.id.topbar_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(item).performClick();
        return dialog;
    }

    @Test
    public void moreMenuMessagesForwardsReportsAndBlocks() {
        UserHomepageActivity activity = open();
        String id = String.valueOf(song.id);
        // The message item closes the menu and opens the chat with song's id and name.
        assertFalse(more(activity, R.id.user_homepage_dialog_comment).isShowing());
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(id, chat.getStringExtra("userId"));
        assertEquals("阿松", chat.getStringExtra("name"));

        more(activity, R.id.user_homepage_dialog_forward);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).isShown());
        // The share dialog is dismissed before the next menu is opened.
        ShadowDialog.getLatestDialog().dismiss();

        more(activity, R.id.user_homepage_dialog_report);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(id, report.getStringExtra("report_member_id"));
        // Reporting from a homepage sends report type "0" with the member's id.
        assertEquals("0", report.getStringExtra("report_type"));

        more(activity, R.id.user_homepage_dialog_pull_black);
        Intent block = shadowOf(activity).getNextStartedActivity();
        assertEquals(PullBlackActivity.class.getName(), block.getComponent().getClassName());
        assertEquals(id, block.getStringExtra("black_member_id"));
    }

    @Test
    public void blockOkAddsToBlacklistAndCancelGoesBack() {
        // me already follows song, so the test can check that a confirmed block also drops the
        // follow.
        server.store().followsOf(me.id).add(song.id);
        Intent intent = new Intent(app, PullBlackActivity.class).putExtra("black_member_id", String.valueOf(song.id));
        PullBlackActivity cancel = Robolectric.buildActivity(PullBlackActivity.class, intent).setup().get();
        cancel.findViewById(R.id.pull_black_tv_cancel).performClick();
        assertTrue(cancel.isFinishing());
        // Cancel only finishes the screen: the blacklist stays empty.
        assertTrue(server.store().blacklistOf(me.id).isEmpty());

        // Drains the main looper before the second screen is built.
        shadowOf(Looper.getMainLooper()).idle();
        PullBlackActivity ok = Robolectric.buildActivity(PullBlackActivity.class, intent).setup().get();
        ok.findViewById(R.id.pull_black_tv_ok).performClick();
        // The ok path finishes only after the server has answered, so the test waits for it.
        TestSupport.waitFor(ok::isFinishing);
        assertTrue(server.store().blacklistOf(me.id).contains(song.id));
        assertFalse(server.store().followsOf(me.id).contains(song.id));
    }

    /**
     * Source titles in the order the server returned them.
     */
    private static List<String> titles(VideoListBean list) {
        List<String> titles = new ArrayList<>();
        for (VideoListBean.RecordsBean r : list.getRecords()) {
            titles.add(r.getSource().getTitle());
        }
        return titles;
    }

    @Test
    public void blockedMembersVideosLeaveOnlyTheBlockersLists() {
        Store.Member other = server.store().addMember("阿果");
        publish(song, "夜市", "1", "1");
        publish(other, "夜宵", "1", "1");
        RestAPI api = Rest.getRestApi();
        // me blocks song through REST; lists requested for me must then leave out song's videos,
        // while lists for anyone else keep them.
        assertEquals(200, api.pullBlack(JsonUtils.pullBlack(String.valueOf(me.id), String.valueOf(song.id))).blockingFirst().code);
        String mine = String.valueOf(me.id);
        String theirs = String.valueOf(other.id);

        assertEquals(List.of("夜宵"), titles(api.getRecommendVideoRx(JsonUtils.getVideoRecommend(1, 20, mine)).blockingFirst().data));
        // For the other member both videos show, newest first, since the late-night snack video
        // was published after the night-market one.
        assertEquals(List.of("夜宵", "夜市"), titles(api.getRecommendVideoRx(JsonUtils.getVideoRecommend(1, 20, theirs)).blockingFirst().data));
        assertEquals(1, api.getHotVideoRx(JsonUtils.getVideoRecommend(1, 20, mine)).blockingFirst().data.getRecords().size());
        assertEquals(List.of("夜宵"), titles(api.getSearchVideoRx(JsonUtils.getSearchVideo(1, 20, mine, "夜")).blockingFirst().data.getSearchResponse()));
        assertEquals(1, api.getHotUserVideoRx(JsonUtils.getVideoRecommend(1, 20, mine)).blockingFirst().data.getRecords().size());
        // Member id "0" has no blocklist, so both videos are listed.
        assertEquals(2, api.getHotUserVideoRx(JsonUtils.getVideoRecommend(1, 20, "0")).blockingFirst().data.getRecords().size());
        // 不能拉黑自己
        assertEquals(400, api.pullBlack(JsonUtils.pullBlack(mine, mine)).blockingFirst().code);
    }
}
