/*
 * Robolectric tests for the search screen, its search dialog and the results screen, run against a
 * stub server that setUp replaces before each test. Each test first seeds the server's store
 * through the real REST client, by publishing videos and running searches. It then builds
 * activities and checks list contents, the saved search history and which activity each tap
 * starts. The publish and search helpers block on the API call, so the store is settled before any
 * screen is built. The paging checks force page 2 to fail once and expect the list still to reach
 * its full count.
 */
package com.orange.songuo.video.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orange.songuo.video.R;
import com.orange.songuo.video.TestSupport;
import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.liteav.CoreplayerActivity;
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

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StubServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Preference key of the saved search-history array, which the tests seed with saveArray and
     * read back with loadArray.
     */
    private static final String HISTORY = "search_history_list_date";
    private StubServer server;
    private Application app;
    /**
     * The member the app acts as, because setUp saves its id under memberId. The other field is a
     * second member who authors most of the videos.
     */
    private Store.Member me;
    private Store.Member song;

    @Before
    public void setUp() {
        // Each test gets its own server, and assertions on exact store contents such as the
        // searches list rely on that.
        server = TestSupport.freshServer();
        app = RuntimeEnvironment.getApplication();
        me = server.store().addMember("小橙");
        song = server.store().addMember("阿松");
        PreferenceUtils.putString(app, "memberId", String.valueOf(me.id));
    }

    /**
     * Uploads a video through REST, asserts the 200 code and returns nextVideoId - 1, the id just
     * used if the store advances the counter once per upload. For example, nextVideoId 8 after the
     * upload gives 7.
     */
    private long publish(Store.Member author, String title) {
        assertEquals(200, Rest.getRestApi().userVideoUpload(JsonUtils.videoUpload("杭州", title + "的介绍", "",
                String.valueOf(author.id), "vod", "vod", "1", "1", title, "v.mp4", "1")).blockingFirst().code);
        return server.store().nextVideoId - 1;
    }

    /**
     * Runs a search as the signed-in member and ignores the result; only its effect on the
     * server's hot-term counts matters here.
     */
    private void search(String term) {
        Rest.getRestApi().getSearchVideoRx(JsonUtils.getSearchVideo(1, 20, String.valueOf(me.id), term)).blockingFirst();
    }

    /**
     * Uses the adapter's item count rather than child views, so it also counts rows that are not
     * laid out yet.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when nothing was started, which lets a test assert that a tap opened no screen.
     */
    private String startedClass(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Taps the search box (a tap within 500 ms of the last one counts as a double tap). */
    private Dialog openDialog(SearchActivity activity) throws InterruptedException {
        // 550 ms is just past the double-tap window, so repeated calls within one test each count
        // as a single tap; the third test opens the dialog three times.
        Thread.sleep(550);
        activity.findViewById(R.id.search_input_tv).performClick();
        // Runs the queued main-looper work so the dialog is showing before getLatestDialog is
        // read.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog dialog, String term) {
        EditText edit = dialog.findViewById(R.id.dialog_search_dialog_edit);
        edit.setText(term);
        // Firing the keyboard's search action is what submits the typed term.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchScreenShowsHotTermsAndHotMembersByPages() {
        // The like added below goes to this video. Together with the twenty one-video authors,
        // this makes 21 members with videos, one more than the 20-row first page.
        long night = publish(song, "夜市");
        publish(song, "湖边");
        server.store().likesOf(night).add(me.id);
        for (int i = 1; i <= 20; i++) {
            publish(server.store().addMember("作者" + i), "日常" + i);
        }
        Store.Member blocked = server.store().addMember("拉黑的");
        publish(blocked, "夜市二");
        // The blocked member's video was published, but blacklisting must keep that member off the
        // list, so the expected total is 21 and not 22.
        server.store().blacklistOf(me.id).add(blocked.id);
        // The store then holds one search for 湖 and two for 夜市, giving two hot terms with 夜市
        // ranked first and shown as "2次搜索".
        search("湖");
        search("夜市");
        search("夜市");

        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView terms = activity.findViewById(R.id.search_hot_recycle_title);
        RecyclerView users = activity.findViewById(R.id.search_hot_recycle_user);
        // 20 users is one full first page; page 2 is only fetched by the scroll further down.
        TestSupport.waitFor(() -> count(terms) == 2 && count(users) == 20);
        assertEquals("1", text(terms.getChildAt(0), R.id.hot_search_item_number));
        assertEquals("夜市", text(terms.getChildAt(0), R.id.hot_search_item_title));
        assertEquals("2次搜索", text(terms.getChildAt(0), R.id.hot_search_item_content));
        assertEquals("湖", text(terms.getChildAt(1), R.id.hot_search_item_title));
        // 最热视频的作者排第一，带着自己的视频
        View first = users.getChildAt(0);
        assertEquals("阿松", text(first, R.id.search_hot_user_name));
        RecyclerView strip = first.findViewById(R.id.search_hot_user_list_video);
        // The strip holds this author's two published videos.
        assertEquals(2, count(strip));

        // Tapping a hot term opens the results screen with the term in the search_title extra.
        terms.getChildAt(0).performClick();
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("夜市", results.getStringExtra("search_title"));
        first.findViewById(R.id.search_hot_user_img).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomepageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(String.valueOf(song.id), page.getStringExtra("memberId"));
        strip.getChildAt(0).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoreplayerActivity.class.getName(), player.getComponent().getClassName());
        // The player gets the video as a text extra, checked with contains on its sourceId field.
        // Strip item 0 is the liked video.
        assertTrue(player.getStringExtra("video_message").contains("\"sourceId\":" + night));

        // 滑到底加载第 2 页（第一次失败后再要一次）；拉黑的人不在其中
        AtomicBoolean failed = TestSupport.failPageOnce(server, "source/video/hotmember", "2");
        // The wait ends at 21 items or when TestSupport.stopAtEnd is true. A true flag then shows
        // the page was requested again after failing.
        TestSupport.waitFor(() -> count(users) == 21 || TestSupport.stopAtEnd(users));
        assertTrue(failed.get());
    }

    @Test
    public void searchDialogOpensResultsToLikeShareAndOpen() throws Exception {
        long id = publish(song, "夜市小吃");
        publish(song, "湖边");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Dialog dialog = openDialog(activity);
        // An empty term must neither close the dialog nor start a screen.
        type(dialog, "");
        assertTrue(dialog.isShowing());
        assertNull(startedClass(activity));

        type(dialog, "夜市");
        assertFalse(dialog.isShowing());
        // A submitted term is saved to history before the results screen starts.
        assertEquals(List.of("夜市"), PreferenceUtils.loadArray(app, HISTORY));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("夜市", started.getStringExtra("search_title"));

        // The results screen is built from the intent the dialog started, so it receives the
        // search_title extra.
        SearchResultsActivity results = Robolectric.buildActivity(SearchResultsActivity.class, started).setup().get();
        RecyclerView list = results.findViewById(R.id.search_results_list);
        // Only one of the two published titles contains the term, so exactly one row is expected.
        TestSupport.waitFor(() -> count(list) == 1);
        // The recommendation block stays hidden when the search found results.
        assertEquals(View.GONE, results.findViewById(R.id.search_results_recommend).getVisibility());
        // The whole dialog-to-results flow records exactly one search on the server.
        assertEquals(List.of("夜市"), server.store().searches);
        View row = list.getChildAt(0);
        assertEquals("夜市小吃", text(row, R.id.user_homepage_video_item_video_title));
        assertEquals("阿松", text(row, R.id.user_homepage_video_item_name));

        row.findViewById(R.id.coreplayer_like_btn).performClick();
        // The row's like count changes to 1 right after the tap, before the server confirms it in
        // the wait below.
        assertEquals("1", text(row, R.id.user_homepage_video_item_like));
        TestSupport.waitFor(() -> server.store().likesOf(id).contains(me.id));
        row.findViewById(R.id.user_homepage_video_item_share).performClick();
        // Picking WeChat in the share dialog is what records the share on the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();
        TestSupport.waitFor(() -> server.store().shareCount(id) == 1);
        assertEquals(me.id, server.store().shares.get(0).memberId);
        row.findViewById(R.id.user_homepage_video_item_video_img).performClick();
        Intent player = shadowOf(results).getNextStartedActivity();
        assertEquals(CoreplayerActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getStringExtra("video_message").contains("\"sourceId\":" + id));
        // Tapping the author's name opens that author's homepage.
        row.findViewById(R.id.user_homepage_video_item_name).performClick();
        assertEquals(UserHomepageActivity.class.getName(), startedClass(results));
    }

    @Test
    public void historyIsNewestFirstWithoutDuplicatesAndRowsDelete() throws Exception {
        // History is stored newest first, so this seed means 湖边 was searched after 夜市.
        PreferenceUtils.saveArray(app, HISTORY, Arrays.asList("湖边", "夜市"));
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        type(openDialog(activity), "小吃");
        // A new term is inserted at the front and the older entries keep their order.
        assertEquals(List.of("小吃", "湖边", "夜市"), PreferenceUtils.loadArray(app, HISTORY));
        // Drains the started intent so the next getNextStartedActivity call sees only the next
        // search.
        shadowOf(activity).getNextStartedActivity();

        // 重新打开弹窗不改变顺序；再搜一次已有的词，它移到最前
        type(openDialog(activity), "夜市");
        // Searching a term already in history moves it to the front and adds no duplicate, so the
        // list stays at three.
        assertEquals(List.of("夜市", "小吃", "湖边"), PreferenceUtils.loadArray(app, HISTORY));
        shadowOf(activity).getNextStartedActivity();
        Dialog dialog = openDialog(activity);
        RecyclerView rows = dialog.findViewById(R.id.dialog_search_history_list);
        // Idling lets the RecyclerView lay out its rows before getChildCount is read.
        idle();
        assertEquals(3, rows.getChildCount());
        assertEquals("夜市", text(rows.getChildAt(0), R.id.search_history_date_item));
        assertEquals("湖边", text(rows.getChildAt(2), R.id.search_history_date_item));

        // Row 1 is 小吃, so deleting it leaves 夜市 and 湖边 in both the stored list and the dialog.
        rows.getChildAt(1).findViewById(R.id.search_history_delete_item).performClick();
        idle();
        assertEquals(List.of("夜市", "湖边"), PreferenceUtils.loadArray(app, HISTORY));
        assertEquals(2, rows.getChildCount());
        // Tapping a history row searches that term: the dialog closes and the results screen gets
        // it as search_title.
        rows.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("湖边", shadowOf(activity).getNextStartedActivity().getStringExtra("search_title"));
    }

    @Test
    public void resultsLoadMoreByPagesAndRecommendWhenNothingFound() {
        // 25 matching videos fill one 20-item page and leave 5 for page 2.
        for (int i = 1; i <= 25; i++) {
            publish(song, "夜市" + i);
        }
        // This title does not match 夜市; it appears again below as a recommendation.
        publish(song, "湖边");
        Intent intent = new Intent(app, SearchResultsActivity.class).putExtra("search_title", "夜市");
        SearchResultsActivity results = Robolectric.buildActivity(SearchResultsActivity.class, intent).setup().get();
        RecyclerView list = results.findViewById(R.id.search_results_list);
        TestSupport.waitFor(() -> count(list) == 20);
        // 第 2 页第一次失败：再滑到底时仍要第 2 页
        AtomicBoolean failed = TestSupport.failPageOnce(server, "source/video/search", "2");
        TestSupport.waitFor(() -> count(list) == 25 || TestSupport.stopAtEnd(list));
        assertTrue(failed.get());
        // Position 24 is the last row and holds the first video published, so results run newest
        // first.
        list.scrollToPosition(24);
        idle();
        assertEquals("夜市1", text(list.findViewHolderForAdapterPosition(24).itemView, R.id.user_homepage_video_item_video_title));
        // 翻页不算一次新的搜索
        assertEquals(List.of("夜市"), server.store().searches);

        // 火锅 matches no title, so the screen shows the recommendation block and fills the list
        // with 20 recommended videos, starting with 湖边.
        intent = new Intent(app, SearchResultsActivity.class).putExtra("search_title", "火锅");
        SearchResultsActivity none = Robolectric.buildActivity(SearchResultsActivity.class, intent).setup().get();
        RecyclerView other = none.findViewById(R.id.search_results_list);
        TestSupport.waitFor(() -> count(other) == 20);
        assertEquals(View.VISIBLE, none.findViewById(R.id.search_results_recommend).getVisibility());
        assertEquals("湖边", text(other.getChildAt(0), R.id.user_homepage_video_item_video_title));
    }
}
