/*
 * Exercises the main screen's home tab against a fresh stub server for each test, along with the
 * video adapters it shares with the follow, user-page and search screens. One member publishes
 * videos through the app's REST client while another is logged in. The tests then check tab icons,
 * the hot ranking, paging and refreshing of the recommend feed, and the like and share calls the
 * store records. Some tests skip the UI and call the recommend, like and cancel endpoints directly
 * to check the counts the server reports for each member. The last test binds records that lack a
 * part straight into each adapter, to check that a reused row hides instead of keeping old
 * content.
 */
package com.orange.songuo.video.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.like.LikeButton;
import com.orange.songuo.video.R;
import com.orange.songuo.video.TestSupport;
import com.orange.songuo.video.api.BaseBean;
import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.follow.adapter.FollowUserVideoAdapter;
import com.orange.songuo.video.home.adapter.HotRecommendAdapter;
import com.orange.songuo.video.liteav.CoreplayerActivity;
import com.orange.songuo.video.search.SearchActivity;
import com.orange.songuo.video.search.SearchResultsActivity;
import com.orange.songuo.video.search.adapter.SearchRecommendAdapter;
import com.orange.songuo.video.user.UserHomepageActivity;
import com.orange.songuo.video.user.UserHomepageVideoAdapter;
import com.orange.songuo.video.utils.JsonUtils;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import stubserver.StubServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private StubServer server;
    private Application app;
    private Store.Member me;
    private Store.Member author;

    @Before
    public void setUp() throws Exception {
        // Two members: me is logged in and watches, while author publishes every video.
        server = TestSupport.freshServer();
        app = RuntimeEnvironment.getApplication();
        me = member("小橙");
        author = member("阿松");
        // 已登录的用户：登录时存下 memberId
        PreferenceUtils.putString(app, "memberId", String.valueOf(me.id));
    }

    private Store.Member member(String nickname) {
        return server.store().addMember(nickname);
    }

    /** Publishes through the server's upload endpoint, with the fields the publishing screen sends. */
    private long publish(String title, String status) {
        // Tags 1,3 and secrecy 1 are fixed; only the title and status vary, and status 0 gives a
        // draft that must not appear.
        BaseBean<Object> reply = Rest.getRestApi().userVideoUpload(JsonUtils.videoUpload("杭州", title + "的介绍",
                "", String.valueOf(author.id), "vod1", "vod1", status, "1,3", title, "v.mp4", "1")).blockingFirst();
        assertEquals(200, reply.code);
        // One below the store's next id, used as the id of the video just uploaded.
        return server.store().nextVideoId - 1;
    }

    private MainActivity open(int tab) {
        Intent intent = new Intent(app, MainActivity.class).putExtra("tab", tab);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Drains the main looper so the tab's first requests start.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int count(View recyclerView) {
        return ((RecyclerView) recyclerView).getAdapter().getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window, so ids inside the current card are found as well.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Returns the drawable resource an item's icon was created from, so tests can tell which of
     * the two icons an item shows.
     */
    private static int icon(BottomNavigationView nav, int id) {
        return shadowOf(nav.getMenu().findItem(id).getIcon()).getCreatedFromResId();
    }

    @Test
    public void mainScreenSwitchesTabsAndIcons() throws Exception {
        // start() 在 IM 回调的子线程里调用
        Thread t = new Thread(() -> MainActivity.start(app, 1));
        // Joining and then idling the main looper lets any work start() posted to the main thread
        // run before the started intent is read.
        t.start();
        t.join();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        // The intent carries tab 1, so the follow item is selected and shows its highlighted icon
        // while home shows the other one.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.navigation);
        assertEquals(R.id.navigation_follow, nav.getSelectedItemId());
        assertEquals(R.mipmap.icon_follow_o, icon(nav, R.id.navigation_follow));
        assertEquals(R.mipmap.icon_home_p, icon(nav, R.id.navigation_home));

        // Clicking home swaps the two icons and shows the home view pager.
        nav.findViewById(R.id.navigation_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_home, nav.getSelectedItemId());
        assertEquals(R.mipmap.icon_home_o, icon(nav, R.id.navigation_home));
        assertEquals(R.mipmap.icon_follow_p, icon(nav, R.id.navigation_follow));
        assertTrue(activity.findViewById(R.id.home_viewpager).isShown());

        // "+" 不是页面，图标与选中项不变
        nav.findViewById(R.id.navigation_add).performClick();
        assertEquals(R.id.navigation_home, nav.getSelectedItemId());
        assertEquals(R.mipmap.icon_home_o, icon(nav, R.id.navigation_home));

        // Page index 4 highlights the me icon and hides the home pager.
        activity.setPageIndexView(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.icon_mine_o, icon(nav, R.id.navigation_me));
        assertFalse(activity.findViewById(R.id.home_viewpager).isShown());

        // The static finishActivity finishes the running main screen.
        MainActivity.finishActivity();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchIconOpensSearch() {
        MainActivity activity = open(0);
        activity.findViewById(R.id.iv_hot_search).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void hotRankingShowsCardsByHeat() {
        // Three videos, one a draft; hot gets two likes and calm none, so hot ranks first and the
        // draft is left out, giving two cards.
        long calm = publish("湖边", "1");
        long hot = publish("夜市", "1");
        publish("草稿", "0");
        server.store().likesOf(hot).add(author.id);
        server.store().likesOf(hot).add(me.id);
        MainActivity activity = open(0);
        RecyclerView cards = activity.findViewById(R.id.rv_hot_video);
        TestSupport.waitFor(() -> count(cards) == 2);

        // The current card shows the label NO.1 and the hot video's fields, with a like count of 2
        // from the two likes above.
        assertEquals("NO.1", text(activity, R.id.rv_hot_video_top));
        assertEquals("夜市", text(activity, R.id.tv_video_title));
        assertEquals("夜市的介绍", text(activity, R.id.tv_video_description));
        assertEquals("2", text(activity, R.id.home__video_item_like));
        assertEquals("0", text(activity, R.id.home_video_item_notice));
        assertEquals("杭州", text(activity, R.id.home_video_item_region));
        // With no comment to show, this field holds only the separator.
        assertEquals(":", text(activity, R.id.home_video_item_comment_user));
        // The heart is selected because the logged-in member is one of the likers.
        assertTrue(activity.findViewById(R.id.home_coreplayer_like_btn).isSelected());
        // The index strip has one entry per card.
        assertEquals(2, count(activity.findViewById(R.id.rv_hot_video_index)));

        // 滑到第二张卡片
        cards.smoothScrollToPosition(1);
        // Two seconds let the smooth scroll settle, so the second card, with no likes from me,
        // becomes current.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("NO.2", text(activity, R.id.rv_hot_video_top));
        assertEquals("湖边", text(activity, R.id.tv_video_title));
        assertFalse(activity.findViewById(R.id.home_coreplayer_like_btn).isSelected());

        // Clicking a card opens the player, whose JSON extra carries the video id and its tag
        // names.
        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoreplayerActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getStringExtra("video_message").contains("\"sourceId\":" + calm));
        assertTrue(player.getStringExtra("video_message").contains("\"tagName\":\"旅行\""));
        // The author photo opens the author's page, with memberId as a string.
        activity.findViewById(R.id.iv_user_photo).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomepageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(String.valueOf(author.id), page.getStringExtra("memberId"));
    }

    /** A finger pulling the layout from y0 to y1 and letting go. */
    private static void drag(View layout, float y0, float y1) {
        // All events share down time 0 and step by 10 ms, each move covering a tenth of the
        // distance, so 20 to 380 moves 36 px each time.
        long t = 0;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y0, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y0 + (y1 - y0) * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, y1, 0));
    }

    @Test
    public void recommendFeedLoadsMoreByPages() {
        // 25 videos make page one with 20 and page two with the remaining 5.
        for (int i = 1; i <= 25; i++) {
            publish("视频" + i, "1");
        }
        MainActivity activity = open(0);
        RecyclerView feed = activity.findViewById(R.id.rv_hot_recommend);
        TestSupport.waitFor(() -> count(feed) == 20);
        feed.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Newest first, so 视频25 heads the feed and shows its author's nickname.
        assertEquals("视频25", text(feed.getChildAt(0), R.id.user_homepage_video_item_video_title));
        assertEquals("阿松", text(feed.getChildAt(0), R.id.user_homepage_video_item_name));

        // 滑到底：加载第 2 页，接在后面
        feed.scrollBy(0, 100000);
        // 25 rows: page 2's five videos were appended after the first 20.
        TestSupport.waitFor(() -> count(feed) == 25);
        feed.scrollToPosition(24);
        shadowOf(Looper.getMainLooper()).idle();
        // The last row, 24, holds the oldest video.
        assertEquals("视频1", text(feed.findViewHolderForAdapterPosition(24).itemView, R.id.user_homepage_video_item_video_title));
    }

    @Test
    public void refreshReplacesFirstPageAndLoadMoreAppends() {
        // 21 videos give a full first page and one on page 2, both loaded before the refresh.
        for (int i = 1; i <= 21; i++) {
            publish("视频" + i, "1");
        }
        MainActivity activity = open(0);
        RecyclerView feed = activity.findViewById(R.id.rv_hot_recommend);
        TestSupport.waitFor(() -> count(feed) == 20);
        feed.scrollBy(0, 100000);
        TestSupport.waitFor(() -> count(feed) == 21);

        // Published after both pages have loaded, so only a refresh can bring it in.
        publish("新作", "1");
        feed.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // Pulling down from y 20 to 380 at the top of the list starts a refresh.
        drag(refresh, 20, 380);
        // The refresh replaces the 21 loaded rows with the new first page: 20 rows headed by 新作.
        TestSupport.waitFor(() -> count(feed) == 20
                && "新作".equals(text(feed.getChildAt(0), R.id.user_homepage_video_item_video_title)));

        // 刷新后从第 2 页接着加载，不重复
        feed.scrollBy(0, 100000);
        // With 22 videos now, page 2 after the refresh holds 视频2 and 视频1, so the count goes from
        // 20 to 22 and row 21 is 视频1.
        TestSupport.waitFor(() -> count(feed) == 22);
        feed.scrollToPosition(21);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("视频1", text(feed.findViewHolderForAdapterPosition(21).itemView, R.id.user_homepage_video_item_video_title));
    }

    @Test
    public void likeAndUnlikeFromBothLists() {
        long id = publish("夜市", "1");
        MainActivity activity = open(0);
        RecyclerView feed = activity.findViewById(R.id.rv_hot_recommend);
        TestSupport.waitFor(() -> count(activity.findViewById(R.id.rv_hot_video)) == 1 && count(feed) == 1);

        // The hot card's heart and its count change on click, while the server side is checked by
        // polling the store.
        LikeButton heart = activity.findViewById(R.id.home_coreplayer_like_btn);
        heart.performClick();
        assertTrue(heart.isSelected());
        assertEquals("1", text(activity, R.id.home__video_item_like));
        TestSupport.waitFor(() -> server.store().likesOf(id).contains(me.id));
        // A second click undoes the like on screen and in the store.
        heart.performClick();
        assertFalse(heart.isSelected());
        assertEquals("0", text(activity, R.id.home__video_item_like));
        TestSupport.waitFor(() -> server.store().likesOf(id).isEmpty());

        View row = feed.getChildAt(0);
        // The recommend row has its own like button, and its like reaches the same store entry.
        row.findViewById(R.id.coreplayer_like_btn).performClick();
        assertEquals("1", text(row, R.id.user_homepage_video_item_like));
        TestSupport.waitFor(() -> server.store().likesOf(id).contains(me.id));
    }

    @Test
    public void shareFromBothListsCountsOnServer() {
        long id = publish("夜市", "1");
        MainActivity activity = open(0);
        RecyclerView feed = activity.findViewById(R.id.rv_hot_recommend);
        TestSupport.waitFor(() -> count(activity.findViewById(R.id.rv_hot_video)) == 1 && count(feed) == 1);

        // Sharing from the hot card opens the share dialog; the store records the chosen channel
        // with the sharing member.
        activity.findViewById(R.id.home_video_item_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();
        TestSupport.waitFor(() -> server.store().shareCount(id) == 1);
        assertEquals("WEIXIN", server.store().shares.get(0).channel);
        assertEquals(me.id, server.store().shares.get(0).memberId);

        // Sharing again from the feed row adds a second share on another channel.
        feed.getChildAt(0).findViewById(R.id.user_homepage_video_item_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_qq).performClick();
        TestSupport.waitFor(() -> server.store().shareCount(id) == 2);
        assertEquals("QQ", server.store().shares.get(1).channel);
    }

    private VideoListBean.RecordsBean.SourceBean seenBy(Store.Member m) {
        // Asks for page 1 of 20 as member m and returns the first record's source; with one video
        // published, that is the video under test.
        return Rest.getRestApi().getRecommendVideoRx(JsonUtils.getVideoRecommend(1, 20, String.valueOf(m.id)))
                .blockingFirst().data.getRecords().get(0).getSource();
    }

    private BaseBean<?> like(String sourceId, Store.Member m, boolean like) {
        // Picks the like or the cancel endpoint; both take the same JSON body.
        return (like ? Rest.getRestApi().toVideoLikeRx(JsonUtils.postLikeVideoJson(sourceId, String.valueOf(m.id)))
                : Rest.getRestApi().cancelVideoLike(JsonUtils.postLikeVideoJson(sourceId, String.valueOf(m.id)))).blockingFirst();
    }

    @Test
    public void likeCountFollowsLikesOfEachMember() {
        String id = String.valueOf(publish("夜市", "1"));
        // Before any like the video is not marked hot.
        assertEquals("0", seenBy(me).getIsHot());
        like(id, me, true);
        // A second like by the same member is not counted again, so the count stays at 1.
        like(id, me, true);
        assertEquals(1, seenBy(me).getLikeCount());
        assertEquals(1, seenBy(me).getIsLike());
        assertEquals(0, seenBy(author).getIsLike());
        // Here one like is enough for isHot to become 1.
        assertEquals("1", seenBy(me).getIsHot());

        like(id, author, true);
        like(id, me, false);
        // The author's like and me's cancel leave the count at 1, now held by the author.
        assertEquals(1, seenBy(me).getLikeCount());
        assertEquals(0, seenBy(me).getIsLike());
        assertEquals(1, seenBy(author).getIsLike());

        // An unknown video id gives 404.
        assertEquals(404, like("999", me, true).code);
        Store.Member nobody = new Store.Member();
        // A member never added to the store gives 401.
        assertEquals(401, like(id, nobody, true).code);
    }

    private VideoListBean.RecordsBean record() {
        // Fetched again on each call, so each record is a separate object that can be changed on
        // its own.
        return Rest.getRestApi().getRecommendVideoRx(JsonUtils.getVideoRecommend(1, 20, String.valueOf(me.id)))
                .blockingFirst().data.getRecords().get(0);
    }

    /** Binds a whole record, then one lacking a part, then the whole one again into the same row. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void assertRowHiddenWhileRecordIncomplete(Activity activity, RecyclerView.Adapter adapter,
                                                      List<VideoListBean.RecordsBean> items,
                                                      Consumer<VideoListBean.RecordsBean> lacking) {
        // The incomplete record is changed by lacking before both are added, giving items of
        // complete then incomplete.
        VideoListBean.RecordsBean incomplete = record();
        lacking.accept(incomplete);
        // This relies on the adapter having been built over this same list, so adding here is what
        // it binds from.
        items.add(record());
        items.add(incomplete);
        // A plain RecyclerView with a layout manager serves as the parent for inflating the row
        // and is never attached.
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, 0);
        // The same holder is bound to 0, then 1, then 0, as a reused row would be: visible, then
        // INVISIBLE for the incomplete record, then visible again.
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.getVisibility());
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.INVISIBLE, row.itemView.getVisibility());
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.getVisibility());
    }

    @Test
    public void videoRowsDoNotShowThePreviousVideoForAnIncompleteRecord() {
        publish("夜市", "1");
        MainActivity main = open(0);
        // Each adapter is created with an activity of its screen as context, so the user page and
        // the search results screens are built for that.
        UserHomepageActivity page = Robolectric.buildActivity(UserHomepageActivity.class, new Intent(app,
                UserHomepageActivity.class).putExtra("memberId", String.valueOf(author.id))).setup().get();
        SearchResultsActivity results = Robolectric.buildActivity(SearchResultsActivity.class, new Intent(app,
                SearchResultsActivity.class).putExtra("search_title", "夜市")).setup().get();
        // Each adapter gets its own list, which the helper fills, and a different missing part:
        // video, member, tags or source.
        String meId = String.valueOf(me.id);
        List<VideoListBean.RecordsBean> follow = new ArrayList<>();
        List<VideoListBean.RecordsBean> hot = new ArrayList<>();
        List<VideoListBean.RecordsBean> user = new ArrayList<>();
        List<VideoListBean.RecordsBean> search = new ArrayList<>();
        // 回收的行换上缺视频、作者、标签或正文的记录：这一行不再显示上一条，也点不到它
        assertRowHiddenWhileRecordIncomplete(main, new FollowUserVideoAdapter(main, meId, follow,
                R.layout.item_user_homepage_video), follow, r -> r.setVideo(null));
        assertRowHiddenWhileRecordIncomplete(main, new HotRecommendAdapter(main, meId, hot,
                R.layout.item_video_list), hot, r -> r.setMember(null));
        assertRowHiddenWhileRecordIncomplete(page, new UserHomepageVideoAdapter(page, null, user), user,
                r -> r.setTags(null));
        assertRowHiddenWhileRecordIncomplete(results, new SearchRecommendAdapter(results, null, search,
                R.layout.item_video_list), search, r -> r.setSource(null));
    }
}
