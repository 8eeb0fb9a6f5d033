/*
 * Tests the "me" tab of MainActivity and the member video APIs against a stub server. setUp
 * creates two members, makes the second follow the first, and saves the first one's id as
 * memberId, so the app acts as that member. publish uploads through the real Rest client and
 * returns the id the store just assigned. Its status argument "1" makes a released video and "0"
 * an unpublished one, and secrecy "0" keeps a released video out of what other members are shown.
 * The UI tests open MainActivity on tab 4, wait for the header and both lists, and then click
 * through the sheets. The API tests call Rest directly with blockingFirst and compare counts,
 * titles and delete result codes.
 */
package com.orange.songuo.video.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.orange.songuo.video.R;
import com.orange.songuo.video.TestSupport;
import com.orange.songuo.video.api.ApiManager;
import com.orange.songuo.video.api.ApiService;
import com.orange.songuo.video.api.BaseCallback;
import com.orange.songuo.video.api.BaseBean;
import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.api.UserModelImpl;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.editing.EditingMineDataActivity;
import com.orange.songuo.video.home.MainActivity;
import com.orange.songuo.video.liteav.CoreplayerActivity;
import com.orange.songuo.video.personal.bean.PersonalUserBean;
import com.orange.songuo.video.setting.SettingActivity;
import com.orange.songuo.video.utils.JsonUtils;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.video.VideoEditingMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
    private StubServer server;
    private Application app;
    private Store.Member me;
    private Store.Member fan;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        app = RuntimeEnvironment.getApplication();
        me = server.store().addMember("小橙");
        me.signature = "爱拍夜景";
        fan = server.store().addMember("阿松");
        // The fan follows the current member, which gives a fan count of 1 in the header.
        server.store().followsOf(fan.id).add(me.id);
        // The app reads memberId as the signed-in member, so every screen and query below acts as
        // me.
        PreferenceUtils.putString(app, "memberId", String.valueOf(me.id));
    }

    private long publish(Store.Member author, String title, String status, String secrecy) {
        BaseBean<Object> reply = Rest.getRestApi().userVideoUpload(JsonUtils.videoUpload("杭州", title + "的介绍",
                "", String.valueOf(author.id), "vod1", "vod1", status, "1", title, "v.mp4", secrecy)).blockingFirst();
        assertEquals(200, reply.code);
        // Reads the store's id counter back, minus one, as the id it just handed out.
        return server.store().nextVideoId - 1;
    }

    private MainActivity meTab() {
        // The "tab" extra 4 opens MainActivity on the personal tab.
        Intent intent = new Intent(app, MainActivity.class).putExtra("tab", 4);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static int count(Activity activity, int id) {
        return list(activity, id).getAdapter().getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Clicks, then lets ButterKnife's debouncer re-enable clicks. */
    private static void click(View view) {
        view.performClick();
        // Runs the queued main-thread work after the click, which lets the click debouncer accept
        // the next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The "more" sheet of row 0 in the given list. */
    private static Dialog moreSheet(Activity activity, int listId) {
        // Taps the "more" button of row 0, then returns the newest dialog, which is the sheet this
        // tap opened.
        click(list(activity, listId).getChildAt(0).findViewById(R.id.item_personal_video_released_video_more));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void meTabShowsHeaderCountsAndBothLists() {
        // Two released videos, one of them with secrecy "0", and one unpublished draft. The fan's
        // like on the lake video is the header's like count.
        long lake = publish(me, "湖边", "1", "1");
        long night = publish(me, "夜市", "1", "0");
        publish(me, "草稿", "0", "1");
        server.store().likesOf(lake).add(fan.id);
        // A new member followed by me makes the follow count 1.
        server.store().followsOf(me.id).add(server.store().addMember("路人").id);
        MainActivity activity = meTab();
        TestSupport.waitFor(() -> "小橙".equals(text(activity, R.id.personal_head_name))
                && count(activity, R.id.personal_video_released_recycle) == 2
                && count(activity, R.id.personal_video_unpublished_recycle) == 1);
        assertEquals("爱拍夜景", text(activity, R.id.personal_head_autograph));
        assertEquals("1", text(activity, R.id.personal_head_fabulous));
        assertEquals("0", text(activity, R.id.personal_head_share));
        assertEquals("1", text(activity, R.id.personal_head_follow));
        assertEquals("1", text(activity, R.id.personal_head_fans));
        // Released shows 2 and unpublished shows 1, matching the three uploads above.
        assertEquals("2", text(activity, R.id.personal_head_aeleased_number));
        assertEquals("1", text(activity, R.id.personal_head_unpublished_number));
        assertEquals("小橙", PreferenceUtils.getString(activity, "memberName"));

        TabLayout tabs = activity.findViewById(R.id.personal_tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("已发布", tabs.getTabAt(0).getText().toString());
        assertEquals("未发布", tabs.getTabAt(1).getText().toString());

        // 往上滚过头部：标签栏停靠到标题栏下
        ((NestedScrollView) activity.findViewById(R.id.personal_scrollview)).scrollTo(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        // Once scrolled past the header, the tab bar's grandparent is the second title bar and the
        // title layout is fully opaque.
        assertEquals(activity.findViewById(R.id.personal_title_two), tabs.getParent().getParent());
        assertEquals(1f, activity.findViewById(R.id.personal_title_layout).getAlpha(), 0f);

        // Row 0 is "夜市", the later upload, because released videos are listed newest first.
        View row = list(activity, R.id.personal_video_released_recycle).getChildAt(0);
        assertEquals("夜市", text(row, R.id.item_personal_video_released_video_title));
        click(row);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoreplayerActivity.class.getName(), player.getComponent().getClassName());
        // The player gets the tapped video as JSON in the "video_message" extra, with that video's
        // sourceId.
        assertTrue(player.getStringExtra("video_message").contains("\"sourceId\":" + night));

        // Each of the three header views opens the profile editor. The started intent is consumed
        // each time, so every check sees its own intent.
        for (int id : new int[]{R.id.personal_head_img, R.id.personal_head_name, R.id.personal_head_autograph}) {
            click(activity.findViewById(id));
            assertEquals(EditingMineDataActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Tapping the follow count switches the bottom navigation to the follow tab.
        click(activity.findViewById(R.id.personal_head_follow_view));
        assertEquals(R.id.navigation_follow, ((BottomNavigationView) activity.findViewById(R.id.navigation)).getSelectedItemId());
    }

    @Test
    public void meTabShowsBothListsAgainWhenTheScreenIsRecreated() {
        publish(me, "湖边", "1", "1");
        publish(me, "草稿", "0", "1");
        Intent intent = new Intent(app, MainActivity.class).putExtra("tab", 4);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() destroys and rebuilds the activity, and both lists must load again in the new
        // instance.
        controller.recreate();
        MainActivity activity = controller.get();
        TestSupport.waitFor(() -> count(activity, R.id.personal_video_released_recycle) == 1
                && count(activity, R.id.personal_video_unpublished_recycle) == 1);
    }

    /** The query for a member's own videos goes out signed and lists them; a refused query is a failure. */
    @Test
    public void ownVideoQueryIsSignedAndARefusalIsReportedAsAFailure() throws Exception {
        publish(me, "湖边", "1", "1");
        // A synchronous Retrofit call through ApiManager. Its reply data must contain the uploaded
        // title.
        BaseBean reply = ApiManager.getInstance().createApi(ApiService.class)
                .checkUserVideo(JsonUtils.checkUserVideo(1, (int) me.id, 10, 0)).execute().body();
        assertEquals(200, reply.code);
        assertTrue(String.valueOf(reply.data), String.valueOf(reply.data).contains("湖边"));

        // 服务器拒绝未签名的请求：BaseCallback 报失败，不当成功
        List<String> result = new ArrayList<>();
        UserModelImpl.getInstance().getHotUserVideo(Collections.singletonMap("memberId", "1"),
                new BaseCallback<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        result.add("success");
                    }

                    @Override
                    protected void onFailed(int code, String errorMsg) {
                        result.add("failed " + code);
                    }
                });
        TestSupport.waitFor(() -> !result.isEmpty());
        // A 401 refusal from the server reaches onFailed with that code, and onSuccess is never
        // called.
        assertEquals("failed 401", result.get(0));
    }

    @Test
    public void moreSheetDeletesSharesAndEditsMyVideos() {
        long lake = publish(me, "湖边", "1", "1");
        long draft = publish(me, "草稿", "0", "1");
        MainActivity activity = meTab();
        TestSupport.waitFor(() -> count(activity, R.id.personal_video_released_recycle) == 1
                && count(activity, R.id.personal_video_unpublished_recycle) == 1);

        // 未发布：可以编辑；分享记作 118
        ((TabLayout) activity.findViewById(R.id.personal_tab_layout)).getTabAt(1).select();
        // Gives the tab switch a second of looper time before the unpublished list is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog sheet = moreSheet(activity, R.id.personal_video_unpublished_recycle);
        // On an unpublished video the edit entry is shown. It opens the editor with video_type 1
        // and the draft's id.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.dialog_personal_more_tv_a).getVisibility());
        click(sheet.findViewById(R.id.dialog_personal_more_tv_a));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoEditingMessageActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("video_type", -1));
        assertEquals(String.valueOf(draft), edit.getStringExtra("video_id"));
        // The third entry opens the share sheet, and its QQ button records one share of the draft
        // with channel "QQ".
        click(moreSheet(activity, R.id.personal_video_unpublished_recycle).findViewById(R.id.dialog_personal_more_tv_c));
        ShadowDialog.getLatestDialog().findViewById(R.id.share_qq).performClick();
        TestSupport.waitFor(() -> server.store().shareCount(draft) == 1);
        assertEquals("QQ", server.store().shares.get(0).channel);

        // 已发布：没有编辑；删除后这一行消失，数字跟着变
        ((TabLayout) activity.findViewById(R.id.personal_tab_layout)).getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        sheet = moreSheet(activity, R.id.personal_video_released_recycle);
        // On a released video the edit entry is hidden. The second entry deletes the video, which
        // removes its row, drops the released count to "0" and removes it from the store.
        assertEquals(View.GONE, sheet.findViewById(R.id.dialog_personal_more_tv_a).getVisibility());
        click(sheet.findViewById(R.id.dialog_personal_more_tv_b));
        TestSupport.waitFor(() -> count(activity, R.id.personal_video_released_recycle) == 0
                && "0".equals(text(activity, R.id.personal_head_aeleased_number)));
        assertTrue(!server.store().videos.containsKey(lake));
        assertEquals("1", text(activity, R.id.personal_head_unpublished_number));
    }

    @Test
    public void settingsAndShareMeSheet() throws InterruptedException {
        MainActivity activity = meTab();
        TestSupport.waitFor(() -> "小橙".equals(text(activity, R.id.personal_head_name)));
        click(activity.findViewById(R.id.title_ib_more));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The title bar's sheet hides the second entry. Its first entry, "设置", opens
        // SettingActivity with the profile JSON, including the nickname, in "user_info".
        assertEquals(View.GONE, sheet.findViewById(R.id.dialog_personal_more_tv_b).getVisibility());
        assertEquals("设置", text(sheet.findViewById(R.id.dialog_personal_more_tv_a), R.id.dialog_personal_more_tv_a));
        click(sheet.findViewById(R.id.dialog_personal_more_tv_a));
        Intent setting = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
        assertTrue(setting.getStringExtra("user_info").contains("\"nickname\":\"小橙\""));

        Thread.sleep(600); // ButtonUtils 丢弃 500 ms 内同一按钮的第二次点击
        click(activity.findViewById(R.id.title_ib_more));
        // The third entry opens the share sheet for my own profile. Tapping a channel there adds
        // nothing to the store's shares.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_personal_more_tv_c));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.share_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.store().shares.isEmpty());
    }

    private PersonalUserBean.MemberCollectResponseBean counts(Store.Member viewer, Store.Member member) {
        // Reference equality picks the own-profile query when viewer and member are the same
        // object, and otherwise the other-profile query with both ids.
        return Rest.getRestApi().getUserMessageRx(viewer == member ? JsonUtils.getUserMessage(String.valueOf(member.id))
                : JsonUtils.getUserMessageOther(String.valueOf(viewer.id), String.valueOf(member.id)))
                .blockingFirst().data.getMemberCollectResponse();
    }

    private List<String> titles(Store.Member viewer, int status, int type, Store.Member owner) {
        List<String> titles = new ArrayList<>();
        VideoListBean bean = Rest.getRestApi().getUserVideoRx(JsonUtils.getUserList(1, 20, String.valueOf(viewer.id),
                status, type, owner == null ? null : String.valueOf(owner.id))).blockingFirst().data;
        for (VideoListBean.RecordsBean r : bean.getRecords()) {
            titles.add(r.getSource().getTitle());
        }
        return titles;
    }

    @Test
    public void releasedAndUnpublishedAreSeparateAndOthersSeeOnlyPublicReleased() {
        publish(me, "湖边", "1", "1");
        publish(me, "夜市", "1", "0");
        publish(me, "草稿", "0", "1");
        // Status 1 lists my released videos newest first, and status 0 my drafts. Status 3 with
        // type 1, seen by the fan, lists only the released video with secrecy "1".
        assertEquals(List.of("夜市", "湖边"), titles(me, 1, 0, null));
        assertEquals(List.of("草稿"), titles(me, 0, 0, null));
        assertEquals(List.of("湖边"), titles(fan, 3, 1, me));
        assertEquals(2, counts(me, me).getSendVideoCount());
        assertEquals(1, counts(me, me).getOutlineVideoCount());
        // The other-member counts use the same rule: the fan sees 1 released and 0 unpublished.
        assertEquals(1, counts(fan, me).getSendVideoCount());
        assertEquals(0, counts(fan, me).getOutlineVideoCount());
    }

    private int delete(long sourceId, Store.Member by) {
        // The delete request reuses the like body, which carries the video id and the member id.
        return Rest.getRestApi().userVideoDelete(JsonUtils.postLikeVideoJson(String.valueOf(sourceId), String.valueOf(by.id)))
                .blockingFirst().code;
    }

    @Test
    public void deleteTakesOnlyOwnVideosAndCountsFollow() {
        long lake = publish(me, "湖边", "1", "1");
        publish(me, "夜市", "1", "1");
        long draft = publish(me, "草稿", "0", "1");
        server.store().likesOf(lake).add(fan.id);
        Store.Share share = new Store.Share();
        share.videoId = lake;
        share.memberId = fan.id;
        server.store().shares.add(share);
        // Before the delete, the lake video holds the one like and the one share.
        assertEquals(1, counts(me, me).getLikeCount());
        assertEquals(1, counts(me, me).getShareCount());

        // Another member's delete gets 403, the owner's gets 200, and repeating it gets 404
        // because the video is gone.
        assertEquals(403, delete(lake, fan));
        assertEquals(200, delete(lake, me));
        assertEquals(404, delete(lake, me));
        PersonalUserBean.MemberCollectResponseBean after = counts(me, me);
        assertEquals(1, after.getSendVideoCount());
        assertEquals(1, after.getOutlineVideoCount());
        // The like and share of the deleted video no longer count, leaving 1 released and 1
        // unpublished video.
        assertEquals(0, after.getLikeCount());
        assertEquals(0, after.getShareCount());
        assertEquals(200, delete(draft, me));
        assertEquals(0, counts(me, me).getOutlineVideoCount());
    }
}
