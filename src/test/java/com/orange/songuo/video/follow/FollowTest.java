/*
 * Checks the follow tab of the main screen and the full list of followed members against a stub
 * server. setUp makes three members, and the logged-in one follows exactly one of them. publish
 * creates videos through the app's REST client, so the store fills as it would in use. Tests open
 * the screens, wait for list counts, then compare visible rows, started intents and the store's
 * likes, shares and request log. Paging is driven by scrolling to the end and waiting for the
 * adapter count to grow by the size of the next page.
 */
package com.orange.songuo.video.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orange.songuo.video.R;
import com.orange.songuo.video.TestSupport;
import com.orange.songuo.video.api.BaseBean;
import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.home.MainActivity;
import com.orange.songuo.video.liteav.CoreplayerActivity;
import com.orange.songuo.video.search.SearchActivity;
import com.orange.songuo.video.user.UserHomepageActivity;
import com.orange.songuo.video.utils.JsonUtils;
import com.orange.songuo.video.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StubServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class FollowTest {
    private StubServer server;
    private Application app;
    private Store.Member me;
    private Store.Member followed;
    private Store.Member stranger;

    @Before
    public void setUp() {
        // The logged-in member follows followed only, never stranger.
        server = TestSupport.freshServer();
        app = RuntimeEnvironment.getApplication();
        me = server.store().addMember("小橙");
        followed = server.store().addMember("阿松");
        stranger = server.store().addMember("路人");
        PreferenceUtils.putString(app, "memberId", String.valueOf(me.id));
        server.store().followsOf(me.id).add(followed.id);
    }

    private long publish(Store.Member author, String title, String status, String secrecy) {
        // Status and secrecy are parameters so that tests can add the two videos the feed must
        // leave out, one with status 0 and one with secrecy 0.
        BaseBean<Object> reply = Rest.getRestApi().userVideoUpload(JsonUtils.videoUpload("杭州", title + "的介绍",
                "", String.valueOf(author.id), "vod1", "vod1", status, "1", title, "v.mp4", secrecy)).blockingFirst();
        assertEquals(200, reply.code);
        // Returns one below the store's next video id, which the tests use as the id of the video
        // just created.
        return server.store().nextVideoId - 1;
    }

    private MainActivity followTab() {
        // Tab 1 selects the follow page.
        Intent intent = new Intent(app, MainActivity.class).putExtra("tab", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Drains the main looper so the tab's first loads have started before the tests begin
        // waiting.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks, then lets ButterKnife's debouncer re-enable clicks; returns the screen it opened. */
    private static Intent open(android.app.Activity activity, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void followTabShowsFollowedMembersAndActsOnTheirVideos() {
        long id = publish(followed, "夜市", "1", "1");
        MainActivity activity = followTab();
        RecyclerView strip = activity.findViewById(R.id.rv_follow_user);
        RecyclerView feed = activity.findViewById(R.id.rv_follow_video);
        // One followed member in the strip and one public, published video in the feed.
        TestSupport.waitFor(() -> count(strip) == 1 && count(feed) == 1);
        assertEquals("阿松", text(strip.getChildAt(0), R.id.tv_follow_user_name));
        View row = feed.getChildAt(0);
        assertEquals("夜市", text(row, R.id.user_homepage_video_item_name));
        assertEquals("杭州", text(row, R.id.user_homepage_video_item_region));

        row.findViewById(R.id.coreplayer_like_btn).performClick();
        // The row's like count changes at once on click, before the server has the like, which the
        // next wait checks.
        assertEquals("1", text(row, R.id.user_homepage_video_item_like));
        TestSupport.waitFor(() -> server.store().likesOf(id).contains(me.id));

        // 分享成功（114）后这一行的分享数加一
        row.findViewById(R.id.user_homepage_video_item_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();
        // Both conditions are polled together: the store must hold exactly one share for the
        // video, and the row now at position 0 must read 1.
        TestSupport.waitFor(() -> server.store().shareCount(id) == 1
                && "1".equals(text(feed.getChildAt(0), R.id.user_homepage_video_item_share)));
        assertEquals(me.id, server.store().shares.get(0).memberId);

        // The cover image opens the player with the video as JSON in video_message, and the title
        // opens the author's page.
        Intent player = open(activity, feed.getChildAt(0).findViewById(R.id.user_homepage_video_item_video_img));
        assertEquals(CoreplayerActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getStringExtra("video_message").contains("\"sourceId\":" + id));
        Intent page = open(activity, feed.getChildAt(0).findViewById(R.id.user_homepage_video_item_name));
        assertEquals(UserHomepageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(String.valueOf(followed.id), page.getStringExtra("memberId"));
        // A member in the strip also opens that member's page, while the link and the search icon
        // open the full list and search.
        page = open(activity, strip.getChildAt(0));
        assertEquals(String.valueOf(followed.id), page.getStringExtra("memberId"));
        Intent all = open(activity, activity.findViewById(R.id.tv_open_all_follow));
        assertEquals(FollowUserActivity.class.getName(), all.getComponent().getClassName());
        Intent search = open(activity, activity.findViewById(R.id.iv_hot_search));
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
    }

    /** A finger pulling the layout from y0 to y1 and letting go. */
    private static void drag(View layout, float y0, float y1) {
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; the ten
        // moves split the path evenly, so 20 to 380 moves 36 px a step.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, y0, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, 50, y0 + (y1 - y0) * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 120, MotionEvent.ACTION_UP, 50, y1, 0));
    }

    @Test
    public void followFeedHoldsOnlyFollowedMembersPublishedPublicVideos() {
        // 21 public videos fill page one with 20 and page two with 1; the draft, the private video
        // and the stranger's video must not appear.
        for (int i = 1; i <= 21; i++) {
            publish(followed, "视频" + i, "1", "1");
        }
        publish(followed, "草稿", "0", "1");
        publish(followed, "私密", "1", "0");
        publish(stranger, "路人的", "1", "1");
        MainActivity activity = followTab();
        RecyclerView feed = activity.findViewById(R.id.rv_follow_video);
        TestSupport.waitFor(() -> count(feed) == 20);
        // Newest first, so 视频21, the last one published, is on top.
        assertEquals("视频21", text(feed.getChildAt(0), R.id.user_homepage_video_item_name));

        // 滑到底加载第 2 页
        feed.scrollBy(0, 100000);
        // 21 rows means page 2 added exactly the one remaining video.
        TestSupport.waitFor(() -> count(feed) == 21);
        feed.scrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 20 holds the oldest, 视频1.
        assertEquals("视频1", text(feed.findViewHolderForAdapterPosition(20).itemView, R.id.user_homepage_video_item_name));

        // 取消关注后下拉刷新：关注的人和视频都空了
        assertEquals(200, Rest.getRestApi().toPosetFollowCancelUserRx(JsonUtils.postToFollowJson(
                String.valueOf(followed.id), String.valueOf(me.id))).blockingFirst().code);
        // The unfollow goes straight to the server, so the screen learns of it only through the
        // pull-to-refresh that follows, which needs the list back at its top.
        feed.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(activity.findViewById(R.id.refreshLayout), 20, 380);
        // After the refresh both lists are empty, so the refresh replaces rows rather than adding
        // to them.
        TestSupport.waitFor(() -> count(feed) == 0 && count(activity.findViewById(R.id.rv_follow_user)) == 0);
    }

    @Test
    public void followedMembersListShowsCountsPagesAndOpensPages() {
        for (int i = 1; i <= 20; i++) {
            // With followed added in setUp the list holds 21 members in the order added: followed
            // at row 0 and 关注i at row i.
            server.store().followsOf(me.id).add(server.store().addMember("关注" + i).id);
        }
        long id = publish(followed, "夜市", "1", "1");
        // Two likes and one share on followed's only video feed the counts shown on its row, while
        // the new members show zeros.
        server.store().likesOf(id).add(me.id);
        server.store().likesOf(id).add(stranger.id);
        Store.Share share = new Store.Share();
        share.videoId = id;
        share.memberId = stranger.id;
        server.store().shares.add(share);

        MainActivity main = followTab();
        Intent intent = open(main, main.findViewById(R.id.tv_open_all_follow));
        FollowUserActivity activity = Robolectric.buildActivity(FollowUserActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_follow_user_info);
        TestSupport.waitFor(() -> count(list) == 20);
        assertEquals("阿松", text(list.getChildAt(0), R.id.tv_follow_user_name));
        assertEquals("作品被喜欢2次/作品被分享1次", text(list.getChildAt(0), R.id.tv_like_share));
        assertEquals("作品被喜欢0次/作品被分享0次", text(list.getChildAt(1), R.id.tv_like_share));

        // 停在最后一行：加载下一页
        list.smoothScrollToPosition(19);
        // Two seconds of main-looper time let the smooth scroll finish on the last row, which asks
        // for page 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Page 2 holds the single remaining member.
        TestSupport.waitFor(() -> count(list) == 21);
        list.scrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("关注20", text(list.findViewHolderForAdapterPosition(20).itemView, R.id.tv_follow_user_name));

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = open(activity, list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(UserHomepageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(String.valueOf(followed.id), page.getStringExtra("memberId"));
        // The back arrow finishes the list screen.
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void followedMembersPagesAreAskedOnceAndAFailedOneAgain() {
        // With followed, 41 members make three pages of 20, 20 and 1.
        for (int i = 1; i <= 40; i++) {
            server.store().followsOf(me.id).add(server.store().addMember("关注" + i).id);
        }
        // 第 2 页第一次失败；记下每次要的页
        String path = "source/social/follow/list";
        // Keeps the store-backed handler so the wrapper can delegate to it and the finally block
        // can put it back.
        StubServer.Handler pages = server.handler("GET", path);
        // The handler writes this log and the test reads it, so it is a synchronized list.
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        AtomicBoolean failed = new AtomicBoolean();
        server.on("GET", path, req -> {
            String current = StubServer.str(req, "current");
            asked.add(current);
            // compareAndSet lets only the first request for page 2 fail; the retry and every other
            // page go to the original handler.
            if ("2".equals(current) && failed.compareAndSet(false, true)) {
                throw new StubServer.ApiException(500, "服务繁忙");
            }
            return pages.handle(req);
        });
        try {
            FollowUserActivity activity = Robolectric.buildActivity(FollowUserActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.rv_follow_user_info);
            TestSupport.waitFor(() -> count(list) == 20);
            // 停在最后一行：第 2 页失败后再停，还是要第 2 页；等回音时再停不多要
            TestSupport.waitFor(() -> count(list) == 40 || TestSupport.stopAtEnd(list));
            TestSupport.waitFor(() -> count(list) == 41 || TestSupport.stopAtEnd(list));
            // The first four requests must be page 1, page 2 twice for the failure and its retry,
            // then page 3, with nothing asked twice more and nothing skipped.
            assertEquals(List.of("1", "2", "2", "3"), asked.subList(0, 4));
            list.scrollToPosition(20);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("关注20", text(list.findViewHolderForAdapterPosition(20).itemView, R.id.tv_follow_user_name));
            list.scrollToPosition(40);
            shadowOf(Looper.getMainLooper()).idle();
            // Rows 20 and 40 hold 关注20 and 关注40, so the retried page was placed once and in order.
            assertEquals("关注40", text(list.findViewHolderForAdapterPosition(40).itemView, R.id.tv_follow_user_name));
        } finally {
            // Restores the original handler even when an assertion fails.
            server.on("GET", path, pages);
        }
    }
}
